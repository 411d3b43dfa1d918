/*
 * Two shared, fixed RequestOptions with identical settings. The placeholder colour shows until the
 * image loads, and the image is then centre-cropped to fill its view.
 */
package image;

import com.bumptech.glide.request.RequestOptions;
import com.selberen.module_daily_test_content.R;

/**
 * Glide options of the daily-content lists.
 */
public final class LoadOptions {
    public static final RequestOptions COVER = new RequestOptions().placeholder(R.color.daily_image_placeholder).centerCrop();
    public static final RequestOptions SHARE_IMAGE = new RequestOptions().placeholder(R.color.daily_image_placeholder).centerCrop();
}
