/*
 * Mutable key for looking up pooled bitmaps by size and config, with equals and hashCode over
 * those same three fields.
 */
package bitmappool;

import android.graphics.Bitmap;

/**
 * Width, height and config of a pooled bitmap; two keys with the same three are equal.
 */
public final class BitmapKey implements PoolableKey {
    public int width;
    public int height;
    public Bitmap.Config config;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BitmapKey)) {
            return false;
        }
        BitmapKey other = (BitmapKey) o;
        return width == other.width && height == other.height && config == other.config;
    }

    @Override
    public int hashCode() {
        // E.g. 100x50 with a null config hashes to 31 * (31 * 100 + 50) = 97650.
        return 31 * (31 * width + height) + (config != null ? config.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "[" + width + "x" + height + "], " + config;
    }
}
