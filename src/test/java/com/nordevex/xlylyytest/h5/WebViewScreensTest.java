/*
 * Covers the library's WebViewActivity and the app's WebViewFragment. The activity is opened with
 * url, title and title_color extras. Tests check the loaded URL, header text and colour, back
 * steps through history, and refusal of a non-web address. The fragment is added to a bare
 * AppCompatActivity with url and title arguments, and its JsBridge is called directly for the
 * header colour and login info.
 */
package com.nordevex.xlylyytest.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nordevex.xlylyytest.ui.fragment.WebViewFragment;
import com.selberen.library_webview.ui.activity.WebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.handler.JsBridge;

/** Issue 7 job 5: the library's web screen and the app's first web fragment. */
@RunWith(RobolectricTestRunner.class)
public class WebViewScreensTest {

    private static WebViewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", url).putExtra("title", "关于我们").putExtra("title_color", 0xFF3366FF);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Runs the work queued during setup so the page load and header are done before the
        // checks.
        WebPages.idle();
        return activity;
    }

    @Test
    public void webViewActivityLoadsItsPageUnderItsHeaderAndBackStepsThroughHistory() {
        WebViewActivity activity = open(WebPages.BASE + "/h5/about");
        assertEquals(WebPages.BASE + "/h5/about", shadowOf(activity.webView).getLastLoadedUrl());
        // The header's title is the first child of hbvTitle, and it takes its text and colour from
        // the extras.
        TextView title = (TextView) activity.hbvTitle.getChildAt(0);
        assertEquals("关于我们", title.getText().toString());
        assertEquals(0xFF3366FF, title.getCurrentTextColor());

        shadowOf(activity.webView).pushEntryToHistory(WebPages.BASE + "/h5/about");
        shadowOf(activity.webView).pushEntryToHistory(WebPages.BASE + "/h5/contact");
        // With two entries, handleBack goes back once and keeps the screen. After the direct
        // goBack, no page is left to go back to, so the second handleBack finishes.
        activity.handleBack();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.webView.goBack();
        activity.handleBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAddressThatIsNoWebPageIsRefused() {
        // An ftp address is refused with a toast and no WebView is created. handleBack must still
        // finish the screen while webView is null.
        WebViewActivity activity = open("ftp://127.0.0.1/a");
        assertEquals("无效的url地址", ShadowToast.getTextOfLatestToast());
        assertNull(activity.webView);
        activity.handleBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstWebFragmentKeepsAValidHeaderColourAndAnswersTheLoginInfoWithJson() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", WebPages.BASE + "/h5/privacy");
        args.putString("title", "隐私协议");
        fragment.setArguments(args);
        // commitNow creates the fragment's view and WebView before the assertions read them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(WebPages.BASE + "/h5/privacy", shadowOf(fragment.webView).getLastLoadedUrl());

        JsBridge bridge = (JsBridge) shadowOf(fragment.webView).getJavascriptInterface("Android");
        bridge.setHeaderBarBackGroundColor("#FF0000");
        // An empty colour after a valid one must leave the bar red.
        bridge.setHeaderBarBackGroundColor("");
        WebPages.idle();
        assertEquals(0xFFFF0000, ((ColorDrawable) fragment.getView().findViewById(2131297483).getBackground()).getColor());

        bridge.getLoginInfo();
        WebPages.idle();
        String script = shadowOf(fragment.webView).getLastEvaluatedJavascript();
        JSONObject info = new JSONObject(script.substring("javascript:loginInfoRet(".length(), script.length() - 2));
        assertEquals("com.nordevex.xlylyytest", info.getString("packageName"));
        // The fragment's channel field is what the page receives as channel.
        assertEquals(fragment.channel, info.getString("channel"));
    }
}
