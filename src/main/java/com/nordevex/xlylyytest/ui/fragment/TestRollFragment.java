/*
 * Builds the home test screen from static AppConfig lists. It fills a banner ViewPager from
 * bannerList and starts a handler that auto-advances it, and sets up a two-tab ViewPager2
 * (FunTestFragment, then a ClassifyListFragment) and a one-line marquee. It also fills up to four
 * float tiles, three hot tiles and seven shortcut layouts. Tile URIs are kept in public fields,
 * and RollClickListener, RollTabListener and AutoScrollHandler all receive this fragment, so they
 * share its state. The delayed scroll message posted in onCreateView is cleared in onDestroy.
 * reportFloatClick sends an analytics event.
 */
package com.nordevex.xlylyytest.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.handler.FragmentTypeAdapter;
import app.handler.RollClickListener;
import app.handler.RollTabListener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.nordevex.xlylyytest.R;
import com.nordevex.xlylyytest.ui.adapter.BannerAdapter;
import com.nordevex.xlylyytest.ui.customView.OneLineMarqueeView;

import analytics.AnalyticsTracker;

import config.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import widget.AutoScrollHandler;

import util.ImageLoader;

public class TestRollFragment extends Fragment {
    public ViewPager bannerViewPager;
    public LinearLayout shortcutLayout0,shortcutLayout1,shortcutLayout2,
            shortcutLayout3,shortcutLayout4,shortcutLayout5,shortcutLayout6;
    public TextView hotTitle0,hotTitle1,hotTitle2,
            floatTitle0,floatTitle1,floatTitle2,floatTitle3;
    public ImageView hotImage0,hotImage1,hotImage2,floatImage0,floatImage1,floatImage2,floatImage3;
    /**
     * images and backUrl are parallel: entry i of each comes from the same bannerList item, and
     * BannerAdapter receives both. onCreateView replaces them with new lists, so banners never
     * pile up when the view is recreated.
     */
    public ArrayList<String> images = new ArrayList<>();
    public ArrayList<String> backUrl = new ArrayList<>();
    public OneLineMarqueeView lineMarqueeView;
    public static final int defaultIndex = 0;
    public TabLayout tabLayout;
    /**
     * These default to empty strings rather than null, so a tile with no matching AppConfig entry
     * still holds a non-null value.
     */
    public String floatImageUrl2="",floatImageUrl1="",floatImageUrl0="";
    public String hotUrl2="",hotUrl1="",hotUrl0="";
    /**
     * Created with the fragment rather than the view, so one handler serves every view this
     * fragment creates. Message what=1 is the scroll message that onCreateView posts and onDestroy
     * removes.
     */
    public final AutoScrollHandler autoScrollHandler = new AutoScrollHandler(TestRollFragment.this, 2);
    public ViewPager2 tabPager;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test, container, false);

        tabPager = view.findViewById(R.id.view_pager);
        tabLayout = view.findViewById(R.id.tab_layout);

        bannerViewPager = view.findViewById(R.id.viewPager);
        lineMarqueeView=view.findViewById(R.id.view_marquee);
        floatImage0=view.findViewById(R.id.float_image_0);
        floatImage1=view.findViewById(R.id.float_image_1);
        floatImage2=view.findViewById(R.id.float_image_2);
        floatImage3=view.findViewById(R.id.float_image_3);
        floatTitle0=view.findViewById(R.id.float_title_0);
        floatTitle1=view.findViewById(R.id.float_title_1);
        floatTitle2=view.findViewById(R.id.float_title_2);
        floatTitle3=view.findViewById(R.id.float_title_3);
        shortcutLayout0=view.findViewById(R.id.shortcut_layout_0);
        shortcutLayout1=view.findViewById(R.id.shortcut_layout_1);
        shortcutLayout2=view.findViewById(R.id.shortcut_layout_2);
        shortcutLayout3=view.findViewById(R.id.shortcut_layout_3);
        hotImage0=view.findViewById(R.id.image_hot_0);
        hotImage1=view.findViewById(R.id.image_hot_1);
        hotImage2=view.findViewById(R.id.image_hot_2);
        hotTitle0=view.findViewById(R.id.title_hot_0);
        hotTitle1=view.findViewById(R.id.title_hot_1);
        hotTitle2=view.findViewById(R.id.title_hot_2);
        shortcutLayout4=view.findViewById(R.id.shortcut_layout_4);
        shortcutLayout5=view.findViewById(R.id.shortcut_layout_5);
        shortcutLayout6=view.findViewById(R.id.shortcut_layout_6);
        // A null ripple colour removes the touch ripple from the tabs.
        tabLayout.setTabRippleColor(null);

        // Page order matters: the mediator below labels position 0 with the first title and every
        // other position with the second.
        Fragment[] fragments2 = new Fragment[] {
                new FunTestFragment(),
                ClassifyListFragment.newInstance(5)
        };
        FragmentTypeAdapter pagerAdapter = new FragmentTypeAdapter(this, Arrays.asList(fragments2), 1);

        tabPager.setAdapter(pagerAdapter);
        new TabLayoutMediator(tabLayout, tabPager, (tab, position) -> {
            tab.setText(position == 0 ? "趣味测试" : "推荐话题");
        }).attach();
        images = new ArrayList<>();
        backUrl = new ArrayList<>();
        for (int i = 0; i < AppConfig.bannerList.size(); i++) {
            images.add(AppConfig.bannerList.get(i).getImage());
            backUrl.add(AppConfig.bannerList.get(i).getUri());
        }

        BannerAdapter bannerAdapter = new BannerAdapter(getActivity(), images, backUrl);
        bannerViewPager.setAdapter(bannerAdapter);


        // Posts message 1 with a 3000 ms delay; AutoScrollHandler decides what happens on receipt.
        // Each view recreation posts another message, and removeMessages(1) in onDestroy clears
        // all pending ones at once.
        autoScrollHandler.sendEmptyMessageDelayed(1, 3000L);

        // The listener receives this fragment, so tab selection can act on its fields.
        tabLayout.addOnTabSelectedListener(new RollTabListener(this));

        // Texts are copied only when the list is non-empty; otherwise setTexts and setSpeed are
        // both skipped.
        ArrayList<String> texts = new ArrayList<>();
        if (!AppConfig.textRollList.isEmpty()){
            for (int i = 0; i < AppConfig.textRollList.size(); i++) {
                texts.add(AppConfig.textRollList.get(i).getText());
            }
            lineMarqueeView.setTexts(texts);
            lineMarqueeView.setSpeed(1.5f);

        }
        // Tile k (0 to 3) is filled only when floatImageList has more than k entries. For example,
        // with 2 entries, tiles 0 and 1 get image, title and URI, while tiles 2 and 3 keep their
        // layout defaults and floatImageUrl2 stays "". The getActivity() check keeps
        // ImageLoader.load from running without a host activity.
        for (int i = 0; i < AppConfig.floatImageList.size(); i++) {
            if (getActivity() != null) {
                if (!AppConfig.floatImageList.isEmpty()) {
                    ImageLoader.load(getActivity(), AppConfig.floatImageList.get(0).getImage(), floatImage0);
                    floatImageUrl0 = AppConfig.floatImageList.get(0).getUri();
                    floatTitle0.setText(AppConfig.floatImageList.get(0).getTitle());
                }
                if (AppConfig.floatImageList.size()>1){
                    ImageLoader.load(getActivity(), AppConfig.floatImageList.get(1).getImage(), floatImage1);
                    floatImageUrl1 = AppConfig.floatImageList.get(1).getUri();
                    floatTitle1.setText(AppConfig.floatImageList.get(1).getTitle());
                }
                if (AppConfig.floatImageList.size()>2){
                    ImageLoader.load(getActivity(), AppConfig.floatImageList.get(2).getImage(), floatImage2);
                    floatImageUrl2 = AppConfig.floatImageList.get(2).getUri();
                    floatTitle2.setText(AppConfig.floatImageList.get(2).getTitle());
                }
                if (AppConfig.floatImageList.size()>3){
                    ImageLoader.load(getActivity(), AppConfig.floatImageList.get(3).getImage(), floatImage3);
                    AppConfig.floatImageList.get(3).getUri();
                    floatTitle3.setText(AppConfig.floatImageList.get(3).getTitle());
                }
            }
        }
        // The hot tiles use the same size gating. With one entry, only hotImage0, hotTitle0 and
        // hotUrl0 are set, and hotUrl1 and hotUrl2 stay "".
        for (int i = 0; i < AppConfig.hotTestList.size(); i++) {
            if (getActivity() != null) {
                if (!AppConfig.hotTestList.isEmpty()) {
                    ImageLoader.load(getActivity(), AppConfig.hotTestList.get(0).getImage(), hotImage0);
                    hotTitle0.setText(AppConfig.hotTestList.get(0).getTitle());
                    hotUrl0 = AppConfig.hotTestList.get(0).getUri();
                }
                if (AppConfig.hotTestList.size()>1){
                    ImageLoader.load(getActivity(), AppConfig.hotTestList.get(1).getImage(), hotImage1);
                    hotTitle1.setText(AppConfig.hotTestList.get(1).getTitle());
                    hotUrl1 = AppConfig.hotTestList.get(1).getUri();
                }
                if (AppConfig.hotTestList.size()>2){
                    ImageLoader.load(getActivity(), AppConfig.hotTestList.get(2).getImage(), hotImage2);
                    hotTitle2.setText(AppConfig.hotTestList.get(2).getTitle());
                    hotUrl2 = AppConfig.hotTestList.get(2).getUri();
                }
            }
        }

        // Each shortcut gets its own RollClickListener whose index 0 to 6 matches its
        // shortcutLayout number. Because each listener is also handed this fragment, it can reach
        // the public URL fields.
        shortcutLayout0.setOnClickListener(new RollClickListener(this, 0));

        shortcutLayout1.setOnClickListener(new RollClickListener(this, 1));

        shortcutLayout2.setOnClickListener(new RollClickListener(this, 2));

        shortcutLayout3.setOnClickListener(new RollClickListener(this, 3));

        shortcutLayout4.setOnClickListener(new RollClickListener(this, 4));

        shortcutLayout5.setOnClickListener(new RollClickListener(this, 5));

        shortcutLayout6.setOnClickListener(new RollClickListener(this, 6));


        return view;
    }




    /**
     * Sends position as the "position" parameter of a click_home_float event. Nothing is sent when
     * there is no context, as after detach.
     */
    public final void reportFloatClick(String position) {
        if (getContext() != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("position", position);
            AnalyticsTracker.onEvent(getContext(), "click_home_float", params);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops any pending scroll message, so the handler, which was given this fragment, does
        // not act on it after destruction.
        autoScrollHandler.removeMessages(1);
    }

}
