/*
 * Every method starts a Glide request tied to the lifecycle Glide finds for the given context.
 * load and loadImage with a radius both go to loadRounded, so all rounded loads share one
 * transform order.
 */
package util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/** Loads images from URLs into ImageViews with Glide, optionally with rounded corners (radius in px). */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView, float radius) {
        loadRounded(context, url, imageView, radius);
    }

    public static void loadImage(Context context, String url, ImageView imageView, float radius) {
        loadRounded(context, url, imageView, radius);
    }

    public static void loadRounded(Context context, String url, ImageView imageView, float radius) {
        // CenterCrop runs first so the corners are cut on the cropped image that fills the view.
        // The radius is truncated to whole pixels, so 7.9 becomes 7.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners((int) radius)).into(imageView);
    }
}
