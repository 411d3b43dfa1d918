/*
 * Entry screen with a plain layout, dtc_activity_main. Once the content view is set, its
 * dtc_btn_mryy button gets a ViewClickListener built with 10.
 */
package com.selberen.module_daily_test_content.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import com.selberen.library_base.base.BaseActivity;
import com.selberen.library_common.ui.view.CustomButton;
import com.selberen.module_daily_test_content.R;

import java.util.Objects;

import listener.ViewClickListener;

@StabilityInferred(parameters = 1)
public final class MainActivity extends BaseActivity {
    public static final int $stable = 0;

    @Override
    public final void onContentViewSet(Bundle savedInstanceState) {
        super.onContentViewSet(savedInstanceState);
        View view = this.layoutView;
        // layoutView must be set by the time onContentViewSet runs; a null value throws here
        // rather than at findViewById.
        Objects.requireNonNull(view);
        CustomButton btnMryy = view.findViewById(R.id.dtc_btn_mryy);
        btnMryy.setOnClickListener(new ViewClickListener(10));
    }

    @Override
    public final boolean hasPlainLayout() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dtc_activity_main;
    }
}
