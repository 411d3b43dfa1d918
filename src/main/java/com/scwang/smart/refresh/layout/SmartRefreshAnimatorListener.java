/*
 * Animation-end listener that moves a SmartRefreshLayout into its busy state once an opening
 * animation ends. Index 0 switches the layout straight into loading. Any other index records the
 * open time, moves the state to Refreshing, and either forwards to the view model's onRefreshing
 * or calls finishRefresh when no refresh listener exists; it then starts the header's animator. A
 * zero-duration animator makes both branches do nothing.
 */
package com.scwang.smart.refresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selberen.library_base.mvvm.base.BaseRefreshMvvmActivity;
import com.selberen.library_base.mvvm.base.BaseRefreshMvvmFragment;
import com.selberen.library_base.mvvm.base.BaseRefreshViewModel;

import listener.ViewModelRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import kotlin.jvm.internal.Intrinsics;

public final class SmartRefreshAnimatorListener extends AnimatorListenerAdapter {
    public final int index;
    public final SmartRefreshLayout layout;
    public final boolean refreshing;

    public SmartRefreshAnimatorListener(SmartRefreshLayout smartRefreshLayout, boolean notify, int index) {
        this.index = index;
        this.layout = smartRefreshLayout;
        this.refreshing = notify;
    }

    public final void onAnimationEnd(Animator animator) {
        boolean notify = this.refreshing;
        SmartRefreshLayout smartRefreshLayout = this.layout;
        switch (this.index) {
            case 0:
                // onAnimationEnd also fires after a cancel; a null animator or any non-zero
                // duration is still treated as a normal end.
                if (animator == null || animator.getDuration() != 0) {
                    // notify is passed through unchanged, so the flag that gates the callback in
                    // the other branch also reaches setStateDirectLoading.
                    smartRefreshLayout.setStateDirectLoading(notify);
                    return;
                }
                return;
            default:
                if (animator == null || animator.getDuration() != 0) {
                    // Wall-clock time at which the refresh opened, stored on the layout.
                    smartRefreshLayout.mLastOpenTime = System.currentTimeMillis();
                    smartRefreshLayout.notifyStateChanged(RefreshState.Refreshing);
                    OnRefreshListener callback = smartRefreshLayout.mRefreshListener;
                    if (callback != null) {
                        // The callback is only invoked when notify is true. The cast assumes every
                        // callback is a ViewModelRefreshListener.
                        if (notify) {
                            ViewModelRefreshListener refreshListener = (ViewModelRefreshListener) callback;
                            int kind = refreshListener.kind;
                            Object target = refreshListener.target;
                            switch (kind) {
                                // Kind 6 means the target is an activity and every other kind is
                                // treated as a fragment; a target of the wrong type fails the
                                // cast.
                                case 6:
                                    BaseRefreshMvvmActivity baseRefreshMvvmActivity = (BaseRefreshMvvmActivity) target;
                                    Intrinsics.checkNotNullParameter(baseRefreshMvvmActivity, "this$0");
                                    ((BaseRefreshViewModel) baseRefreshMvvmActivity.getViewModel()).onRefreshing();
                                    break;
                                default:
                                    BaseRefreshMvvmFragment baseRefreshMvvmFragment = (BaseRefreshMvvmFragment) target;
                                    Intrinsics.checkNotNullParameter(baseRefreshMvvmFragment, "this$0");
                                    ((BaseRefreshViewModel) baseRefreshMvvmFragment.getViewModel()).onRefreshing();
                                    break;
                            }
                        }
                    } else {
                        // Only when no refresh listener is set does the layout call finishRefresh
                        // itself, passing 3000, true and FALSE.
                        smartRefreshLayout.finishRefresh(3000, true, Boolean.FALSE);
                    }
                    RefreshComponent header = smartRefreshLayout.mRefreshHeader;
                    if (header != null) {
                        // The third argument is headerHeight times 0.0F, which is 0 for any
                        // height; a height of 150, for example, gives 0.
                        int headerHeight = smartRefreshLayout.mHeaderHeight;
                        ((SimpleComponent) header).onStartAnimator(smartRefreshLayout, headerHeight, (int) (headerHeight * 0.0F));
                    }
                }
                return;
        }
    }
}
