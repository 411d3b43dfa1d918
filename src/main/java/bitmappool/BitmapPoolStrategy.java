/*
 * Contract for storing bitmaps and finding one for a given width, height and config, plus log text
 * for either and a size for a bitmap.
 */
package bitmappool;

import android.graphics.Bitmap;

/**
 * How a bitmap pool files and finds its bitmaps (Glide's LruPoolStrategy).
 */
public interface BitmapPoolStrategy {
    void put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);

    String logBitmap(Bitmap bitmap);

    String logBitmap(int width, int height, Bitmap.Config config);

    int getSize(Bitmap bitmap);
}
