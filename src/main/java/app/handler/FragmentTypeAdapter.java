/*
 * ViewPager2 adapter whose pages come from a caller-supplied fragment list, hosted by the given
 * fragment. The type code is stored and switched on, but every branch returns the same list item
 * or list size, so the list alone decides the pages.
 */
package app.handler;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class FragmentTypeAdapter extends FragmentStateAdapter {

    public final int type;
    public final List<Fragment> fragments;

    /**
     * The list reference is stored as given and not copied, so later changes to that list change
     * the pages and count this adapter reports.
     */
    public FragmentTypeAdapter(Fragment fragmentActivity,List<Fragment>  fragmentList,int type) {
        super(fragmentActivity);
        this.type = type;
        this.fragments = fragmentList;

    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (type){
            case 0:
                return  fragments.get(position);
            case 1:
                return  fragments.get(position);
            default:
                return  fragments.get(position);
        }
    }

    @Override
    public int getItemCount() {
        switch (type){
            case 0:
                return  fragments.size();
            case 1:
                return  fragments.size();
            default:
                return  fragments.size();
        }
    }
}
