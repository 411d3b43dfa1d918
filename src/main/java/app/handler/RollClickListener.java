/*
 * Click listener for TestRollFragment's floating images and hot entries, where the action code
 * picks the target. Codes 0 to 2 and 4 to 5 open a URL field of the fragment through ChannelUtil,
 * and code 3 switches MainActivity to bottom tab 1. Any other code opens hotUrl2. Every branch
 * then reports the click under its own label: test_one to test_four, or hot_one to hot_three.
 */
package app.handler;

import android.view.View;

import com.nordevex.xlylyytest.MainActivity;
import com.nordevex.xlylyytest.ui.fragment.TestRollFragment;

import util.ChannelUtil;

public final class RollClickListener implements View.OnClickListener {
    public final int action;
    public final TestRollFragment fragment;

    public RollClickListener(TestRollFragment fragment,int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action){
            case 0:
                // URL fields are read at tap time, so values the fragment sets after attaching the
                // listener are the ones used.
                ChannelUtil.openLink(fragment.floatImageUrl0);
                fragment.reportFloatClick("test_one");
                return;
            case 1:
                ChannelUtil.openLink(fragment.floatImageUrl1);
                fragment.reportFloatClick("test_two");
                return;
            case 2:
                ChannelUtil.openLink(fragment.floatImageUrl2);
                fragment.reportFloatClick("test_three");
                return;
            // The test_four report is sent even when the host is not MainActivity and no tab
            // changes.
            case 3:
                /**
                 * 点击tab
                 */
                if (fragment.getActivity() instanceof MainActivity) {
                    ((MainActivity) fragment.getActivity()).selectTab(1);
                }
                fragment.reportFloatClick("test_four");
                return;
            case 4:
                /**
                 * 点击hot一跳转
                 */
                ChannelUtil.openLink(fragment.hotUrl0);
                fragment.reportFloatClick("hot_one");
                return;
            case 5:
                /**
                 * 点击hot二跳转
                 */
                ChannelUtil.openLink(fragment.hotUrl1);
                fragment.reportFloatClick("hot_two");
                return;
            default:
                /**
                 * 点击hot三跳转
                 */
                ChannelUtil.openLink(fragment.hotUrl2);
                fragment.reportFloatClick("hot_three");
                return;
        }
    }
}
