/*
 * Drives MainActivity's home and category tabs on a fixed 360x640 dp xhdpi screen against the
 * local server. Before each test, setUp logs in and loads the home config through MainScreens.
 * Tests find fragments through the fragment managers, poll lists filled in the background with
 * MainScreens.await, and read started intents with nextStarted. Adapter rows are checked for
 * leftovers when a holder is bound to a new item. One test turns on AppConfig.useHuaweiFalsePages,
 * which tearDown turns off again so the static flag does not leak into later tests.
 */
package com.nordevex.xlylyytest.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nordevex.xlylyytest.MainActivity;
import com.google.gson.reflect.TypeToken;
import com.nordevex.xlylyytest.R;
import com.nordevex.xlylyytest.model.ClassifyAllListModel;
import com.nordevex.xlylyytest.model.DailyTestModel;
import com.nordevex.xlylyytest.model.GetTestModel;
import com.nordevex.xlylyytest.splash.PrivacyWebActivity;
import com.nordevex.xlylyytest.ui.activity.HuaweiFalseORActivity;
import com.nordevex.xlylyytest.ui.adapter.ClassifyAllDataAdapter;
import com.nordevex.xlylyytest.ui.adapter.DailyTestAdapter;
import com.nordevex.xlylyytest.ui.adapter.DailyTestFalseOneAdapter;
import com.nordevex.xlylyytest.ui.adapter.MainTabAdapter;
import com.nordevex.xlylyytest.ui.fragment.ClassifyFragment;
import com.nordevex.xlylyytest.ui.fragment.ClassifyListFragment;
import com.nordevex.xlylyytest.ui.fragment.FunTestFragment;
import com.nordevex.xlylyytest.ui.fragment.TestRollFragment;
import com.nordevex.xlylyytest.ui.fragment.huaweiFalsePage.ClassifyListFalseOneFragment;
import com.nordevex.xlylyytest.ui.fragment.huaweiFalsePage.HuaWeiFalsePageTwo;
import com.selberen.module_tqa.ui.activity.daily_test_tip.DailyTestTipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import config.AppConfig;

/** Issue 5 jobs 3-6: the home tab, the paid-test list, the category tab and the review-mode pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTabsTest {

    @Before
    public void setUp() throws Exception {
        // Login comes before homeConfig, and both must be done before any screen starts, since the
        // tabs load from the server at once.
        MainScreens.login();
        MainScreens.homeConfig();
    }

    @After
    public void tearDown() {
        // The flag is static, so it must be reset after every test, including one that failed.
        AppConfig.useHuaweiFalsePages = false;
    }

    /**
     * Returns the first visible child of that type, or null. Hidden lists stay in the child
     * manager, so a hidden instance must not count.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static int count(RecyclerView list) {
        // Gives 0 while no adapter is set, so await can poll before the data arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String text(RecyclerView list, int row, int id) {
        // row is an index among the laid-out child views, not an adapter position. The two match
        // only for rows on screen from the top.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void bannerTurnsEveryThreeSecondsAndEntriesOpenTheirOwnLinks() {
        MainActivity activity = MainScreens.startMain();
        TestRollFragment home = (TestRollFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The banner has two pages, served by the home config.
        assertEquals(2, home.bannerViewPager.getAdapter().getCount());
        assertEquals("恋爱观", home.floatTitle0.getText().toString());
        assertEquals("你是什么性格色彩", home.hotTitle0.getText().toString());

        // The banner moves every 3000 ms and wraps. With two pages, the first step goes 0 to 1 and
        // the second goes back to 0.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(1, home.bannerViewPager.getCurrentItem());
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(0, home.bannerViewPager.getCurrentItem());

        // A banner page opens a VIEW intent. Shortcuts 0 and 4 open test pages by version, and
        // shortcut 3 switches to the category tab instead of starting an activity.
        home.bannerViewPager.getChildAt(0).performClick();
        assertEquals(Intent.ACTION_VIEW, MainScreens.nextStarted().getAction());
        home.shortcutLayout0.performClick();
        assertEquals(MainScreens.BASE + "/h5/test?version=lags", MainScreens.nextStarted().getDataString());
        home.shortcutLayout4.performClick();
        assertEquals(MainScreens.BASE + "/h5/test?version=xgss", MainScreens.nextStarted().getDataString());
        home.shortcutLayout3.performClick();
        MainScreens.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ClassifyFragment);
    }

    @Test
    public void paidTestsComeFromTheServerAndATapOpensTheTestPage() throws Exception {
        MainActivity activity = MainScreens.startMain();
        TestRollFragment home = (TestRollFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The first child fragment of the home tab is the paid-test list.
        FunTestFragment paid = (FunTestFragment) home.getChildFragmentManager().getFragments().get(0);
        assertTrue(MainScreens.await(() -> paid.recyclerView.getChildCount() > 0));

        assertEquals("你是什么性格色彩", text(paid.recyclerView, 0, R.id.item_test_title_tv));
        // The seen-count text keeps its trailing " | ". The value 9.9 served for this item is
        // shown in item_test_time_tv.
        assertEquals("1.3万人已测 | ", text(paid.recyclerView, 0, R.id.item_test_see_tv));
        assertEquals("9.9", text(paid.recyclerView, 0, R.id.item_test_time_tv));
        // The click goes to item_main_fl inside the row, which starts PrivacyWebActivity with the
        // test page URL as the url extra.
        paid.recyclerView.getChildAt(0).findViewById(R.id.item_main_fl).performClick();
        Intent next = MainScreens.nextStarted();
        assertEquals(PrivacyWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MainScreens.BASE + "/h5/test?version=xgss", next.getStringExtra("url"));
    }

    @Test
    public void categoryTabsSwitchListsAndADailyTestOpensItsTip() throws Exception {
        MainActivity activity = MainScreens.startMain();
        activity.selectTab(1);
        MainScreens.idle();
        ClassifyFragment category = (ClassifyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The all-tests list of the category tab holds 4 items once loaded.
        assertTrue(MainScreens.await(() -> count(category.allFragment.recyclerView) == 4));

        category.tabThree.performClick();
        MainScreens.idle();
        ClassifyListFragment feelings = child(category, ClassifyListFragment.class);
        assertEquals(category.typeThreeFragment, feelings);
        assertTrue(MainScreens.await(() -> count(feelings.recyclerView) == 2));
        // The selected tab's text is 17 sp. At xhdpi density 2 that is 34 px, checked within 0.1.
        assertEquals(17f * 2, category.tabThree.getTextSize(), 0.1f);

        feelings.recyclerView.getChildAt(0).findViewById(R.id.item_main_fl).performClick();
        Intent next = MainScreens.nextStarted();
        assertEquals(DailyTestTipActivity.class.getName(), next.getComponent().getClassName());
        // The tip screen receives the row's title and a positive test_count.
        assertEquals(text(feelings.recyclerView, 0, R.id.item_test_title_tv), next.getStringExtra("title"));
        assertTrue(next.getIntExtra("test_count", 0) > 0);
    }

    @Test
    public void aRecreatedCategoryViewShowsOneListAtATime() {
        MainActivity activity = MainScreens.startMain();
        activity.selectTab(1);
        MainScreens.idle();
        ClassifyFragment category = (ClassifyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // the view is destroyed and made again while the fragment stays, as on a return through the back stack
        activity.getSupportFragmentManager().beginTransaction().detach(category).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(category).commitNow();

        category.tabThree.performClick();
        MainScreens.idle();
        assertEquals(1, category.getChildFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
        assertEquals(category.typeThreeFragment, child(category, ClassifyListFragment.class));
    }

    /** Binds items 0 and 1 to one holder, as a recycled row gets them; returns the row. */
    private static View recycled(RecyclerView.Adapter adapter) throws Exception {
        // The holder is created with a bare FrameLayout as parent and view type 0. Item 0 carries
        // a title, info, count and image, while item 1 lacks every field.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        ImageView image = holder.itemView.findViewById(R.id.item_test_img);
        // The image loads in the background, so the test waits for it first. Only then does a null
        // drawable after the second bind show the old image was cleared.
        assertTrue(MainScreens.await(() -> image.getDrawable() != null));
        adapter.onBindViewHolder(holder, 1);
        assertEquals(null, image.getDrawable());
        return holder.itemView;
    }

    @Test
    public void aRecycledRowShowsNothingOfItsPreviousItem() throws Exception {
        String items = "[{'title':'a','introduceInfo':'b','haveSeen':3,'img':'{base}/img/7e57c2.png'},{}]";
        View[] rows = {
                recycled(new ClassifyAllDataAdapter(new ArrayList<>(MainScreens.<ClassifyAllListModel>list(items,
                        new TypeToken<List<ClassifyAllListModel>>() {}.getType())), null)),
                recycled(new DailyTestAdapter(new ArrayList<>(MainScreens.<DailyTestModel.DataBean>list(items,
                        new TypeToken<List<DailyTestModel.DataBean>>() {}.getType())), null)),
                recycled(new DailyTestFalseOneAdapter(new ArrayList<>(MainScreens.<DailyTestModel.DataBean>list(items,
                        new TypeToken<List<DailyTestModel.DataBean>>() {}.getType())), null))};
        // Every text view of each row must be empty after binding the item with no fields.
        for (View row : rows) {
            for (int id : new int[]{R.id.item_test_title_tv, R.id.item_test_info_tv, R.id.item_test_see_tv}) {
                assertEquals("", ((TextView) row.findViewById(id)).getText().toString());
            }
        }
        View paid = recycled(new MainTabAdapter(new ArrayList<>(MainScreens.<GetTestModel.DataBean>list(
                "[{'version':'xgss','haveSeen':1,'img':'{base}/img/7e57c2.png'},{'version':'none','haveSeen':2}]",
                new TypeToken<List<GetTestModel.DataBean>>() {}.getType())), null));
        // The row of MainTabAdapter must have item_test_time_tv cleared after binding its second
        // item.
        assertEquals("", ((TextView) paid.findViewById(R.id.item_test_time_tv)).getText().toString());
    }

    @Test
    public void reviewModeListsDailyTestsAndTheReportPageTakesItsType() throws Exception {
        // Set before startMain so MainActivity builds the alternate pages.
        AppConfig.useHuaweiFalsePages = true;
        MainActivity activity = MainScreens.startMain();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        MainScreens.idle();
        ClassifyListFalseOneFragment list = (ClassifyListFalseOneFragment) page.getChildFragmentManager().getFragments().get(0);
        // The alternate first page lists six daily tests, and a tap opens the daily test tip.
        assertTrue(MainScreens.await(() -> count(list.recyclerView) == 6));
        list.recyclerView.getChildAt(0).findViewById(R.id.item_main_fl).performClick();
        assertEquals(DailyTestTipActivity.class.getName(), MainScreens.nextStarted().getComponent().getClassName());
        activity.selectTab(1);
        MainScreens.idle();
        ((HuaWeiFalsePageTwo) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).actionView.performClick();
        assertEquals(MainScreens.BASE + "/h5/test?version=zyxg", MainScreens.nextStarted().getDataString());

        Intent report = new Intent(RuntimeEnvironment.getApplication(), HuaweiFalseORActivity.class).putExtra("type", 2);
        HuaweiFalseORActivity reports = Robolectric.buildActivity(HuaweiFalseORActivity.class, report).setup().get();
        // Type 2 gives the report screen the report-list title.
        assertEquals("报告列表", ((TextView) reports.findViewById(R.id.header_title)).getText().toString());
    }
}
