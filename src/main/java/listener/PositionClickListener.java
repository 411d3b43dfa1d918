/*
 * Created for each bound row or page with its adapter, position and source. onClick casts adapter
 * to the type that source names and passes position to that adapter's listener, link list or
 * selection method.
 */
package listener;

import android.view.View;

import com.nordevex.xlylyytest.ui.adapter.BannerAdapter;
import com.nordevex.xlylyytest.ui.adapter.ClassifyAllDataAdapter;
import com.nordevex.xlylyytest.ui.adapter.DailyTestAdapter;
import com.nordevex.xlylyytest.ui.adapter.DailyTestFalseOneAdapter;
import com.nordevex.xlylyytest.ui.adapter.MainNavigationAdapter;
import com.nordevex.xlylyytest.ui.adapter.MainTabAdapter;

import util.ChannelUtil;

/**
 * The tap on one row or page of the app's adapters. source names the adapter: 0 banner, 1 classify
 * list, 2 daily tests, 3 review-mode list, 4 bottom navigation, 5 paid tests.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final Object adapter;
    /**
     * Fixed when the listener is made, so it names the row as it was bound.
     */
    public final int position;
    public final int source;

    public PositionClickListener(Object adapter, int position, int source) {
        this.adapter = adapter;
        this.position = position;
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        // adapter must be of the type its source names, or the cast throws ClassCastException.
        // Source 5 and any unlisted value take the default branch.
        switch (source) {
            case 0:
                // A banner tap opens the link stored at this position in the banner's links list.
                ChannelUtil.openLink((String) ((BannerAdapter) adapter).links.get(position));
                return;
            case 1:
                ((ClassifyAllDataAdapter) adapter).listener.onItemClick(position);
                return;
            case 2:
                ((DailyTestAdapter) adapter).listener.onItemClick(position);
                return;
            case 3:
                ((DailyTestFalseOneAdapter) adapter).listener.onItemClick(position);
                return;
            case 4:
                ((MainNavigationAdapter) adapter).selectItem(position);
                return;
            default:
                ((MainTabAdapter) adapter).clickListener.onItemClick(position);
                return;
        }
    }
}
