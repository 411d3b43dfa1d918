/*
 * Builds a tabbed pager with a single page: a ClassifyListFalseOneFragment given param 5, so it
 * loads the everyday-test list with nested scrolling turned off. FragmentTypeAdapter supplies the
 * pager's pages, and TabLayoutMediator ties the tabs to the pager without setting any tab text.
 * HuaWeiTabListener, built with this fragment, receives tab selections.
 */
package com.nordevex.xlylyytest.ui.fragment.huaweiFalsePage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.handler.FragmentTypeAdapter;

import app.view.HuaWeiTabListener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.nordevex.xlylyytest.R;

import java.util.Arrays;
import java.util.List;

public class HuaWeiFalsePageOne extends Fragment {
    public static final int DEFAULT_POSITION = 0;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_huawei_false_page_1, container, false);
        viewPager = view.findViewById(R.id.view_pager);
        tabLayout = view.findViewById(R.id.tab_layout);

        // Passing null removes the ripple drawn when a tab is pressed.
        tabLayout.setTabRippleColor(null);


        ClassifyListFalseOneFragment classifyList = new ClassifyListFalseOneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("param", 5);
        classifyList.setArguments(bundle);

        List l = Arrays.asList(
                classifyList
        );

        viewPager.setAdapter(new FragmentTypeAdapter(this, l , 2));
        // The mediator must be attached after the adapter is set, because attach reads the page
        // count from the pager's adapter and fails if there is none.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
        }).attach();

        tabLayout.addOnTabSelectedListener(new HuaWeiTabListener(this));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
