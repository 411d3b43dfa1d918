/*
 * Calls WebJsBridge methods the way the page's window.Android would, and checks the effect in the
 * app or the script sent back. Login info returns through loginInfoRet with the stored token.
 * Header calls change the title, bar colour and visibility, with bad colours ignored. openLink
 * starts a VIEW intent, and onTestCompleted marks the daily task done on the server.
 */
package com.nordevex.xlylyytest.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.nordevex.xlylyytest.splash.PrivacyWebActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.handler.WebJsBridge;
import config.AppConfig;

/** Issue 7 job 2: what the page asks through window.Android reaches the app, and the answer reaches the page. */
@RunWith(RobolectricTestRunner.class)
public class WebJsBridgeTest {

    @Test
    public void loginInfoGoesBackToThePage() throws Exception {
        String token = WebPages.login("bridge-device");
        PrivacyWebActivity activity = WebPages.open(WebPages.BASE + "/h5/test?version=xgss", 1);
        WebPages.bridge(activity).getLoginInfo();
        WebPages.idle();
        String script = WebPages.lastScript(activity);
        // The answer must be one object passed to loginInfoRet, so the JSON is what remains after
        // the prefix and the final ");".
        assertTrue(script, script.startsWith("javascript:loginInfoRet({") && script.endsWith("});"));
        JSONObject info = new JSONObject(script.substring("javascript:loginInfoRet(".length(), script.length() - 2));
        // The token matches the one login stored in preferences, so the bridge reads it from
        // there.
        assertEquals(token, info.getString("token"));
        assertEquals("com.nordevex.xlylyytest", info.getString("packageName"));
        assertEquals("android", info.getString("devicePlatform"));
    }

    @Test
    public void headerFollowsThePage() {
        PrivacyWebActivity activity = WebPages.open(WebPages.BASE + "/h5/test?version=xgss", 1);
        WebJsBridge bridge = WebPages.bridge(activity);
        View header = activity.findViewById(2131297483);
        bridge.setHeaderBarTitle("性格色彩");
        bridge.setHeaderBarBackGroundColor("#FF0000");
        // a colour the page gets wrong leaves the bar as it is
        bridge.setHeaderBarBackGroundColor("");
        bridge.setHeaderBarBackGroundColor("red-ish");
        bridge.showHeaderBarBackIcon(false);
        bridge.showHeaderBar(false);
        // The checks follow one idle so any work the bridge queued on the main looper has run.
        WebPages.idle();
        assertEquals("性格色彩", activity.webFragment.titleView.getText().toString());
        // 0xFFFF0000 is #FF0000 with full alpha.
        assertEquals(0xFFFF0000, ((ColorDrawable) header.getBackground()).getColor());
        assertEquals(View.GONE, activity.webFragment.backButton.getVisibility());
        assertEquals(View.GONE, header.getVisibility());
    }

    @Test
    public void linksOpenOutsideAndACompletedTestFinishesTheDailyTask() throws Exception {
        String token = WebPages.login("task-device");
        PrivacyWebActivity activity = WebPages.open(WebPages.BASE + "/h5/test?version=xgss", 1);
        WebJsBridge bridge = WebPages.bridge(activity);
        bridge.openLink("https://example.org/x");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/x", browser.getDataString());

        // everydayTaskId 1 picks the task to complete. The server's list must then show entry 0
        // with status 1, polled because the report is sent in the background.
        AppConfig.everydayTaskId = 1;
        bridge.onTestCompleted();
        assertTrue(WebPages.await(() -> {
            try {
                return new JSONObject(WebPages.get("/api/getEverydayTask", token)).getJSONArray("data").getJSONObject(0).getInt("status") == 1;
            } catch (Exception e) {
                return false;
            }
        }));
    }
}
