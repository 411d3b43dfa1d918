/*
 * Builds a tabbed pager screen: a ViewPager whose pages come from FunTestPagerAdapter in mode 0,
 * with the TabLayout tied to it. The adapter uses the child fragment manager, so the pages are
 * nested inside this fragment.
 */
package com.nordevex.xlylyytest.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nordevex.xlylyytest.R;

import app.handler.FunTestPagerAdapter;

import com.google.android.material.tabs.TabLayout;

public class FreeFragment extends Fragment {
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.old_test_fragment, container, false);
        tabLayout = view.findViewById(R.id.fun_test_fragment_tabLayout);
        viewPager = view.findViewById(R.id.fun_test_fragment_viewPager);

        tabLayout.setTabRippleColor(null);

        FunTestPagerAdapter adapter = new FunTestPagerAdapter(getChildFragmentManager(), 0);
        viewPager.setAdapter(adapter);
        // Called after setAdapter, so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }
}
