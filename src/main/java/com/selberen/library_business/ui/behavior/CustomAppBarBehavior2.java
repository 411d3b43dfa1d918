/*
 * Attaches a custom AppBarLayout behavior to views declared in XML, and adds nothing beyond
 * AppBarLayout.Behavior's inflation constructor.
 */
package com.selberen.library_business.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class CustomAppBarBehavior2 extends AppBarLayout.Behavior {

    public CustomAppBarBehavior2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
