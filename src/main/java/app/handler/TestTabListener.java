/*
 * Links TestFragment's tab bar to its content pager: selecting the tab at index n shows page n of
 * contentPager, so tabs and pages must be in the same order. Unselect and reselect events are
 * ignored.
 */
package app.handler;

import com.google.android.material.tabs.TabLayout;
import com.nordevex.xlylyytest.ui.fragment.TestFragment;

public final class TestTabListener implements TabLayout.OnTabSelectedListener {
    public final TestFragment fragment;

    public TestTabListener(TestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        /**
         * 点击tab 切换页面
         */
        fragment.contentPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
