/*
 * Tests of the pages reached from MyFragment and MyFragmentFalse, and of AboutMyActivity and
 * DailyBenefitsActivity, run against StubServer with the device that setUp logs in. tap clicks a
 * view, runs the main looper and takes the next started intent, so each assertion reads the intent
 * its own tap produced. setUp points privacyUrl and userAgreementUrl at server addresses, so
 * intents can be compared with them directly. The token kept from setUp lets a test ask the server
 * what the app sent for this device.
 */
package com.nordevex.xlylyytest.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nordevex.xlylyytest.MainActivity;
import com.nordevex.xlylyytest.R;
import com.nordevex.xlylyytest.splash.PrivacyWebActivity;
import com.nordevex.xlylyytest.ui.activity.AboutMyActivity;
import com.nordevex.xlylyytest.ui.activity.DailyBenefitsActivity;
import com.nordevex.xlylyytest.ui.activity.HuaweiFalseORActivity;
import com.nordevex.xlylyytest.event.Event;
import com.nordevex.xlylyytest.event.EventBus;
import com.nordevex.xlylyytest.ui.fragment.MyFragment;
import com.nordevex.xlylyytest.ui.fragment.huaweiFalsePage.MyFragmentFalse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.network.HttpRequest;
import config.AppConfig;
import storage.PreferenceStore;

/** Issue 6: the "my" pages and their taps, the feedback sheet, About and the daily benefits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyPagesTest {
    /**
     * This is the token of the device logged in by setUp; the feedback test uses it to read that
     * device's stored data from the server.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        token = MainScreens.login();
        AppConfig.privacyUrl = MainScreens.BASE + "/h5/privacy";
        AppConfig.userAgreementUrl = MainScreens.BASE + "/h5/agreement";
    }

    @After
    public void tearDown() {
        // Only the flag this class changes is reset; the two URLs are set again in every setUp.
        AppConfig.useHuaweiFalsePages = false;
    }

    private static MyFragment myPage() {
        // Index 2 is MyFragment only when there are three tabs, that is, with hideClassify and
        // useHuaweiFalsePages both false.
        MainActivity activity = MainScreens.startMain();
        activity.selectTab(2);
        MainScreens.idle();
        return (MyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static Intent tap(View view) {
        view.performClick();
        MainScreens.idle();
        // Returns null if the tap started no activity, and takes only one intent even if the tap
        // started more.
        return MainScreens.nextStarted();
    }

    @Test
    public void theUserComesFromTheServerIntoItsOwnViews() throws Exception {
        MyFragment page = myPage();
        // The name is filled from the server's user reply on a background thread, so the test
        // waits until it carries the expected prefix.
        assertTrue(MainScreens.await(() -> page.nameText.getText().toString().startsWith("用户")));
        assertEquals("0", page.goldText.getText().toString());
        assertEquals(View.GONE, page.vipImage.getVisibility());
        assertEquals(View.INVISIBLE, page.giftImage.getVisibility());

        // Posting GetAccumulativeGold makes the page read AppConfig.gold again; idle runs anything
        // the post left on the main looper before the text is read.
        AppConfig.gold = 25;
        EventBus.post(new Event.GetAccumulativeGold());
        MainScreens.idle();
        assertEquals("25", page.goldText.getText().toString());
    }

    @Test
    public void eachTapOpensItsPage() throws Exception {
        MyFragment page = myPage();
        // the page's own user request is answered before the last tap leaves the page
        assertTrue(MainScreens.await(() -> HttpRequest.CLIENT.dispatcher().runningCallsCount()
                + HttpRequest.CLIENT.dispatcher().queuedCallsCount() == 0));
        // inviteLayout and, later, settingsImage both open AboutMyActivity.
        assertEquals(AboutMyActivity.class.getName(), tap(page.inviteLayout).getComponent().getClassName());
        // walletLayout and taskLayout open the same PrivacyWebActivity and are told apart by url
        // and by type 1 or 2.
        Intent privacy = tap(page.walletLayout);
        assertEquals(PrivacyWebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(AppConfig.privacyUrl, privacy.getStringExtra("url"));
        assertEquals(1, privacy.getIntExtra("type", 0));
        Intent agreement = tap(page.taskLayout);
        assertEquals(AppConfig.userAgreementUrl, agreement.getStringExtra("url"));
        assertEquals(2, agreement.getIntExtra("type", 0));
        assertEquals(DailyBenefitsActivity.class.getName(), tap(page.vipImage).getComponent().getClassName());
        // signLayout fires an ACTION_VIEW intent instead of naming a screen in the app.
        assertEquals(Intent.ACTION_VIEW, tap(page.signLayout).getAction());
        assertEquals(AboutMyActivity.class.getName(), tap(page.settingsImage).getComponent().getClassName());
        MainActivity activity = (MainActivity) page.getActivity();
        // shareImage starts no activity; it switches MainActivity back to TestRollFragment in the
        // same container.
        tap(page.shareImage);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof com.nordevex.xlylyytest.ui.fragment.TestRollFragment);
    }

    @Test
    public void feedbackAsksForTextThenSendsItAndCloses() throws Exception {
        MyFragment page = myPage();
        // rewardLayout opens the feedback sheet as a Dialog, which is found as the latest dialog
        // shown.
        page.rewardLayout.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        // With the field empty, submit only shows a toast and the sheet stays open.
        sheet.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());

        ((EditText) sheet.findViewById(R.id.et_content)).setText("希望多一些测试");
        // With text entered, submit closes the sheet and sends the text in the background, so the
        // test polls the server's stored data for this token until the text appears.
        sheet.findViewById(R.id.btn_submit).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(MainScreens.await(() -> {
            try {
                return MainScreens.get("/api/token/getUserCustomData", token).contains("希望多一些测试");
            } catch (Exception e) {
                return false;
            }
        }));

        // Opening the sheet again gives a new latest dialog, and its close button dismisses it.
        page.rewardLayout.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.close).performClick();
        assertFalse(again.isShowing());
    }

    @Test
    public void reviewModeMyPageOpensTheReportListsByType() {
        // With useHuaweiFalsePages there are four tabs, and index 3 holds MyFragmentFalse.
        AppConfig.useHuaweiFalsePages = true;
        MainActivity activity = MainScreens.startMain();
        activity.selectTab(3);
        MainScreens.idle();
        MyFragmentFalse page = (MyFragmentFalse) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // homeIcon opens HuaweiFalseORActivity with type 1, mineIcon and taskLayout open it with
        // type 2, and signInLayout carries privacyUrl.
        Intent first = tap(page.homeIcon);
        assertEquals(HuaweiFalseORActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(1, first.getIntExtra("type", 0));
        assertEquals(2, tap(page.mineIcon).getIntExtra("type", 0));
        assertEquals(2, tap(page.taskLayout).getIntExtra("type", 0));
        assertEquals(AppConfig.privacyUrl, tap(page.signInLayout).getStringExtra("url"));
    }

    @Test
    public void aboutShowsTheVersionAndOpensBothAgreements() {
        // The version text and both agreement links are built on creation; the links are two
        // ClickableSpans in one text.
        AboutMyActivity about = Robolectric.buildActivity(AboutMyActivity.class).setup().get();
        assertEquals("当前版本:1.0.0", about.versionText.getText().toString());
        Spanned links = (Spanned) about.agreementText.getText();
        ClickableSpan[] spans = links.getSpans(0, links.length(), ClickableSpan.class);
        // getSpans is not relied on to return spans in text order, so the span starting at 0 is
        // taken as the first; it opens the agreement with type 2, and the other span opens type 1.
        ClickableSpan first = links.getSpanStart(spans[0]) == 0 ? spans[0] : spans[1];
        ClickableSpan second = first == spans[0] ? spans[1] : spans[0];

        first.onClick(about.agreementText);
        Intent agreement = MainScreens.nextStarted();
        assertEquals(AppConfig.userAgreementUrl, agreement.getStringExtra("url"));
        assertEquals(2, agreement.getIntExtra("type", 0));
        second.onClick(about.agreementText);
        assertEquals(1, MainScreens.nextStarted().getIntExtra("type", 0));

        // backButton finishes the activity without starting another.
        about.backButton.performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void dailyBenefitsShowTheServersDaysAndASignInMovesTheProgress() throws Exception {
        DailyBenefitsActivity page = Robolectric.buildActivity(DailyBenefitsActivity.class).setup().get();
        // The day rewards, progress text and task status come from the server reply on another
        // thread, hence each await.
        assertTrue(MainScreens.await(() -> page.everydayTextSeven.getText().toString().contains("+30")));
        assertTrue(MainScreens.await(() -> page.progressText.getText().length() > 0));
        assertEquals(0, page.progressBar.getProgress());
        assertTrue(MainScreens.await(() -> page.taskStatusText.getText().toString().contains("0/2")));

        // Signing in moves the progress to 1, swaps the button for the done text, stores
        // sign_receive and, once the reply arrives, shows 10 points.
        page.signinButton.performClick();
        assertTrue(MainScreens.await(() -> page.progressBar.getProgress() == 1));
        assertEquals(View.GONE, page.signinButton.getVisibility());
        assertEquals(View.VISIBLE, page.signinDoneText.getVisibility());
        assertTrue(PreferenceStore.getInstance(page).getBoolean("sign_receive"));
        assertTrue(MainScreens.await(() -> "10".equals(page.pointsText.getText().toString())));

        // giftIcon hides giftLayout; testButton starts MainActivity and finishes this activity.
        page.giftIcon.performClick();
        assertEquals(View.GONE, page.giftLayout.getVisibility());
        page.testButton.performClick();
        assertEquals(MainActivity.class.getName(), MainScreens.nextStarted().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void claimsOfAnotherDayAreClearedAndTodaysStay() {
        PreferenceStore prefs = PreferenceStore.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        // A last_date in the past makes the activity treat the stored claim as another day's.
        prefs.putString("last_date", "2000-01-01");
        prefs.putBoolean("sign_receive", true);
        // On creation the old sign_receive is cleared and the sign-in button shows again.
        DailyBenefitsActivity yesterday = Robolectric.buildActivity(DailyBenefitsActivity.class).setup().get();
        assertFalse(prefs.getBoolean("sign_receive"));
        assertEquals(View.VISIBLE, yesterday.signinButton.getVisibility());

        // Set again after the first activity has run, the claim now counts as today's: signinState
        // is 2 and the button stays hidden.
        prefs.putBoolean("sign_receive", true);
        DailyBenefitsActivity today = Robolectric.buildActivity(DailyBenefitsActivity.class).setup().get();
        assertEquals(2, today.signinState);
        assertEquals(View.GONE, today.signinButton.getVisibility());
    }
}
