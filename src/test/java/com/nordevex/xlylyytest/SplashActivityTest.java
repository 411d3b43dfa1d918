/*
 * Drives SplashActivity under Robolectric against the stub server on port 18080, with
 * PreferenceStore as the state the activity and the tests share. The privacy_dialog_shown flag
 * decides whether the consent dialog shows, and device_token records the device login.
 * Asynchronous steps are waited for with await, which advances the main looper while network
 * threads finish. The next screen is read from the application's queue of started activities. Some
 * tests call applySystemControl directly with a hand-built body to check where each control type
 * lands in the AppConfig and AdConfigStore statics. Because those statics outlive a test, the
 * switches are reset in finally.
 */
package com.nordevex.xlylyytest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.function.Supplier;

import ad.AdCache;
import app.webview.AgentCallback;
import config.AdConfigStore;
import config.AppConfig;
import dialog.LoadingDialog;
import storage.PreferenceStore;
import token.TokenManager;

/** Start-up (issue 3): consent on the first launch, config and device login, the way on to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Application app;
    private PreferenceStore prefs;

    @Before
    public void setUp() {
        // Runs before every test, so the activity's requests always find the server on 18080, the
        // same port StartApp uses.
        server.StubServer.start(18080);
        app = RuntimeEnvironment.getApplication();
        // The same store the activity writes, so flags set here decide its launch path and its
        // writes can be asserted.
        prefs = PreferenceStore.getInstance(app);
    }

    /** Lets the main looper run (its clock going on) until the value is there; the requests run on OkHttp's threads. */
    private static <T> T await(Supplier<T> value) {
        // Ten-second wall-clock limit. Each round moves the looper clock 50 ms and then sleeps 20
        // ms of real time so responses from other threads can be posted.
        long until = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T v = value.get();
            // A value counts as ready when it is non-null and not Boolean.FALSE, so the same
            // helper waits both for objects and for boolean conditions such as isFinishing.
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    private static LoadingDialog consentDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing LoadingDialog counts; a dismissed or different dialog gives null, which
        // keeps await polling.
        return dialog instanceof LoadingDialog && dialog.isShowing() ? (LoadingDialog) dialog : null;
    }

    private Intent nextStarted() {
        // Each call pops one queued intent, so a second call returns the next one or null.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstLaunchAsksConsentAndAgreeLogsTheDeviceInAndGoesToMain() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoadingDialog dialog = await(SplashActivityTest::consentDialog);
        // The dialog is up while the flag is still unset; it is written only after the agree
        // click, as the check further down shows.
        assertFalse(prefs.getBoolean("privacy_dialog_shown"));

        dialog.findViewById(R.id.privacy_agree).performClick();

        Intent next = await(this::nextStarted);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(prefs.getBoolean("privacy_dialog_shown"));
        // A non-empty token in preferences and the same token in TokenManager show that the login
        // finished before MainActivity was queued.
        assertFalse(prefs.getString("device_token").isEmpty());
        assertEquals(prefs.getString("device_token"), TokenManager.getToken());
        // Finishing can come on a later looper turn than the start of MainActivity, so it is
        // awaited rather than asserted.
        await(activity::isFinishing);
    }

    @Test
    public void disagreeClosesTheAppWithoutConsent() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(SplashActivityTest::consentDialog).findViewById(R.id.privacy_disagree).performClick();

        // Disagree finishes at once, with no looper time. No token is stored, because the login
        // waits for consent.
        assertTrue(activity.isFinishing());
        assertFalse(prefs.getBoolean("privacy_dialog_shown"));
        assertTrue(prefs.getString("device_token").isEmpty());
    }

    @Test
    public void laterLaunchLogsTheDeviceInRegistersWeChatAndGoesToMainWithAdsOff() {
        // With the flag already set, no consent dialog shows and the launch goes straight to
        // config and login.
        prefs.putBoolean("privacy_dialog_shown", true);
        Robolectric.buildActivity(SplashActivity.class).setup();

        Intent next = await(this::nextStarted);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The token may be stored after MainActivity's intent is queued, so it is awaited on its
        // own.
        await(() -> !prefs.getString("device_token").isEmpty());
        assertNotNull(AdCache.wxApi);
    }

    @Test
    public void laterLaunchWithAdsOnShowsTheSplashAdThroughTheSdkChainThenGoesToMain() {
        prefs.putBoolean("privacy_dialog_shown", true);
        // System properties live for the whole JVM, so this one is set only inside the try and
        // cleared in finally.
        System.setProperty("server.ads", "true");
        try {
            SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

            // The splash ad counts as shown once splashContainer has a child view; only after that
            // is MainActivity expected.
            await(() -> activity.splashContainer.getChildCount() > 0);
            Intent next = await(this::nextStarted);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            System.clearProperty("server.ads");
        }
    }

    @Test
    public void configFetchRetriesTwoSecondsApartAndGoesToMainAfterTheThirdRetry() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoadingDialog first = await(SplashActivityTest::consentDialog);
        AgentCallback callback = new AgentCallback(3, true, activity);

        // A failure raises retryCount to 1 at once and schedules a retry. After 1900 ms of looper
        // time the count is still 1; the next 100 ms reaches the 2000 ms mark and the retried
        // fetch runs, after which the count is back to 0.
        callback.onFailure(new IOException("offline"));
        assertEquals(1, activity.retryCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(1, activity.retryCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        await(() -> activity.retryCount == 0);
        // The retried fetch shows a fresh consent dialog, a different instance from the first, and
        // starts no activity.
        await(() -> consentDialog() != null && consentDialog() != first);
        assertTrue(nextStarted() == null);

        // With retryCount set to 3, matching the 3 given to the callback, the next failure queues
        // MainActivity at once, with no looper time needed.
        activity.retryCount = 3;
        callback.onFailure(new IOException("offline"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void systemControlAppliesTheLastEntryForThisAppUnderTheNamesItsReadersUse() throws JSONException {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(SplashActivityTest::consentDialog);
        JSONObject ads = new JSONObject().put("splash", new JSONObject().put("type", 2))
                .put("appid", new JSONObject().put("csj", "c1").put("gdt", "").put("ks", ""))
                .put("home_insert_screen", new JSONObject().put("type", 3)).put("daily_test_tip_xxl", new JSONObject())
                .put("daily_test_result_banner", new JSONObject()).put("daily_test_reward", new JSONObject())
                .put("mine_insert_screen", new JSONObject().put("type", 1));
        // Of the three 240 entries, other.app and the one tagged 9.9.9 do not apply here, so the
        // banner list ends as the single image a. The 241 items sort 1 and 5 come out with high
        // first, so the larger sort value leads.
        JSONArray control = new JSONArray()
                .put(entry(1, "", "", "false"))
                .put(entry(240, "other.app", "", "[{\"image\":\"x\"}]"))
                .put(entry(240, "com.nordevex.xlylyytest", "", "[{\"image\":\"a\"}]"))
                .put(entry(240, "com.nordevex.xlylyytest", "9.9.9", "[{\"image\":\"v\"}]"))
                .put(entry(241, "", "", "[{\"text\":\"low\",\"sort\":1},{\"text\":\"high\",\"sort\":5}]"))
                .put(entry(218, "", "", ads.toString()));
        // The reply shape the parser reads: code 200 and the control array under
        // data.systemControl.
        String body = new JSONObject().put("code", 200).put("data", new JSONObject().put("systemControl", control)).toString();

        // Called directly with false as the third argument. It queues MainActivity before
        // returning, so the final check needs no await.
        SplashActivity.applySystemControl(activity, body, false);

        assertEquals(1, AppConfig.bannerList.size());
        assertEquals("a", AppConfig.bannerList.get(0).getImage());
        assertEquals("high", AppConfig.textRollList.get(0).getText());
        // The 218 keys land in fields of other names: splash in splashAd, home_insert_screen in
        // adConfig, mine_insert_screen in advertInfo, and appid.csj in csjAppId.
        assertEquals(2, AdConfigStore.splashAd.type);
        assertEquals(3, AdConfigStore.adConfig.type);
        assertEquals(1, AdConfigStore.advertInfo.type);
        assertEquals("c1", AdConfigStore.csjAppId);
        assertFalse(AdConfigStore.adsEnabled);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void systemControlSwitchesReachMainActivitysTabs() throws JSONException {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(SplashActivityTest::consentDialog);
        try {
            for (String review : new String[]{"false", "true"}) {
                // Types 254 and 255 stay true while 264 flips. With 264 true, MainActivity shows 4
                // navigation items, opens HuaWeiFalsePageOne and sets isAuditMode. With 264 false
                // it shows 2 items and opens TestRollFalseFragment.
                JSONArray control = new JSONArray().put(entry(254, "", "", "true")).put(entry(255, "", "", "true"))
                        .put(entry(264, "", "", review));
                String body = new JSONObject().put("code", 200)
                        .put("data", new JSONObject().put("systemControl", control)).toString();
                SplashActivity.applySystemControl(activity, body, false);

                // Built from the intent that applySystemControl queued, so MainActivity reads the
                // switches just applied.
                MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
                Object shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                assertEquals(review.equals("true") ? 4 : 2, main.navigationRecycler.getAdapter().getItemCount());
                assertEquals(review.equals("true") ? "HuaWeiFalsePageOne" : "TestRollFalseFragment",
                        shown.getClass().getSimpleName());
                assertEquals(review.equals("true"), AdConfigStore.isAuditMode);
            }
        } finally {
            // These static switches outlive the test, so they are reset even when an assertion
            // fails.
            AppConfig.useTestRollFalse = AppConfig.hideClassify = AppConfig.useHuaweiFalsePages = false;
            AdConfigStore.isAuditMode = false;
        }
    }

    @Test
    public void aNonNumericAdIntervalStillGoesOnToMain() throws JSONException {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(SplashActivityTest::consentDialog);
        // Type 220 carries text that is not a number; the launch must still end at MainActivity.
        JSONArray control = new JSONArray().put(entry(220, "", "", "often"));
        String body = new JSONObject().put("code", 200).put("data", new JSONObject().put("systemControl", control)).toString();

        SplashActivity.applySystemControl(activity, body, false);

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aSplashRestoredAfterProcessDeathRunsTheLaunchAgain() {
        // Passing a Bundle makes onCreate see saved state, as after process death; the launch
        // still shows the consent dialog.
        Robolectric.buildActivity(SplashActivity.class).setup(new Bundle());
        await(SplashActivityTest::consentDialog);

        prefs.putBoolean("privacy_dialog_shown", true);
        // Same restored start with consent already given: MainActivity follows as on a plain
        // launch.
        Robolectric.buildActivity(SplashActivity.class).setup(new Bundle());
        assertEquals(MainActivity.class.getName(), await(this::nextStarted).getComponent().getClassName());
    }

    private static JSONObject entry(int type, String packageName, String versions, String configuration) throws JSONException {
        // Channel is always empty. Empty package and versions make an entry apply to any app, as
        // the 241 and 218 entries show.
        return new JSONObject().put("type", type).put("packageName", packageName).put("versions", versions)
                .put("channel", "").put("configuration", configuration);
    }

    @Test
    public void launcherIntentOnANonRootSplashFinishesIt() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher);
        // Set before create, so onCreate already sees a splash that is not the task root.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.create();

        // A launcher intent on a non-root splash finishes it during onCreate, with no looper time.
        assertTrue(controller.get().isFinishing());
    }
}
