package app.refresh;

import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import refreshapi.HeaderView;
import refreshcomponent.BaseComponent;
import refreshstate.RefreshPhase;

/**
 * Finishes a header refresh in steps. Step 0 settles the layout state. Later runs ask the header
 * to finish its animation.
 */
public final class RefreshStateRunnable implements Runnable {
    public final Boolean notifyDone;
    public final boolean fromLoading;
    public final SmartRefreshLayout layout;
    public int step = 0;

    /**
     * index is accepted but not stored.
     */
    public RefreshStateRunnable(SmartRefreshLayout smartRefreshLayout, int index, Boolean noMoreData, boolean fromLoading) {
        this.layout = smartRefreshLayout;
        this.notifyDone = noMoreData;
        this.fromLoading = fromLoading;
    }

    public final void run() {
        int currentStep = this.step;
        SmartRefreshLayout smartRefreshLayout = this.layout;
        if (currentStep == 0) {
            RefreshPhase state = smartRefreshLayout.state;
            RefreshPhase none = RefreshPhase.None;
            // A refresh that was only pending is dropped, not finished.
            if (state == none && smartRefreshLayout.pendingState == RefreshPhase.Refreshing) {
                smartRefreshLayout.pendingState = none;
            } else {
                ValueAnimator animator = smartRefreshLayout.reboundAnimator;
                // Setting the duration to 0 before cancel makes SmartRefreshAnimatorListener skip
                // its end action.
                if (animator != null && state.isHeader && (state.isDragging || state == RefreshPhase.RefreshReleased)) {
                    animator.setDuration(0L);
                    smartRefreshLayout.reboundAnimator.cancel();
                    smartRefreshLayout.reboundAnimator = null;
                    throw null;
                }
                if (state == RefreshPhase.Refreshing && smartRefreshLayout.header != null && smartRefreshLayout.kernel != null) {
                    this.step = currentStep + 1;
                    throw null;
                }
            }
            // This is a reference comparison with Boolean.TRUE. Null leaves the no-more-data flag
            // unchanged.
            if (this.notifyDone == Boolean.TRUE) {
                smartRefreshLayout.setNoMoreData(true);
            }
        } else {
            HeaderView header = smartRefreshLayout.header;
            // Later steps assume the header is non-null. Step 0 only advances after checking it.
            if (((BaseComponent) header).onFinish(smartRefreshLayout, this.fromLoading) < Integer.MAX_VALUE) {
                throw null;
            }
        }
    }
}
