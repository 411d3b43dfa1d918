/*
 * Each test runs under Robolectric, where tasks queued on the main looper run only when idle
 * advances its clock. The load time limits run on RxJava's computation scheduler, which setUp
 * replaces with a TestScheduler that moves only through advanceTimeBy. Placements are parsed by
 * Gson from the same JSON shape the server's config uses. Most tests loop over the three platforms
 * with one activity and container, then check the events a callback records, the text placed on
 * screen, and whether dialogs and containers close.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.selberen.library_business.bean.advert.AdvertInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import config.AdConfigStore;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import kotlin.jvm.internal.Ref;

/**
 * The ad layer as the app calls it (AdLoader.loadAdvert, AdCache.show, AdContainerCallback), on the three SDK
 * stand-ins, with placements as the server's type-218 config gives them. The countdown runs on a TestScheduler.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    /**
     * setUp installs this as the computation scheduler, so countdowns measured there move only
     * when a test calls advanceTimeBy.
     */
    private final TestScheduler countdown = new TestScheduler();
    private Activity activity;
    private FrameLayout container;

    /** The results as an AdEventCallback gets them: "ad p" (ready or rewarded), "show p", "close p", "error p id msg". */
    static final class Results implements AdEventCallback {
        final List<String> events = new ArrayList<>();
        View view;

        /**
         * A click is recorded as "close", and the tests expect a close as the last event once an
         * ad ends.
         */
        @Override
        public void onAdClick(int platform) {
            events.add("close " + platform);
        }

        @Override
        public void onAdError(int platform, int code, String codeId, String message) {
            events.add("error " + platform + " " + codeId + " " + message);
        }

        @Override
        public void onAdShow(int platform) {
            events.add("show " + platform);
        }

        /**
         * Keeps the delivered view so the Kuaishou splash case can add it to the container itself.
         */
        @Override
        public void onAdView(int platform, int height, View view) {
            events.add("ad " + platform);
            this.view = view;
        }
    }

    /**
     * Installs the scheduler handler before any load, so every Rx timer uses countdown. Ads are
     * switched on and all three app ids set on every run, because the last test switches ads off.
     * Kuaishou is initialised here, before any load, just as the splash does it in ActionTask.
     */
    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> countdown);
        AdConfigStore.adsEnabled = true;
        AdConfigStore.csjAppId = "5000001";
        AdConfigStore.gdtAppId = "1100001";
        AdConfigStore.ksAppId = "900001";
        KsAdSDK.init(RuntimeEnvironment.getApplication(), new SdkConfig.Builder().appId("900001").build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        // Restores RxJava's default schedulers so the TestScheduler does not carry over into other
        // test classes.
        RxJavaPlugins.reset();
    }

    /** A placement as the server's type-218 config gives it; ids "x,y" are enabled code ids. */
    private static AdvertInfoBean bean(int type, int coverType, String csj, String gdt, String ks) {
        // type is the platform tried first, where 1 is csj, 2 gdt and 3 ks, matching the text
        // arrays, and 0 loads nothing. Each placement has a 3 s timeout, preload off and an empty
        // circle_cover. The tests that expect a second platform pass cover type 2.
        return new Gson().fromJson("{\"type\":" + type + ",\"cover_type\":" + coverType + ",\"timeout\":3,\"preload\":false,"
                + "\"circle_cover\":[],\"code_ids\":{\"csj\":" + ids(csj) + ",\"gdt\":" + ids(gdt) + ",\"ks\":" + ids(ks) + "}}",
                AdvertInfoBean.class);
    }

    /**
     * ids("a,b") gives [{"id":"a","enabled":true,"ar":0}, {"id":"b",...}] through
     * ArrayList.toString, whose ", " separator is still valid JSON. An empty string gives [], and
     * the ids are not escaped.
     */
    private static String ids(String ids) {
        List<String> entries = new ArrayList<>();
        for (String id : ids.isEmpty() ? new String[0] : ids.split(",")) {
            entries.add("{\"id\":\"" + id + "\",\"enabled\":true,\"ar\":0}");
        }
        return entries.toString();
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by millis and runs every task then due, so idle(0) runs
        // only what is already queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The first text shown in the view tree. */
    private static String text(View view) {
        // Searches depth first, and a TextView with text wins. A subtree with no text returns "",
        // which the loop skips to try the next child.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                return text;
            }
        }
        return "";
    }

    private AdContainerCallback containerCallback(View fallback) {
        // The fallback is wrapped in an ObjectRef as AdContainerCallback expects. The final
        // argument 1 is the feed setting, the same one UiThreadTask kind 20 passes.
        Ref.ObjectRef<View> fallbackView = new Ref.ObjectRef<>();
        fallbackView.element = fallback;
        return new AdContainerCallback(container, fallbackView, 1);
    }

    @Test
    public void splashAdIsDeliveredShownAndClosedOnEachPlatform() {
        for (int platform = 1; platform <= 3; platform++) {
            Results results = new Results();
            // Loading alone must report only the ready event for this platform; nothing is on
            // screen until the container is cleared and the ad shown.
            AdCache.loader.loadAdvert(activity, 1, bean(platform, 0, "csj-splash-1", "gdt-splash-1", "7001"), container, results);
            idle(0);
            assertEquals(Arrays.asList("ad " + platform), results.events);
            container.removeAllViews();
            // what the splash screen's callback does with each platform's ad
            if (platform == 1) {
                AdCache.splashAd.showSplashView(container);
            } else if (platform == 2) {
                AdCache.gdtSplashAd.showAd(container);
            } else {
                container.addView(results.view);
            }
            idle(0);
            // The expected text ends with the platform's short name, picked by platform - 1 from
            // csj, gdt and ks.
            assertEquals("广告 开屏 " + new String[]{"csj", "gdt", "ks"}[platform - 1], text(container));
            // Three seconds on the main looper end the splash, so its close must be the newest
            // event.
            idle(3000);
            assertEquals("close " + platform, results.events.get(results.events.size() - 1));
        }
    }

    @Test
    public void insertScreenAdShowsOverThePageOnEachPlatform() {
        for (int platform = 1; platform <= 3; platform++) {
            // AdCache.show opens an interstitial dialog over the activity. The newest dialog must
            // be showing the platform's text, and it must close after 3 s.
            AdCache.show(activity, bean(platform, 0, "csj-insert-1", "gdt-insert-1", "7002"));
            idle(0);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("广告 插屏 " + new String[]{"csj", "gdt", "ks"}[platform - 1], text(dialog.getWindow().getDecorView()));
            idle(3000);
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void feedAndBannerFillTheContainerAndATapClosesThem() {
        // Each pair is {ad type, platform}: feed (3) on all three platforms and banner (2) on csj
        // and gdt. Banner loads pass final argument 0 and feed loads pass 1, as UiThreadTask does.
        int[][] loads = {{3, 1}, {3, 2}, {3, 3}, {2, 1}, {2, 2}};
        for (int[] load : loads) {
            AdCache.loader.loadAdvert(activity, load[0], bean(load[1], 0, "csj-1", "gdt-1", "7003"), container,
                    new AdContainerCallback(container, new Ref.ObjectRef<>(), load[0] == 2 ? 0 : 1));
            idle(0);
            assertEquals(View.VISIBLE, container.getVisibility());
            String ad = text(container);
            assertTrue(ad, ad.startsWith("广告 ") && ad.endsWith(new String[]{"csj", "gdt", "ks"}[load[1] - 1]));
            View view = container.getChildAt(0);
            // Walks down first children until it finds a view with a click listener, so the ad's
            // clickable view must lie on that chain. The click must both hide the container and
            // remove its children.
            while (!view.hasOnClickListeners()) {
                view = ((ViewGroup) view).getChildAt(0);
            }
            view.performClick();
            idle(0);
            assertEquals(View.GONE, container.getVisibility());
            assertEquals(0, container.getChildCount());
        }
    }

    @Test
    public void rewardVideoGrantsTheRewardThenCloses() {
        for (int platform = 1; platform <= 3; platform++) {
            Results results = new Results();
            // A reward load needs no container. The newest dialog shows the video text, and after
            // 3 s the events must arrive in the order show, ad, close.
            AdCache.loader.loadAdvert(activity, 4, bean(platform, 0, "csj-reward-1", "gdt-reward-1", "7004"), null, results);
            idle(0);
            assertEquals("广告 激励视频 " + new String[]{"csj", "gdt", "ks"}[platform - 1],
                    text(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
            idle(3000);
            assertEquals(Arrays.asList("show " + platform, "ad " + platform, "close " + platform), results.events);
        }
    }

    @Test
    public void aFailedCodeIdIsFollowedByTheNextOne() {
        // csj's first id fails and its second succeeds, so the next code id of the same platform
        // is tried before gdt.
        AdCache.loader.loadAdvert(activity, 3, bean(1, 2, "fail-1,csj-2", "gdt-1", ""), container, containerCallback(null));
        idle(0);
        assertEquals("广告 信息流 csj", text(container));
    }

    @Test
    public void whenAPlatformFailsTheSecondOneIsLoaded() {
        // With both csj ids failing, the load moves on to gdt.
        AdCache.loader.loadAdvert(activity, 3, bean(1, 2, "fail-1,fail-2", "gdt-1", ""), container, containerCallback(null));
        idle(0);
        assertEquals("广告 信息流 gdt", text(container));

        AdvertInfoBean circle = bean(1, 2, "fail-1", "gdt-1", "7005");
        // circle_cover "csj,ks" sets what follows after csj fails: ks is loaded even though gdt
        // also has an enabled id.
        circle.circle_cover = Arrays.asList("csj,ks");
        AdCache.loader.loadAdvert(activity, 3, circle, container, containerCallback(null));
        idle(0);
        assertEquals("广告 信息流 ks", text(container));
    }

    @Test
    public void theFinalErrorReachesTheCallerOnce() {
        TextView fallback = new TextView(activity);
        // When every platform fails, the fallback view is put in the container as its first child.
        AdCache.loader.loadAdvert(activity, 3, bean(1, 2, "fail-1", "fail-2", ""), container, containerCallback(fallback));
        idle(0);
        assertEquals(fallback, container.getChildAt(0));

        Results results = new Results();
        AdvertInfoBean disabled = bean(1, 2, "fail-1", "gdt-1", "");
        // A disabled gdt id counts as that platform's error. The caller must receive only this
        // final error, with platform 2, the id and the disabled message, while csj's earlier
        // failure is never reported.
        disabled.code_ids.gdt.get(0).enabled = false;
        AdCache.loader.loadAdvert(activity, 3, disabled, container, results);
        idle(0);
        // Ten seconds of countdown, well past the 3 s timeout, give any late timer the chance to
        // fire, so a second error would show up here.
        countdown.advanceTimeBy(10, TimeUnit.SECONDS);
        idle(0);
        assertEquals(Arrays.asList("error 2 gdt-1 advert is disabled"), results.events);
    }

    @Test
    public void aLoadPastItsTimeLimitGivesWayToTheSecondPlatform() {
        Results results = new Results();
        // "slow-1" never answers, so no event arrives until the countdown moves 2 s and gdt's ad
        // is delivered. Ten more seconds on the main looper must bring no second ad.
        AdCache.loader.loadAdvert(activity, 3, bean(1, 2, "slow-1", "gdt-1", ""), container, results);
        idle(0);
        assertTrue(results.events.isEmpty());
        countdown.advanceTimeBy(2, TimeUnit.SECONDS);
        idle(0);
        assertEquals(Arrays.asList("ad 2"), results.events);
        idle(10000);
        assertEquals(Arrays.asList("ad 2"), results.events);
    }

    @Test
    public void adsSwitchedOffOrAPlacementOfTypeZeroLoadNothing() {
        Results results = new Results();
        // A placement of type 0, and any placement while adsEnabled is false, each give one error
        // with platform 0 and an empty code id, hence the two spaces in the expected text. Neither
        // load may create a dialog.
        AdCache.loader.loadAdvert(activity, 5, bean(0, 0, "csj-1", "gdt-1", ""), null, results);
        AdConfigStore.adsEnabled = false;
        AdCache.loader.loadAdvert(activity, 5, bean(1, 0, "csj-1", "gdt-1", ""), null, results);
        idle(3000);
        assertEquals(Arrays.asList("error 0  advert is dis enable", "error 0  advert is dis enable"), results.events);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
