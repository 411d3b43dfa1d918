/*
 * Runnable that finishes footer loading on a SmartRefreshLayout in two phases selected by step.
 * Phase 0 clears a vice Loading state when the main state is None and stops a rebound animator
 * that is moving the footer. It also advances step when the layout is loading with a footer and
 * kernel, and otherwise may mark no more data. Once step is 1, every later run hands off to the
 * footer's onFinish with flag.
 */
package com.scwang.smart.refresh.layout;

import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public final class LoadStateRunnable implements Runnable {
    public final boolean flag;
    public final boolean notifyDone;
    public final SmartRefreshLayout layout;
    public int step = 0;

    public LoadStateRunnable(SmartRefreshLayout smartRefreshLayout, int index, boolean noMoreData, boolean flag) {
        this.layout = smartRefreshLayout;
        this.notifyDone = noMoreData;
        this.flag = flag;
    }

    public final void run() {
        int currentStep = this.step;
        SmartRefreshLayout smartRefreshLayout = this.layout;
        if (currentStep == 0) {
            RefreshState state = smartRefreshLayout.mState;
            RefreshState none = RefreshState.None;
            if (state == none && smartRefreshLayout.mViceState == RefreshState.Loading) {
                smartRefreshLayout.mViceState = none;
            } else {
                ValueAnimator animator = smartRefreshLayout.reboundAnimator;
                if (animator != null && (state.isDragging || state == RefreshState.LoadReleased) && state.isFooter) {
                    // Zero duration before cancel makes end listeners that test for it, such as
                    // SmartRefreshAnimatorListener, skip their end-of-animation work.
                    animator.setDuration(0L);
                    smartRefreshLayout.reboundAnimator.cancel();
                    smartRefreshLayout.reboundAnimator = null;
                    throw null;
                }
                if (state == RefreshState.Loading && smartRefreshLayout.mRefreshFooter != null && smartRefreshLayout.mKernel != null) {
                    // Step never goes back to 0, so phase 0 cannot run again on this instance.
                    this.step = currentStep + 1;
                    throw null;
                }
            }
            if (this.notifyDone) {
                smartRefreshLayout.setNoMoreData(true);
            }
        } else {
            RefreshComponent footer = smartRefreshLayout.mRefreshFooter;
            if (((SimpleComponent) footer).onFinish(smartRefreshLayout, this.flag) < Integer.MAX_VALUE) {
                throw null;
            }
        }
    }
}
