/*
 * Hosts a classic ImageView inside Compose so that Glide can load a URL into it, using the
 * modifier for size and placement.
 */
package com.selberen.module_tqa.ui

import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.selberen.module_daily_test_content.R

/** A picture from the network (Glide), cropped to the modifier's size. */
@Composable
fun NetImage(url: String, modifier: Modifier) {
    // The factory builds the view once, so the crop mode and background are set only once; update
    // runs after it and again when recomposition brings a new url, so each url change starts a new
    // Glide load into the same view.
    AndroidView(factory = { context ->
        ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // The background color is what shows while the load is still running.
            setBackgroundResource(R.color.daily_image_placeholder)
        }
    }, modifier = modifier, update = { view -> Glide.with(view).load(url).into(view) })
}
