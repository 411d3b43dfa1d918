/*
 * Helpers the H5 tests share. open builds PrivacyWebActivity from url and type extras, and bridge
 * and lastScript read the WebView's shadow. login and get talk to the local server on port 18080.
 * Answers that arrive on other threads are waited for with await, which alternates sleeping with
 * running the main looper, while idle only runs what is already queued.
 */
package com.nordevex.xlylyytest.h5;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.nordevex.xlylyytest.splash.PrivacyWebActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import app.handler.WebJsBridge;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import storage.PreferenceStore;

/** What the H5 tests share: opening the page container as the app does, and the stand-in server. */
final class WebPages {
    /**
     * Must match the port that login starts the server on.
     */
    static final String BASE = "http://127.0.0.1:18080";

    static PrivacyWebActivity open(String url, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyWebActivity.class)
                .putExtra("url", url).putExtra("type", type);
        ActivityController<PrivacyWebActivity> controller = Robolectric.buildActivity(PrivacyWebActivity.class, intent).setup();
        // Runs tasks posted during setup, so the fragment and its page load are done before the
        // test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The object the page reaches as window.Android. */
    static WebJsBridge bridge(PrivacyWebActivity activity) {
        return (WebJsBridge) shadowOf(activity.webFragment.webView).getJavascriptInterface("Android");
    }

    static String lastScript(PrivacyWebActivity activity) {
        // Null while nothing has been evaluated yet. Polling callers wrap it in String.valueOf for
        // that reason.
        return shadowOf(activity.webFragment.webView).getLastEvaluatedJavascript();
    }

    /** Logs a device in at the stand-in server and stores its token as the app does; returns the token. */
    static String login(String deviceId) throws Exception {
        // The server is started here, so tests that query it log in first.
        server.StubServer.start(18080);
        String token = new JSONObject(get("/api/deviceLogin?deviceId=" + deviceId, "")).getString("data");
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putString("device_token", token);
        return token;
    }

    static String get(String path, String token) throws Exception {
        // A new client with a 5-second read timeout per call, so a server that hangs fails the
        // test instead of blocking it.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(5, TimeUnit.SECONDS).build();
        // The token header is sent even when empty, as for the login call. try-with-resources
        // closes the response once its body is read.
        try (Response response = client.newCall(new Request.Builder().url(BASE + path).header("token", token).build()).execute()) {
            return response.body().string();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers come back on OkHttp's and worker threads). */
    static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds. The condition is checked once more
        // after the loop, so the result reflects the state after the last idle.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }
}
