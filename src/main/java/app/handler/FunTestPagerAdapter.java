/*
 * Supplies the pages and tab titles of a pager, chosen by type: 0 gives the daily-test and
 * daily-quote list pages, any other value gives the featured-test and personality-type pages.
 * getItem builds a new fragment on each call, and only the current page is resumed.
 */
package app.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nordevex.xlylyytest.ui.fragment.FunTestFragment;
import com.nordevex.xlylyytest.ui.fragment.PeopleTypeFragment;
import com.selberen.module_daily_test_content.ui.fragment.daily_test_list.DailyTestListFragment;
import com.selberen.module_daily_test_content.ui.fragment.mryy_list.MryyListFragment;

public final class FunTestPagerAdapter extends FragmentPagerAdapter {
    public final int type;

    public FunTestPagerAdapter(@NonNull FragmentManager fragmentManager,int type) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.type = type;

    }


    @Override
    public int getCount() {
        // Type 0 reports two pages and every other type one page.
        switch (type){
            case 0:
                return 2;
            default:
                return 1;
        }

    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (type){
            case 0:
                // Position 0 is the daily test list and every other position the daily quote list;
                // with type 0, position 1 gives MryyListFragment with the title 每日一言.
                return position == 0 ? new DailyTestListFragment() :new MryyListFragment();
            default:
                return position==0 ? new FunTestFragment() : new PeopleTypeFragment();
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (type){
            case 0:
                return position == 0 ? "每日一测" : "每日一言";
            default:
                return  position==0 ?  "精选测评":"人格类型";
        }

    }
}
