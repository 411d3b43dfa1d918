/*
 * Robolectric tests that build MainActivity through MainScreens.startMain after setUp has logged a
 * device in at the local StubServer. Each test then checks the bottom navigation RecyclerView, the
 * fragment in fragment_container, the dialogs and toasts it shows, or the AppConfig and
 * PreferenceStore values it writes. AppConfig's flags are static and are read when an activity is
 * created. Tests therefore set the flags before each startMain, and tearDown puts them back. Every
 * click is followed by MainScreens.idle so that work posted to the paused main looper has run
 * before the assertions read the screen.
 */
package com.nordevex.xlylyytest.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.nordevex.xlylyytest.MainActivity;
import com.nordevex.xlylyytest.R;
import com.nordevex.xlylyytest.ui.fragment.ClassifyFragment;
import com.nordevex.xlylyytest.ui.fragment.MyFragment;
import com.nordevex.xlylyytest.ui.fragment.TestRollFragment;
import com.nordevex.xlylyytest.ui.fragment.huaweiFalsePage.HuaWeiFalsePageOne;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import config.AppConfig;
import dialog.PopupDialog;
import storage.PreferenceStore;
import dialog.RedEnvelopeDialog;

/** Issue 5 jobs 1-2: the bottom tabs, the hidden dialog, double back, and what MainActivity loads on create. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // The device_token stored here must exist before any MainActivity is created, because
        // onCreate asks the server for the daily task and the user with that token.
        MainScreens.login();
    }

    @After
    public void tearDown() {
        // All three flags are static fields, so a value set by one test would otherwise carry into
        // the next test run in the same JVM.
        AppConfig.hideClassify = false;
        AppConfig.useHuaweiFalsePages = false;
        AppConfig.showRedEnvelope = false;
    }

    /**
     * Returns whatever fragment sits in fragment_container now, or null if there is none; the type
     * is Object because callers only test it with instanceof.
     */
    private static Object shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static TextView tabTitle(MainActivity activity, int position) {
        // getChildAt indexes the laid-out child views, so this relies on the tab at that adapter
        // position being on screen and in adapter order.
        return activity.navigationRecycler.getChildAt(position).findViewById(R.id.item_main_title_tv);
    }

    @Test
    public void tabsFollowTheFlagsAndATapOrSelectTabSwapsTheFragment() {
        MainActivity activity = MainScreens.startMain();
        // With both flags false, three tabs are built, the second is titled as the classify tab,
        // and TestRollFragment is shown first.
        assertEquals(3, activity.navigationRecycler.getAdapter().getItemCount());
        assertEquals("分类", tabTitle(activity, 1).getText().toString());
        assertTrue(shown(activity) instanceof TestRollFragment);

        activity.navigationRecycler.getChildAt(1).performClick();
        MainScreens.idle();
        assertTrue(shown(activity) instanceof ClassifyFragment);
        // After the tap, the tapped tab's title takes the selected colour and the other titles
        // keep the unselected one.
        assertEquals(Color.parseColor("#FFFF741E"), tabTitle(activity, 1).getCurrentTextColor());
        assertEquals(Color.parseColor("#CCCCCC"), tabTitle(activity, 0).getCurrentTextColor());

        activity.selectTab(2);
        MainScreens.idle();
        assertTrue(shown(activity) instanceof MyFragment);

        // The flags are read on creation, so a new activity is started after each change; with
        // hideClassify the classify tab is gone and position 1 holds MyFragment.
        AppConfig.hideClassify = true;
        activity = MainScreens.startMain();
        assertEquals(2, activity.navigationRecycler.getAdapter().getItemCount());
        activity.navigationRecycler.getChildAt(1).performClick();
        MainScreens.idle();
        assertTrue(shown(activity) instanceof MyFragment);

        // hideClassify is still true at this point, so the count of four tabs is with both flags
        // set, and the first tab shows HuaWeiFalsePageOne.
        AppConfig.useHuaweiFalsePages = true;
        activity = MainScreens.startMain();
        assertEquals(4, activity.navigationRecycler.getAdapter().getItemCount());
        assertEquals("免费自测", tabTitle(activity, 0).getText().toString());
        assertTrue(shown(activity) instanceof HuaWeiFalsePageOne);
    }

    @Test
    public void fiveMoreTapsOnTheSelectedTabOpenTheHiddenDialog() {
        MainActivity activity = MainScreens.startMain();
        View home = activity.navigationRecycler.getChildAt(0);
        // Home is already the selected tab, so these are four taps on the selected tab and must
        // not open the dialog; the fifth tap does.
        for (int i = 0; i < 4; i++) {
            home.performClick();
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof PopupDialog);
        home.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PopupDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsAndOnceOnlyWarns() {
        MainActivity activity = MainScreens.startMain();
        // The first press only shows the warning toast and sets backPressedOnce; the activity is
        // not finishing.
        activity.onBackPressed();
        assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Moving the main looper 2100 ms, just past the two-second window, runs the delayed reset,
        // so backPressedOnce is false again.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertFalse(activity.backPressedOnce);

        // This press opens a new two-second window, so the press inside the try below counts as
        // the second one and exits.
        activity.onBackPressed();
        SecurityManager before = System.getSecurityManager();
        // The exit path calls System.exit(0). This manager turns that call into a
        // SecurityException so the test JVM keeps running. Its empty checkPermission lets every
        // other check pass, which includes putting the previous manager back in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            activity.onBackPressed();
            // This is reached only if onBackPressed returned without calling System.exit.
            throw new AssertionError("the second press did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // finish was called before the exit was attempted, so the activity is finishing even
        // though exit threw.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onCreateLoadsTheDailyTaskAndTheUserAndShowsTheRedEnvelopeOnce() throws Exception {
        // The task id is reset to 0 so the wait below can only pass after the activity has stored
        // the server's task id of 1.
        AppConfig.everydayTaskId = 0;
        AppConfig.showRedEnvelope = true;
        PreferenceStore prefs = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        MainActivity activity = MainScreens.startMain();

        assertTrue(ShadowDialog.getLatestDialog() instanceof RedEnvelopeDialog);
        // Showing the red envelope also stores show_red_envelop as true, and that stored flag is
        // what keeps the second activity below from showing it again.
        assertTrue(prefs.getBoolean("show_red_envelop"));
        // The task and the user arrive on OkHttp threads, so await polls for up to about five
        // seconds while running the main looper.
        assertTrue(MainScreens.await(() -> AppConfig.everydayTaskId == 1 && !prefs.getString("user_name").isEmpty()));
        assertEquals(30, AppConfig.dailyPoints);
        assertNotNull(MainActivity.wxApi);

        // Recorded dialogs are cleared so the first activity's RedEnvelopeDialog cannot decide the
        // check; showRedEnvelope is still true, so only the stored flag hides it.
        ShadowDialog.reset();
        MainScreens.startMain();
        assertFalse(ShadowDialog.getLatestDialog() instanceof RedEnvelopeDialog);
    }
}
