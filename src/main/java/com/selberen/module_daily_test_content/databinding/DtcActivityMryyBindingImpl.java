/*
 * Binds the day-content activity layout. mapBindings walks the root and fills a 12-slot array:
 * slot 0 holds the root, and slots 1 to 11 hold the views whose ids are listed in sViewsWithIds.
 * The private constructor then hands those views to the superclass fields. With no variables or
 * observed fields, setVariable and onFieldChange do no work and executeBindings only clears
 * mDirtyFlags. The flags are read and written under the instance lock.
 */
package com.selberen.module_daily_test_content.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.selberen.library_common.ui.view.GestureFrameLayout;

public class DtcActivityMryyBindingImpl extends DtcActivityMryyBinding  {

    // view id -> index in the mapped bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its slot in the bindings array; slots must be unique and below the
        // size 12 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296504, 1);
        sViewsWithIds.put(2131296503, 2);
        sViewsWithIds.put(2131296500, 3);
        sViewsWithIds.put(2131296498, 4);
        sViewsWithIds.put(2131296507, 5);
        sViewsWithIds.put(2131296506, 6);
        sViewsWithIds.put(2131296509, 7);
        sViewsWithIds.put(2131296499, 8);
        sViewsWithIds.put(2131296508, 9);
        sViewsWithIds.put(2131296502, 10);
        sViewsWithIds.put(2131296501, 11);
    }

    public DtcActivityMryyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private DtcActivityMryyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every cast index must equal the slot given to that view's id above; if the two drift
        // apart, the wrong view lands in a field or the cast throws ClassCastException.
        this(bindingComponent, root
            , (GestureFrameLayout) bindings[0]
            , (ImageView) bindings[4]
            , (ImageView) bindings[8]
            , (ImageView) bindings[3]
            , (ImageView) bindings[11]
            , (ImageView) bindings[10]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            );
        // Setting every bit marks everything dirty until invalidateAll below replaces the value
        // with 1 and requests a rebind.
        this.mDirtyFlags = -1L;
        // Clears the layout tag that DataBinderMapperImpl checked, before setRootTag attaches this
        // binding to the root.
        this.gestureLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public DtcActivityMryyBindingImpl(Object bindingComponent, View root, GestureFrameLayout gestureLayout,
            ImageView ivFinish, ImageView ivPraise, ImageView ivNext, ImageView ivPrev, ImageView ivShare,
            ImageView imageView, LinearLayout dtcLlScroll, TextView textView1, TextView textView2,
            TextView textView3, TextView textView4) {
        super(bindingComponent, root, gestureLayout, ivFinish, ivPraise, ivNext, ivPrev, ivShare, imageView,
                dtcLlScroll, textView1, textView2, textView3, textView4);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs outside the lock, so the lock is held only while the flag is written.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
