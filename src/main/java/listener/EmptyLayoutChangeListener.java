/*
 * Every callback of this listener does nothing, whatever the pager's old and new bounds are.
 */
package listener;

import android.view.View;

/**
 * Layout listener that CustomTabLayout puts on its ViewPager; a layout pass of the pager needs no action.
 */
public final class EmptyLayoutChangeListener implements View.OnLayoutChangeListener {

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    }
}
