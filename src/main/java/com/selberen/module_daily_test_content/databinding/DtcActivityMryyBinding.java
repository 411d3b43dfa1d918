/*
 * Holds final references to the views of dtc_activity_mryy, each set once by the constructor. They
 * are the GestureFrameLayout that takes sideways flings, image views named for finish, praise,
 * next, previous and share, one more image, the LinearLayout dtcLlScroll and four text views.
 */
package com.selberen.module_daily_test_content.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selberen.library_common.ui.view.GestureFrameLayout;

/**
 * Base binding for dtc_activity_mryy: the flip layout, the day's views and the bottom buttons.
 */
public abstract class DtcActivityMryyBinding extends ViewDataBinding {
  public final GestureFrameLayout gestureLayout;
  public final ImageView ivFinish;
  public final ImageView ivPraise;
  public final ImageView ivNext;
  public final ImageView ivPrev;
  public final ImageView ivShare;
  public final ImageView imageView;
  public final LinearLayout dtcLlScroll;
  public final TextView textView1;
  public final TextView textView2;
  public final TextView textView3;
  public final TextView textView4;

  public DtcActivityMryyBinding(Object _bindingComponent, View _root, GestureFrameLayout gestureLayout,
      ImageView ivFinish, ImageView ivPraise, ImageView ivNext, ImageView ivPrev, ImageView ivShare,
      ImageView imageView, LinearLayout dtcLlScroll, TextView textView1, TextView textView2,
      TextView textView3, TextView textView4) {
    // ViewDataBinding's third argument is its count of observed local fields, and 0 means this
    // binding observes none.
    super(_bindingComponent, _root, 0);
    this.gestureLayout = gestureLayout;
    this.ivFinish = ivFinish;
    this.ivPraise = ivPraise;
    this.ivNext = ivNext;
    this.ivPrev = ivPrev;
    this.ivShare = ivShare;
    this.imageView = imageView;
    this.dtcLlScroll = dtcLlScroll;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }
}
