/*
 * Header counterpart of LoadStateRunnable. Phase 0 clears a vice Refreshing state when the main
 * state is None and stops a rebound animator that is dragging or releasing the header. It also
 * advances step when the layout is refreshing with a header and kernel, and otherwise may mark no
 * more data. Once step is 1, runs go to the header's onFinish with fromLoading.
 */
package com.scwang.smart.refresh.layout;

import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public final class RefreshStateRunnable implements Runnable {
    /**
     * Boxed, so it has three values: only TRUE marks no more data, while null and FALSE leave that
     * flag untouched.
     */
    public final Boolean notifyDone;
    public final boolean fromLoading;
    public final SmartRefreshLayout layout;
    public int step = 0;

    public RefreshStateRunnable(SmartRefreshLayout smartRefreshLayout, int index, Boolean noMoreData, boolean fromLoading) {
        this.layout = smartRefreshLayout;
        this.notifyDone = noMoreData;
        this.fromLoading = fromLoading;
    }

    public final void run() {
        int currentStep = this.step;
        SmartRefreshLayout smartRefreshLayout = this.layout;
        if (currentStep == 0) {
            RefreshState state = smartRefreshLayout.mState;
            RefreshState none = RefreshState.None;
            if (state == none && smartRefreshLayout.mViceState == RefreshState.Refreshing) {
                smartRefreshLayout.mViceState = none;
            } else {
                ValueAnimator animator = smartRefreshLayout.reboundAnimator;
                if (animator != null && state.isHeader && (state.isDragging || state == RefreshState.RefreshReleased)) {
                    animator.setDuration(0L);
                    smartRefreshLayout.reboundAnimator.cancel();
                    smartRefreshLayout.reboundAnimator = null;
                    throw null;
                }
                if (state == RefreshState.Refreshing && smartRefreshLayout.mRefreshHeader != null && smartRefreshLayout.mKernel != null) {
                    this.step = currentStep + 1;
                    throw null;
                }
            }
            // Compared by identity with Boolean.TRUE; autoboxed true and Boolean.valueOf(true)
            // both yield that instance, but new Boolean(true) would not match.
            if (this.notifyDone == Boolean.TRUE) {
                smartRefreshLayout.setNoMoreData(true);
            }
        } else {
            RefreshComponent header = smartRefreshLayout.mRefreshHeader;
            if (((SimpleComponent) header).onFinish(smartRefreshLayout, this.fromLoading) < Integer.MAX_VALUE) {
                throw null;
            }
        }
    }
}
