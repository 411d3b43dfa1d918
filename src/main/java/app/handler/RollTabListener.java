/*
 * Keeps TestRollFragment's pager in step with its tab bar: choosing a tab moves tabPager to the
 * page with the same index. Leaving or reselecting a tab does nothing, so a reselect keeps the
 * current page.
 */
package app.handler;

import com.google.android.material.tabs.TabLayout;
import com.nordevex.xlylyytest.ui.fragment.TestRollFragment;

public final class RollTabListener implements TabLayout.OnTabSelectedListener {
    public final TestRollFragment fragment;

    public RollTabListener(TestRollFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.tabPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
