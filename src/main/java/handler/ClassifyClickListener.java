/*
 * One instance exists per tab, each holding that tab's index. A tap restyles all four tab views of
 * the fragment and then asks the fragment to show the list that belongs to the tapped index.
 */
package handler;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.nordevex.xlylyytest.ui.fragment.ClassifyFragment;

/**
 * The category page's tabs 0-2 (all, 2, 3; tab four is ClickAction kind 3): the tapped tab gets the
 * selected style (white, #FF333333, 17sp), the others the plain one (grey, #FF666666, 14sp), then
 * its list is shown.
 */
public final class ClassifyClickListener implements View.OnClickListener {
    public final ClassifyFragment fragment;
    public final int tab;

    public ClassifyClickListener(ClassifyFragment fragment, int tab) {
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        // The array order fixes the tab indices 0 to 3. Exactly one view, the one at index tab,
        // gets the selected style, and the other three get the plain one.
        TextView[] tabs = {fragment.tabAll, fragment.tabTwo, fragment.tabThree, fragment.tabFour};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setBackgroundColor(Color.parseColor(i == tab ? "#FFFFFFFF" : "#FFF6F5F5"));
            tabs[i].setTextColor(Color.parseColor(i == tab ? "#FF333333" : "#FF666666"));
            tabs[i].setTextSize(i == tab ? 17.0f : 14.0f);
        }
        // Any index other than 0 and 1 reaches the default branch and shows typeThreeFragment.
        switch (tab) {
            case 0:
                fragment.showFragment(fragment.allFragment);
                return;
            case 1:
                fragment.showFragment(fragment.typeTwoFragment);
                return;
            default:
                fragment.showFragment(fragment.typeThreeFragment);
                return;
        }
    }
}
