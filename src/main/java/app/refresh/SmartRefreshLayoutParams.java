/*
 * Margin layout params that add a layout index defaulting to 0 and a SpinnerStyle defaulting to
 * null, built either from an explicit width and height or from XML attributes.
 */
package app.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public final class SmartRefreshLayoutParams extends ViewGroup.MarginLayoutParams {
    public int layoutIndex = 0;
    public SpinnerStyle spinnerStyle = null;

    public SmartRefreshLayoutParams(int width, int height) {
        super(width, height);
    }

    public SmartRefreshLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
