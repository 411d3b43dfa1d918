/*
 * Builds a one-tab screen from the shared AppConfig lists: a ViewPager2 holding a single
 * ClassifyListFragment page, a two-line marquee fed from AppConfig.textRollList, and three top
 * images that each get a PageClickListener. Everything is read once when the view is created. The
 * AppConfig lists must therefore be filled before inflation, and later changes to them are not
 * shown until the view is rebuilt.
 */
package com.nordevex.xlylyytest.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.handler.FragmentTypeAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.nordevex.xlylyytest.R;
import com.nordevex.xlylyytest.ui.customView.TwoLineMarqueeView;

import config.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;

import app.listener.PageClickListener;

public class TestRollFalseFragment extends Fragment {
    public TwoLineMarqueeView marqueeView;
    public ImageView topLeftImage,topCenterImage,topRightImage;
    public static final int defaultTab;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    static {
        defaultTab = 0;
    }

    @SuppressLint("CheckResult")
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_roll_false, container, false);

        viewPager = view.findViewById(R.id.view_pager);
        tabLayout = view.findViewById(R.id.tab_layout);

        // tabTitles and fragments are matched by position, so the mediator's tabTitles[position]
        // lookup stays in bounds only while both arrays have the same length. A page added without
        // a title would throw ArrayIndexOutOfBoundsException when its tab is labelled.
        String[] tabTitles={"推荐话题"};
        Fragment[] fragments= {
                ClassifyListFragment.newInstance(5)
        };

        // The trailing 0 is passed to FragmentTypeAdapter as given; TestRollFragment passes 1 for
        // its two-page adapter.
        FragmentTypeAdapter pagerAdapter = new FragmentTypeAdapter(this, Arrays.asList(fragments),0);

        viewPager.setAdapter(pagerAdapter);
        // attach() has to follow setAdapter, because TabLayoutMediator needs the adapter in place
        // and creates one tab per adapter item when attached. Here that gives exactly one tab.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            tab.setText(tabTitles[position]);
        }).attach();

        marqueeView = view.findViewById(R.id.view_marquee);
        topLeftImage=view.findViewById(R.id.image_hot_0);
        topCenterImage=view.findViewById(R.id.image_hot_1);
        topRightImage=view.findViewById(R.id.image_hot_2);

        ArrayList<String> texts = new ArrayList<>();
        // With an empty list, neither setTexts nor setSpeed is called, so the marquee keeps the
        // view's own defaults.
        if (!AppConfig.textRollList.isEmpty()){
            for (int i = 0; i < AppConfig.textRollList.size(); i++) {
                texts.add(AppConfig.textRollList.get(i).getText());
            }
            marqueeView.setTexts(texts);
            marqueeView.setSpeed(1.5f);

        }
        // Each image gets its own listener instance, keyed by a distinct integer that
        // PageClickListener receives unchanged.
        topLeftImage.setOnClickListener(new PageClickListener(4));
        topCenterImage.setOnClickListener(new PageClickListener(5));
        topRightImage.setOnClickListener(new PageClickListener(6));


        for (int i = 0; i < AppConfig.hotTestList.size(); i++) {
            if (getActivity() != null) {
                if (!AppConfig.hotTestList.isEmpty()) {
                    AppConfig.hotTestList.get(0).getUri();
                }
                if (AppConfig.hotTestList.size() > 1) {
                    AppConfig.hotTestList.get(1).getUri();
                }
                if (AppConfig.hotTestList.size() > 2) {
                    AppConfig.hotTestList.get(2).getUri();
                }
            }
        }
        return view;
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

}
