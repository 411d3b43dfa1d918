package app.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import refreshstate.SpinnerMode;

/**
 * layoutIndex defaults to 0. spinnerStyle stays null unless it is assigned.
 */
public final class SmartRefreshLayoutParams extends ViewGroup.MarginLayoutParams {
    public int layoutIndex = 0;
    public SpinnerMode spinnerStyle = null;

    public SmartRefreshLayoutParams(int width, int height) {
        super(width, height);
    }

    public SmartRefreshLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
