/*
 * Gives a RecyclerView holder shortcuts for its item view. Child lookups are cached by id in a
 * SparseArray, circle drawables are cached by size and color, and the text, hint, image and
 * visibility setters all go through the cached lookup. Both caches belong to one holder and are
 * never cleared.
 */
package com.nordevex.xlylyytest.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder extends RecyclerView.ViewHolder {

    private final ArrayMap<String, Drawable> mCircleDrawableMap = new ArrayMap<>();
    private final Context mContext;
    /**
     * Maps a view id to the child found under itemView, filled lazily by findViewById(int).
     */
    private final SparseArray<View> mSparseArray;

    public BaseHolder(@LayoutRes int layoutResId, @NonNull ViewGroup parent) {
        // Inflates with attachToRoot false, so RecyclerView, not this constructor, adds the item
        // to parent.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    public BaseHolder(@NonNull View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mSparseArray = new SparseArray<>();
    }

    public ImageView findImageById(@IdRes int id) {
        return findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(@IdRes int id) {
        View view = mSparseArray.get(id);
        // A null result is stored as null, so a missing id is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            mSparseArray.put(id, view);
        }
        // Unchecked cast: asking for the wrong view type throws ClassCastException at the caller's
        // assignment.
        return (T) view;
    }

    public Drawable getCircleDrawable(int circleWidthOrHeight, int color) {
        // Key is the size digits, "_" and the color digits, e.g. size 48 with color -1 gives
        // "48_-1".
        String circleDrawableKey = String.valueOf(circleWidthOrHeight) + "_" + color;
        Drawable circleDrawable = mCircleDrawableMap.get(circleDrawableKey);
        // The cached instance is shared, so changing it affects every caller in this holder that
        // used the same key.
        if (circleDrawable == null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            circleDrawable = gradientDrawable;
            gradientDrawable.setShape(GradientDrawable.OVAL);
            // A size of zero or less leaves the intrinsic size unset, so the drawable fills
            // whatever bounds it is given.
            if (circleWidthOrHeight > 0) {
                gradientDrawable.setSize(circleWidthOrHeight, circleWidthOrHeight);
            }
            gradientDrawable.setColor(color);
            mCircleDrawableMap.put(circleDrawableKey, circleDrawable);
        }
        return circleDrawable;
    }

    public Drawable getCircleDrawable(int circleWidthOrHeight) {
        return getCircleDrawable(circleWidthOrHeight, Color.parseColor("#EDEDED"));
    }

    public int getColor(@ColorRes int colorResId) {
        return ContextCompat.getColor(getContext(), colorResId);
    }

    public Context getContext() {
        return mContext;
    }

    public void setHint(@IdRes int id, CharSequence text) {
        final TextView textView = findViewById(id);
        textView.setHint(text);
    }

    public void setHint(@IdRes int id, int resId) {
        final TextView textView = findViewById(id);
        try {
            // An int argument picks this overload over the CharSequence one; if getString fails,
            // the number itself is shown, e.g. 42 gives the hint "42".
            textView.setHint(getContext().getString(resId));
        } catch (Exception e) {
            textView.setHint(String.valueOf(resId));
        }
    }

    public void setImageResource(@IdRes int id, @DrawableRes int resId) {
        final ImageView imageView = findViewById(id);
        imageView.setImageResource(resId);
    }

    public BaseHolder setMinHeight(int height) {
        itemView.setMinimumHeight(height);
        // Returns this so calls can be chained.
        return this;
    }

    public void setText(@IdRes int id, CharSequence text) {
        final TextView textView = findViewById(id);
        textView.setText(text);
    }

    public void setText(@IdRes int id, int resId) {
        final TextView textView = findViewById(id);
        try {
            // Same fallback as setHint: an id that getString cannot resolve is shown as its
            // decimal digits.
            textView.setText(getContext().getString(resId));
        } catch (Exception e) {
            textView.setText(String.valueOf(resId));
        }
    }

    public <T extends View> T findViewById(@IdRes int id, boolean isShow) {
        final View view = findViewById(id);
        // false hides the view with GONE, so it stops taking layout space; use the int overload
        // for INVISIBLE.
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        //noinspection unchecked
        return (T) view;
    }

    public <T extends View> T findViewById(@IdRes int id, int visibility) {
        final View view = findViewById(id);
        view.setVisibility(visibility);
        //noinspection unchecked
        return (T) view;
    }

    public ImageView findImageById(@IdRes int id, boolean isShow) {
        return findViewById(id, isShow);
    }

    public ImageView findImageById(@IdRes int id, int visibility) {
        return findViewById(id, visibility);
    }

    public void setVisibility(int viewId, boolean isShow) {
        final View view = findViewById(viewId);
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setVisibility(int viewId, int visibility) {
        final View view = findViewById(viewId);
        view.setVisibility(visibility);
    }

}
