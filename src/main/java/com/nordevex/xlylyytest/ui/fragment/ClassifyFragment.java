/*
 * Shows a category screen with four tabs whose pages swap inside the frag_cla container.
 * onCreateView creates four child pages, one listing everything plus typed lists for types 2, 3
 * and 4. It adds only the "all" page and styles its tab as selected, and each tab listener
 * receives this fragment and an index from 0 to 3. showFragment adds a page the first time it is
 * used, hides all four pages, and then shows the chosen one in the same transaction.
 */
package com.nordevex.xlylyytest.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nordevex.xlylyytest.R;

import handler.ClassifyClickListener;

import app.ui.ClickAction;

public class ClassifyFragment extends Fragment {
    public TextView tabAll, tabTwo, tabThree, tabFour;

    public ClassifyListAllFragment allFragment;
    public ClassifyListFragment typeTwoFragment, typeThreeFragment, typeFourFragment;

    /**
     * The page fields stay null until onCreateView runs, which is why each hide is guarded; show
     * comes after the hides, so the chosen page ends up visible even though it is also in the hide
     * list.
     */
    public final void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            transaction.add(R.id.frag_cla, fragment);
        }
        if (allFragment != null) transaction.hide(allFragment);
        if (typeTwoFragment != null) transaction.hide(typeTwoFragment);
        if (typeThreeFragment != null) transaction.hide(typeThreeFragment);
        if (typeFourFragment != null) transaction.hide(typeFourFragment);
        transaction.show(fragment);
        transaction.commit();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout
        View view = inflater.inflate(R.layout.classify_fragment_view, container, false);

        // Initialize views
        tabAll = view.findViewById(R.id.tab_classify_top_all);
        tabTwo = view.findViewById(R.id.tab_classify_top_two);
        tabThree = view.findViewById(R.id.tab_classify_top_three);
        tabFour = view.findViewById(R.id.tab_classify_top_four);

        // Initialize fragments
        allFragment = new ClassifyListAllFragment();
        // These numbers become ClassifyListFragment.type: 2 loads from the money endpoint, and 3
        // and 4 both load the everyday-test endpoint, passing 1 or 2 to its callback.
        typeTwoFragment = ClassifyListFragment.newInstance(2);
        typeThreeFragment = ClassifyListFragment.newInstance(3);
        typeFourFragment = ClassifyListFragment.newInstance(4);

        // Show the default fragment, in place of any that an earlier view left in the child manager
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The child manager can still hold pages from an earlier view of this fragment, while new
        // page instances are created on every call, so removing the old ones keeps frag_cla from
        // stacking duplicates.
        for (Fragment old : getChildFragmentManager().getFragments()) {
            transaction.remove(old);
        }
        transaction
                .add(R.id.frag_cla, allFragment)
                .show(allFragment)
                .commit();
        // Gives the default tab its selected look; the one-argument setTextSize is in sp, so this
        // is 17 sp.
        tabAll.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        tabAll.setTextColor(Color.parseColor("#FF333333"));
        tabAll.setTextSize(17); // 将字号修改为17

        // Set click listeners
        tabAll.setOnClickListener(new ClassifyClickListener(this, 0));
        tabTwo.setOnClickListener(new ClassifyClickListener(this, 1));
        tabThree.setOnClickListener(new ClassifyClickListener(this, 2));
        tabFour.setOnClickListener(new ClickAction(this,3));

        return view;
    }
}
