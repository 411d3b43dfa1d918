/*
 * Builds the main test page from lists already held in AppConfig. It fills a banner pager that an
 * AutoScrollHandler starts advancing after 3 seconds, and feeds a marquee with rolling texts. It
 * also connects a tab bar to a content pager and loads up to four "float" slots and up to three
 * "hot" slots with image, title and URI. Each slot's layout gets a TestClickListener with its own
 * index. The handler's pending message is cleared in onDestroy.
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

import com.nordevex.xlylyytest.R;

import app.handler.FunTestPagerAdapter;
import app.handler.TestClickListener;
import app.handler.TestTabListener;

import com.google.android.material.tabs.TabLayout;
import com.nordevex.xlylyytest.model.HotTestList;
import com.nordevex.xlylyytest.model.MainBannerModel;
import com.nordevex.xlylyytest.model.TestFloatImage;
import com.nordevex.xlylyytest.model.TextRollModel;
import com.nordevex.xlylyytest.ui.adapter.BannerAdapter;
import com.nordevex.xlylyytest.ui.customView.OneLineMarqueeView;

import java.util.ArrayList;

import widget.AutoScrollHandler;

import util.ImageLoader;

import config.AppConfig;

public class TestFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public TabLayout tabLayout;
    public ViewPager contentPager;
    public ViewPager bannerPager;
    /**
     * Created along with the fragment and given this fragment and the number 1; message 1 is first
     * sent in onCreateView and removed in onDestroy.
     */
    public final AutoScrollHandler handler = new AutoScrollHandler(this, 1);

    public OneLineMarqueeView marqueeView;
    public ImageView floatImage1, floatImage2, floatImage3, floatImage4;
    public TextView floatTitle1, floatTitle2, floatTitle3, floatTitle4;
    public ImageView hotImage1, hotImage2, hotImage3;
    public TextView hotTitle1, hotTitle2, hotTitle3;
    public LinearLayout floatLayout1, floatLayout2, floatLayout3, floatLayout4;
    public LinearLayout hotLayout1, hotLayout2, hotLayout3;
    /**
     * bannerImages and bannerUris are parallel lists: entry i in each comes from the same banner
     * model, and both go to BannerAdapter together.
     */
    public ArrayList bannerImages = new ArrayList();
    public ArrayList bannerUris = new ArrayList();
    /**
     * These start as empty strings and stay empty for any slot the config list does not reach, for
     * example hotUri3 when hotTestList has only two entries.
     */
    public String floatUri1 = "", floatUri2 = "", floatUri3 = "", hotUri1 = "", hotUri2 = "", hotUri3 = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_test_fragment_view, container, false);
        contentPager = view.findViewById(R.id.fun_test_fragment_viewPager);
        tabLayout = view.findViewById(R.id.fun_test_fragment_tabLayout);
        bannerPager = view.findViewById(R.id.banner_view_pager);
        marqueeView = view.findViewById(R.id.marquee_view);
        floatImage1 = view.findViewById(R.id.float_im1);
        floatImage2 = view.findViewById(R.id.float_im2);
        floatImage3 = view.findViewById(R.id.float_im3);
        floatImage4 = view.findViewById(R.id.float_im4);
        floatTitle1 = view.findViewById(R.id.float_title1);
        floatTitle2 = view.findViewById(R.id.float_title2);
        floatTitle3 = view.findViewById(R.id.float_title3);
        floatTitle4 = view.findViewById(R.id.float_title4);
        floatLayout1 = view.findViewById(R.id.float1);
        floatLayout2 = view.findViewById(R.id.float2);
        floatLayout3 = view.findViewById(R.id.float3);
        floatLayout4 = view.findViewById(R.id.float4);
        hotImage1 = view.findViewById(R.id.hot_im1);
        hotImage2 = view.findViewById(R.id.hot_im2);
        hotImage3 = view.findViewById(R.id.hot_im3);
        hotTitle1 = view.findViewById(R.id.hot_title1);
        hotTitle2 = view.findViewById(R.id.hot_title2);
        hotTitle3 = view.findViewById(R.id.hot_title3);
        hotLayout1 = view.findViewById(R.id.hot_1);
        hotLayout2 = view.findViewById(R.id.hot_2);
        hotLayout3 = view.findViewById(R.id.hot_3);

        tabLayout.setTabRippleColor(null);

        // Replaced with new lists on each view creation, so a rebuilt view does not append a
        // second copy of every banner to the previous lists.
        bannerImages = new ArrayList();
        bannerUris = new ArrayList();
        for (int i = 0; i < AppConfig.bannerList.size(); i++) {
            bannerImages.add(((MainBannerModel) AppConfig.bannerList.get(i)).getImage());
            bannerUris.add(((MainBannerModel) AppConfig.bannerList.get(i)).getUri());
        }
        BannerAdapter bannerAdapter = new BannerAdapter(getActivity(), bannerImages, bannerUris);
        bannerPager.setAdapter(bannerAdapter);

        // Schedules the first auto-scroll three seconds after the view is built; the what value 1
        // must match the removeMessages call in onDestroy.
        handler.sendEmptyMessageDelayed(1, 3000);

        tabLayout.addOnTabSelectedListener(new TestTabListener(this));

        ArrayList<String> marqueeItems = new ArrayList<>();
        // When the config has no rolling texts, setTexts is skipped and the marquee keeps the
        // default texts from its constructor; an empty list would make setTexts throw on get(0).
        if (!AppConfig.textRollList.isEmpty()) {
            for (int i = 0; i < AppConfig.textRollList.size(); i++) {
                marqueeItems.add(((TextRollModel) AppConfig.textRollList.get(i)).getText());
            }

            marqueeView.setTexts(marqueeItems);
            // The marquee moves this many pixels every frame, slower than its default of 2.
            marqueeView.setSpeed(1.5f);
        }

        // Same adapter as the free-test screen, but in mode 1 and on this fragment's own child
        // manager.
        FunTestPagerAdapter adapter = new FunTestPagerAdapter(getChildFragmentManager(), 1);
        contentPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(contentPager);

        // The size checks decide which slots get data: with two entries only slots 1 and 2 are
        // filled, and the rest keep their layout defaults. With an empty list the loop body never
        // runs. The activity check guards ImageLoader, which needs a live activity.
        for (int i = 0; i < AppConfig.floatImageList.size(); i++) {
            if (getActivity() != null) {
                if (!AppConfig.floatImageList.isEmpty()) {
                    ImageLoader.load(getActivity(), ((TestFloatImage) AppConfig.floatImageList.get(0)).getImage(), floatImage1);
                    floatUri1 = ((TestFloatImage) AppConfig.floatImageList.get(0)).getUri();
                    floatTitle1.setText(((TestFloatImage) AppConfig.floatImageList.get(0)).getTitle());
                }
                if (AppConfig.floatImageList.size() > 1) {
                    ImageLoader.load(getActivity(), ((TestFloatImage) AppConfig.floatImageList.get(1)).getImage(), floatImage2);
                    floatUri2 = ((TestFloatImage) AppConfig.floatImageList.get(1)).getUri();
                    floatTitle2.setText(((TestFloatImage) AppConfig.floatImageList.get(1)).getTitle());
                }
                if (AppConfig.floatImageList.size() > 2) {
                    ImageLoader.load(getActivity(), ((TestFloatImage) AppConfig.floatImageList.get(2)).getImage(), floatImage3);
                    floatUri3 = ((TestFloatImage) AppConfig.floatImageList.get(2)).getUri();
                    floatTitle3.setText(((TestFloatImage) AppConfig.floatImageList.get(2)).getTitle());
                }
                if (AppConfig.floatImageList.size() > 3) {
                    ImageLoader.load(getActivity(), ((TestFloatImage) AppConfig.floatImageList.get(3)).getImage(), floatImage4);
                    ((TestFloatImage) AppConfig.floatImageList.get(3)).getUri();
                    floatTitle4.setText(((TestFloatImage) AppConfig.floatImageList.get(3)).getTitle());
                }
            }
        }

        // Same pattern for at most three hot slots, each taking image, title and URI from the
        // entry at the same position.
        for (int i = 0; i < AppConfig.hotTestList.size(); i++) {
            if (getActivity() != null) {
                if (!AppConfig.hotTestList.isEmpty()) {
                    ImageLoader.load(getActivity(), ((HotTestList) AppConfig.hotTestList.get(0)).getImage(), hotImage1);
                    hotTitle1.setText(((HotTestList) AppConfig.hotTestList.get(0)).getTitle());
                    hotUri1 = ((HotTestList) AppConfig.hotTestList.get(0)).getUri();
                }
                if (AppConfig.hotTestList.size() > 1) {
                    ImageLoader.load(getActivity(), ((HotTestList) AppConfig.hotTestList.get(1)).getImage(), hotImage2);
                    hotTitle2.setText(((HotTestList) AppConfig.hotTestList.get(1)).getTitle());
                    hotUri2 = ((HotTestList) AppConfig.hotTestList.get(1)).getUri();
                }
                if (AppConfig.hotTestList.size() > 2) {
                    ImageLoader.load(getActivity(), ((HotTestList) AppConfig.hotTestList.get(2)).getImage(), hotImage3);
                    hotTitle3.setText(((HotTestList) AppConfig.hotTestList.get(2)).getTitle());
                    hotUri3 = ((HotTestList) AppConfig.hotTestList.get(2)).getUri();
                }
            }
        }

        // Indexes 0 to 3 belong to the float slots and 4 to 6 to the hot slots, in the same order
        // in which the slots were filled above.
        floatLayout1.setOnClickListener(new TestClickListener(this, 0));

        floatLayout2.setOnClickListener(new TestClickListener(this, 1));

        floatLayout3.setOnClickListener(new TestClickListener(this, 2));

        floatLayout4.setOnClickListener(new TestClickListener(this, 3));

        hotLayout1.setOnClickListener(new TestClickListener(this, 4));

        hotLayout2.setOnClickListener(new TestClickListener(this, 5));

        hotLayout3.setOnClickListener(new TestClickListener(this, 6));

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the pending scroll message, so the handler does not go on scrolling after the
        // fragment is destroyed.
        handler.removeMessages(1);
    }
}
