/*
 * Multi-role holder whose behavior depends on kind and on what its two untyped slots, first and
 * second, contain. As a bitmap pool strategy the slots hold a BitmapKeyPool and a
 * GroupedLinkedMap, and as a header reader they hold a ByteBuffer and an ArrayPool. As a linked
 * queue they hold the head and tail nodes. ResponseObserver puts a Response in first or an error
 * in second. Every method casts its slots without checking, so a holder must only be used in the
 * role it was built for.
 */
package app.rx;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import app.network.ResponseListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

import bitmappool.BitmapKey;
import bitmappool.BitmapKeyPool;
import bitmappool.BitmapPoolStrategy;
import bitmappool.GroupedLinkedMap;
import bitmappool.PoolableKey;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;
import com.bumptech.glide.util.MultiClassKey;
import com.bumptech.glide.util.Util;

import imageload.HeaderReader;

import org.json.JSONObject;

import queue.QueueNode;

import resource.DrawableResource;

import text.LogFormatter;

import util.DensityUtils;

public final class ResponseHolder implements HeaderReader, BitmapPoolStrategy, ResponseListener {
    public final int kind;
    public Object first;
    public Object second;

    public ResponseHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Decodes through ImageDecoder with a header listener sized to width and height; any result
     * that is not an AnimatedImageDrawable fails with an IOException naming the drawable.
     */
    public static DrawableResource decodeAnimatedWebp(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new DefaultOnHeaderDecodedListener(width, height, options));
        if (drawable instanceof AnimatedImageDrawable) {
            return new DrawableResource((AnimatedImageDrawable) drawable, 2);
        }
        throw new IOException("Received unexpected drawable type for animated webp, failing: ".concat(String.valueOf(drawable)));
    }

    /**
     * Passes the pieces [, width, x, height and ], to LogFormatter, then appends the config.
     */
    public static String describeBitmap(int width, int height, Bitmap.Config config) {
        return LogFormatter.startBuilder("[", width, "x", height, "], ").append(config).toString();
    }

    @Override
    public final int read(ImageHeaderParser parser) throws IOException {
        return parser.getOrientation((ByteBuffer) this.first, (ArrayPool) this.second);
    }

    @Override
    public final void put(Bitmap bitmap) {
        BitmapKeyPool keyPool = (BitmapKeyPool) this.first;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig();
        // Reuses a pooled key when the pool queue holds one, otherwise creates a new key; all
        // three fields are overwritten, so no values carry over from earlier use.
        PoolableKey poolable = (PoolableKey) ((Queue) keyPool.queue).poll();
        BitmapKey key = (BitmapKey) (poolable == null ? keyPool.create() : poolable);
        key.width = width;
        key.height = height;
        key.config = config;
        ((GroupedLinkedMap) this.second).put(key, bitmap);
    }

    @Override
    public final Bitmap get(int width, int height, Bitmap.Config config) {
        BitmapKeyPool keyPool = (BitmapKeyPool) this.first;
        PoolableKey poolable = (PoolableKey) ((Queue) keyPool.queue).poll();
        BitmapKey key = (BitmapKey) (poolable == null ? keyPool.create() : poolable);
        key.width = width;
        key.height = height;
        key.config = config;
        return (Bitmap) ((GroupedLinkedMap) this.second).get(key);
    }

    @Override
    public final String logBitmap(Bitmap bitmap) {
        return describeBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    @Override
    public final String logBitmap(int width, int height, Bitmap.Config config) {
        return describeBitmap(width, height, config);
    }

    @Override
    public final int getSize(Bitmap bitmap) {
        return Util.getBitmapByteSize(bitmap);
    }

    public final JSONObject parseJson() {
        JSONObject jSONObject = null;
        // TextUtils.isEmpty treats null and the empty string alike, so both return null without
        // parsing.
        if (TextUtils.isEmpty((String) this.second)) {
            return null;
        }
        try {
            jSONObject = new JSONObject((String) this.second);
        } catch (Exception e) {
            // Malformed JSON is logged and yields null, the same result as empty input.
            DensityUtils.logError(e);
        }
        return jSONObject;
    }

    /**
     * Appends at the tail while holding the holder's monitor, then wakes any thread waiting in
     * take.
     */
    public final synchronized void enqueue(QueueNode node) {
        Object tail = this.second;
        if (((QueueNode) tail) != null) {
            ((QueueNode) tail).next = node;
            this.second = node;
        } else if (((QueueNode) this.first) == null) {
            this.second = node;
            this.first = node;
        } else {
            throw new IllegalStateException("Head present, but no tail");
        }
        notifyAll();
    }

    public final synchronized QueueNode poll2() {
        QueueNode head = (QueueNode) this.first;
        if (head != null) {
            Object next = head.next;
            this.first = next;
            // Clearing the tail when the last node leaves restores the state enqueue expects: head
            // and tail both null.
            if (next == null) {
                this.second = null;
            }
        }
        return head;
    }

    public final synchronized QueueNode take() throws InterruptedException {
        // Waits at most 1000 milliseconds, once, and releases the monitor while waiting; if
        // nothing arrives, poll2 returns null, so callers must handle a null node.
        if (((QueueNode) this.first) == null) {
            wait(1000);
        }
        return poll2();
    }

    public final void cacheEntry(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, List list) {
        // Locks the map itself; a repeated data, resource and transcode triple replaces the
        // earlier list.
        synchronized (((ArrayMap) this.second)) {
            ((ArrayMap) this.second).put(new MultiClassKey(dataClass, resourceClass, transcodeClass), list);
        }
    }

    @Override
    public final void onFailure(Exception exc) {
    }

    /**
     * Requires first to hold a BottomSheetDialog and closes it on any success; the string is
     * ignored.
     */
    public final void onSuccess(String str) {
        ((BottomSheetDialog) this.first).dismiss();
    }

    public final Bitmap removeLast() {
        return (Bitmap) ((GroupedLinkedMap) this.second).removeLast();
    }

    public final String toString() {
        // Kind 1 prints first and second as envelop and body strings, kind 4 prints the grouped
        // map, and every other kind uses Object's default.
        switch (this.kind) {
            case 1:
                return String.format("<Letter envelop=%s body=%s>", new Object[]{(String) this.first, (String) this.second});
            case 4:
                return "AttributeStrategy:\n  " + ((GroupedLinkedMap) this.second);
            default:
                return super.toString();
        }
    }

    /**
     * Same as the other two-slot constructor but with kind last; ResponseObserver uses this order
     * to place an error in second.
     */
    public ResponseHolder(Object second, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Kind 7 prepares an AtomicReference and an ArrayMap, kind 9 leaves both slots null, and every
     * other kind builds the bitmap pool pieces, e.g. kind 4 gets BitmapKeyPool(0) and
     * GroupedLinkedMap(5).
     */
    public ResponseHolder(int kind) {
        this.kind = kind;
        if (kind != 7) {
            if (kind != 9) {
                this.first = new BitmapKeyPool(0);
                this.second = new GroupedLinkedMap(5);
                return;
            }
            return;
        }
        this.first = new AtomicReference();
        this.second = new ArrayMap();
    }
}
