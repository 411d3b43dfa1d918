/*
 * Bound to the main looper, so page changes run on the UI thread. Each handled message 1 posts
 * exactly one more, so a single first message keeps exactly one loop running, and
 * removeMessages(1) stops it.
 */
package widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.viewpager.widget.ViewPager;

import com.nordevex.xlylyytest.ui.fragment.TestFragment;
import com.nordevex.xlylyytest.ui.fragment.TestRollFragment;

/**
 * Turns a home banner on by one page at message 1 and sends the next message 3 s later; after the
 * last page it starts again at the first. kind 1 serves TestFragment, any other kind TestRollFragment.
 */
public final class AutoScrollHandler extends Handler {
    public final Object fragment;
    public final int kind;

    public AutoScrollHandler(Object fragment, int kind) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        // The fragment must match kind, or the cast fails when the message is handled.
        ViewPager pager = kind == 1 ? ((TestFragment) fragment).bannerPager : ((TestRollFragment) fragment).bannerViewPager;
        // Without a pager, adapter or pages nothing moves, but the next tick is still posted, so
        // scrolling starts once pages appear.
        if (pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
            // With 5 pages, page 4 moves to (4 + 1) % 5 = 0, the first page.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount());
        }
        sendEmptyMessageDelayed(1, 3000L);
    }
}
