package app.refresh;

import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import refreshapi.FooterView;
import refreshcomponent.BaseComponent;
import refreshstate.RefreshPhase;

/**
 * The footer counterpart of RefreshStateRunnable. It finishes a load-more in steps.
 */
public final class LoadStateRunnable implements Runnable {
    public final boolean flag;
    public final boolean notifyDone;
    public final SmartRefreshLayout layout;
    public int step = 0;

    /**
     * index is not stored. flag is handed to the footer's onFinish.
     */
    public LoadStateRunnable(SmartRefreshLayout smartRefreshLayout, int index, boolean noMoreData, boolean flag) {
        this.layout = smartRefreshLayout;
        this.notifyDone = noMoreData;
        this.flag = flag;
    }

    public final void run() {
        int currentStep = this.step;
        SmartRefreshLayout smartRefreshLayout = this.layout;
        if (currentStep == 0) {
            RefreshPhase state = smartRefreshLayout.state;
            RefreshPhase none = RefreshPhase.None;
            // A load that was only pending is dropped, not finished.
            if (state == none && smartRefreshLayout.pendingState == RefreshPhase.Loading) {
                smartRefreshLayout.pendingState = none;
            } else {
                ValueAnimator animator = smartRefreshLayout.reboundAnimator;
                // A zero duration makes the animator end listener skip its action after cancel.
                if (animator != null && (state.isDragging || state == RefreshPhase.LoadReleased) && state.isFooter) {
                    animator.setDuration(0L);
                    smartRefreshLayout.reboundAnimator.cancel();
                    smartRefreshLayout.reboundAnimator = null;
                    throw null;
                }
                if (state == RefreshPhase.Loading && smartRefreshLayout.footer != null && smartRefreshLayout.kernel != null) {
                    this.step = currentStep + 1;
                    throw null;
                }
            }
            // The no-more-data flag is only set here, never cleared.
            if (this.notifyDone) {
                smartRefreshLayout.setNoMoreData(true);
            }
        } else {
            FooterView footer = smartRefreshLayout.footer;
            // Later steps assume the footer is non-null. Step 0 only advances after checking it.
            if (((BaseComponent) footer).onFinish(smartRefreshLayout, this.flag) < Integer.MAX_VALUE) {
                throw null;
            }
        }
    }
}
