/*
 * Supplies a ViewPager with one full-size, center-cropped ImageView per entry of images. Each page
 * is built in instantiateItem, filled through ImageLoader, given a PositionClickListener carrying
 * this adapter, its position and source 0, and then added to the container. destroyItem removes
 * that same view. Because the view doubles as the page key, isViewFromObject can compare by
 * identity.
 */
package com.nordevex.xlylyytest.ui.adapter;

import listener.PositionClickListener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import util.ImageLoader;

import java.util.List;

public class BannerAdapter extends PagerAdapter {
    public final Context context;
    /**
     * Must hold String values: instantiateItem casts each element, and the size of this list is
     * the page count.
     */
    public final List images;
    public final List links;
    public BannerAdapter(FragmentActivity context, List images, List links) {
        this.context = context;
        this.images = images;
        this.links = links;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object; // 固定判断
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //加载图片
        ImageLoader.load(context,(String) images.get(position), imageView);
        //轮播图点击事件，第三个参数区分点击来源
        imageView.setOnClickListener(new PositionClickListener(this, position, 0));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the ImageView that instantiateItem returned, so the cast always holds.
        container.removeView((View) object);
    }
}
