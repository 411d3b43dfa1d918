/*
 * Click listener for TestFragment's floating and hot entries, using the same codes as
 * RollClickListener but without reporting clicks. Codes 0 to 2 open floatUri1 to floatUri3, 4 and
 * 5 open hotUri1 and hotUri2, and any other code opens hotUri3, all through ChannelUtil.
 */
package app.handler;

import android.view.View;

import com.nordevex.xlylyytest.MainActivity;
import com.nordevex.xlylyytest.ui.fragment.TestFragment;

import util.ChannelUtil;

public final class TestClickListener implements View.OnClickListener {
    public final int action;
    public final TestFragment fragment;

    public TestClickListener(TestFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

       // Codes count from zero while the field suffixes count from one, so code 0 opens floatUri1.
       switch (action){
           case 0:
               ChannelUtil.openLink(fragment.floatUri1);
               return;
           case 1:
               ChannelUtil.openLink(fragment.floatUri2);
               return;
           case 2:
               ChannelUtil.openLink(fragment.floatUri3);
               return;
           // Code 3 moves MainActivity to bottom tab 1; under any other activity, or when
           // detached, the tap is ignored.
           case 3:
               /**
                * 跳转底部tab
                */
               if (fragment.getActivity() instanceof MainActivity) {
                   ((MainActivity) fragment.getActivity()).selectTab(1);
               }
               return;
           case 4:
               /**
                * 点击hot一跳转
                */
               ChannelUtil.openLink(fragment.hotUri1);
               return;
           case 5:
               /**
                * 点击hot二跳转
                */
               ChannelUtil.openLink(fragment.hotUri2);
               return;
           default:
               /**
                * 点击hot三跳转
                */
               ChannelUtil.openLink(fragment.hotUri3);
               return;
       }
    }
}
