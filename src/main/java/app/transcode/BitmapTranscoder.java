/*
 * Packs three unrelated behaviours into one class, and each entry point reads the fields payload
 * and mode differently. As a Glide transcoder it compresses a Bitmap resource into a byte-array
 * resource, using payload as the compress format and mode as the quality. As a network callback,
 * mode picks how a successful response is delivered: either into a view model's daily test list,
 * or by running a stored function. The list constructor and hasNext treat payload as a List and
 * mode as an index into it.
 */
package app.transcode;

import android.graphics.Bitmap;

import com.selberen.library_business.bean.test.DailyTestBean;
import com.selberen.library_network.bean.BaseBean;
import com.selberen.library_network.bean.BaseListDataBean;
import com.selberen.module_daily_test_content.ui.fragment.daily_test_list.DailyTestListViewModel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.net.NetCallback;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapTranscoder implements Transcoder, NetCallback {
    public final Object payload;
    /**
     * Holds the compress quality for transcode, the branch selector for onSuccess and onError, or
     * the list index for hasNext, depending on which constructor built the object.
     */
    public int mode;

    /**
     * Leaves mode at 0, so hasNext is true for any non-empty list and false for an empty one.
     */
    public BitmapTranscoder(ArrayList list) {
        this.payload = list;
    }

    public BitmapTranscoder(Object payload, int mode) {
        this.mode = mode;
        this.payload = payload;
    }

    // True while the index held in mode is still inside the list payload.
    public boolean hasNext() {
        return this.mode < ((List) this.payload).size();
    }

    @Override // app.net.NetCallback
    public void onSuccess(BaseBean baseBean) {
        int currentMode = this.mode;
        Object obj = this.payload;
        switch (currentMode) {
            case 0:
                // Mode 0 needs a DailyTestBean response and a DailyTestListViewModel payload, and
                // the casts throw ClassCastException for anything else.
                BaseListDataBean dailyTestBean = (DailyTestBean) baseBean;
                Intrinsics.checkNotNullParameter(dailyTestBean, "bean");
                List data = dailyTestBean.getData();
                ((DailyTestListViewModel) obj).getDailyTestList().setValue(data);
                return;
            default:
                Intrinsics.checkNotNullParameter(baseBean, "bean");
                ((Function0) obj).invoke();
                return;
        }
    }

    @Override // app.transcode.Transcoder
    public Resource transcode(Resource pooledMessage, Options options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap) pooledMessage.get()).compress((Bitmap.CompressFormat) this.payload, this.mode, byteArrayOutputStream);
        // The source resource is recycled as soon as compression is done, so callers must not
        // touch it after transcode returns; only the new byte resource survives.
        pooledMessage.recycle();
        return new BytesResource(byteArrayOutputStream.toByteArray());
    }

    @Override // app.net.NetCallback
    public void onError(Throwable th) {
        // Both branches only null-check the throwable, and nothing else is done with the error.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(th, "e");
                return;
            default:
                Intrinsics.checkNotNullParameter(th, "e");
                return;
        }
    }

    public BitmapTranscoder() {
        this.payload = Bitmap.CompressFormat.JPEG;
        this.mode = 100;
    }
}
