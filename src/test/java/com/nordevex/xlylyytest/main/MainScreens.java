/*
 * Helpers shared by the main-screen tests. login starts StubServer on port 18080, logs in a fresh
 * device id and stores the returned token under device_token, which is the key the app reads. get
 * makes a blocking OkHttp GET against BASE and serves both login and the tests' direct checks of
 * the server. startMain, idle and await drive Robolectric's paused main looper, because server
 * replies come back on other threads. homeConfig fills AppConfig's static lists by parsing JSON
 * whose {base} markers are replaced with BASE.
 */
package com.nordevex.xlylyytest.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nordevex.xlylyytest.MainActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import config.AppConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import storage.PreferenceStore;

/** What the main-screen tests share: a device logged in at the stand-in server, the main screen, waiting. */
final class MainScreens {
    /**
     * This port must match the one passed to StubServer.start in login.
     */
    static final String BASE = "http://127.0.0.1:18080";

    /** Logs a device in at the stand-in server and stores its token as the app does; returns the token. */
    static String login() throws Exception {
        server.StubServer.start(18080);
        // System.nanoTime gives each call its own device id, so every test logs in a new device;
        // the token is the data field of the JSON reply.
        String token = new JSONObject(get("/api/deviceLogin?deviceId=" + System.nanoTime(), "")).getString("data");
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putString("device_token", token);
        return token;
    }

    static String get(String path, String token) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(5, TimeUnit.SECONDS).build();
        // The token header is sent even when it is empty, as login does before it has a token;
        // try-with-resources closes the response once the body has been read.
        try (Response response = client.newCall(new Request.Builder().url(BASE + path).header("token", token).build()).execute()) {
            return response.body().string();
        }
    }

    static MainActivity startMain() {
        // setup drives create, start, resume and visible; idle then runs whatever those callbacks
        // posted to the main looper.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The lists that the splash screen takes from the config, as the stand-in server's config has them. */
    static <T> List<T> list(String json, Type type) {
        // The replace runs first, so every {base} marker becomes an address on the local server
        // before Gson parses the single-quoted JSON below into the given list type.
        return new Gson().fromJson(json.replace("{base}", BASE), type);
    }

    /**
     * These lists are static, so they stay set for later tests in the same JVM until something
     * overwrites them.
     */
    static void homeConfig() {
        AppConfig.bannerList = list("[{'image':'{base}/img/7e57c2.png','uri':'{base}/h5/topic'},{'image':'{base}/img/26a69a.png','uri':'{base}/h5/main'}]",
                new TypeToken<List<com.nordevex.xlylyytest.model.MainBannerModel>>() {}.getType());
        AppConfig.textRollList = list("[{'text':'每天一测，更懂自己一点','sort':1}]",
                new TypeToken<List<com.nordevex.xlylyytest.model.TextRollModel>>() {}.getType());
        AppConfig.floatImageList = list("[{'image':'{base}/img/ec407a.png','uri':'{base}/h5/test?version=lags','title':'恋爱观'},"
                + "{'image':'{base}/img/42a5f5.png','uri':'{base}/h5/test?version=zyxg','title':'职业性格'}]",
                new TypeToken<List<com.nordevex.xlylyytest.model.TestFloatImage>>() {}.getType());
        AppConfig.hotTestList = list("[{'image':'{base}/img/8d6e63.png','uri':'{base}/h5/test?version=xgss','title':'你是什么性格色彩'},"
                + "{'image':'{base}/img/5c6bc0.png','uri':'{base}/h5/test?version=lags','title':'你的恋爱观是怎样的'}]",
                new TypeToken<List<com.nordevex.xlylyytest.model.HotTestList>>() {}.getType());
        AppConfig.testUrls = list("[{'version':'xgss','price':'9.9','url':'{base}/h5/test?version=xgss','sort':4}]",
                new TypeToken<List<com.nordevex.xlylyytest.model.TestH5Url>>() {}.getType());
    }

    static Intent nextStarted() {
        // Each call removes and returns the oldest intent that has not been read yet, or null if
        // no activity was started, so each intent can be read only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void idle() {
        // idle runs only the tasks that are already due; delayed tasks wait until the looper's
        // clock is advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers come back on OkHttp's threads). */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 100 rounds of 50 ms, about five seconds, and returns at once if
        // the condition already holds; the final check gives the result after the last idle.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        return condition.getAsBoolean();
    }
}
