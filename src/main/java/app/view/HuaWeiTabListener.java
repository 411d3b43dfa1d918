/*
 * Keeps a HuaWeiFalsePageOne's view pager in step with its tab bar: selecting a tab moves the
 * pager to the page at the same position, and unselecting or reselecting does nothing.
 */
package app.view;

import com.google.android.material.tabs.TabLayout;
import com.nordevex.xlylyytest.ui.fragment.huaweiFalsePage.HuaWeiFalsePageOne;

public final class HuaWeiTabListener implements TabLayout.OnTabSelectedListener {
    public final HuaWeiFalsePageOne page;

    public HuaWeiTabListener(HuaWeiFalsePageOne huaWeiFalsePageOne) {
        this.page = huaWeiFalsePageOne;
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabSelected(TabLayout.Tab tab) {
        // Relies on tab i showing pager page i.
        this.page.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
