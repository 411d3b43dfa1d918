/*
 * Checks how PrivacyWebActivity hosts its web fragment: the title chosen by the type extra, the
 * loaded URL, and the bridge registered as "Android" with JavaScript on. Back presses are tested
 * against the shadow WebView's history. The page's setCanGoBack decides between going back and
 * asking the page for its retention dialog, and backMain closes the screen. The last test repeats
 * the history case on a recreated activity.
 */
package com.nordevex.xlylyytest.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.nordevex.xlylyytest.R;
import com.nordevex.xlylyytest.splash.PrivacyWebActivity;
import com.nordevex.xlylyytest.ui.fragment.WebViewFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.handler.WebJsBridge;

/** Issue 7 job 1: the H5 container opens its page with title, bridge and back handling. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyWebActivityTest {

    @Test
    public void showsTheTitleOfItsTypeAndLoadsThePageWithTheBridge() {
        PrivacyWebActivity activity = WebPages.open(WebPages.BASE + "/h5/agreement", 2);
        // The title follows the type extra: type 2 shows the user-agreement title, and the second
        // page opened here uses type 1 and shows the privacy title.
        assertEquals("用户协议", activity.webFragment.titleView.getText().toString());
        assertEquals(View.VISIBLE, activity.webFragment.backButton.getVisibility());
        ShadowWebView web = shadowOf(activity.webFragment.webView);
        assertEquals(WebPages.BASE + "/h5/agreement", web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("Android") instanceof WebJsBridge);
        assertTrue(activity.webFragment.webView.getSettings().getJavaScriptEnabled());
        assertEquals("隐私协议", WebPages.open(WebPages.BASE + "/h5/privacy", 1).webFragment.titleView.getText().toString());
    }

    @Test
    public void backGoesThroughHistoryUnlessThePageLockedIt() {
        PrivacyWebActivity activity = WebPages.open(WebPages.BASE + "/h5/test?version=xgss", 1);
        // the page went on to a second page
        shadowOf(activity.webFragment.webView).pushEntryToHistory(WebPages.BASE + "/h5/test?version=xgss");
        shadowOf(activity.webFragment.webView).pushEntryToHistory(WebPages.BASE + "/h5/test?version=lags");
        WebJsBridge bridge = WebPages.bridge(activity);

        // While the page has locked back, a press evaluates showTestRetentionDialog and leaves the
        // activity open.
        bridge.setCanGoBack(false);
        activity.onBackPressed();
        WebPages.idle();
        assertEquals("javascript:showTestRetentionDialog();", WebPages.lastScript(activity));
        assertFalse(activity.isFinishing());

        bridge.setCanGoBack(true);
        activity.onBackPressed();
        // One goBack invocation shows that the press stepped back in the WebView instead of
        // closing the screen.
        assertEquals(1, shadowOf(activity.webFragment.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // backMain closes the container even with history left.
        bridge.backMain();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesThroughHistoryAfterTheActivityIsRecreated() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyWebActivity.class)
                .putExtra("url", WebPages.BASE + "/h5/privacy").putExtra("type", 1);
        // After recreate() the fragment is looked up by its container id and history is pushed on
        // that fragment's WebView. The back press must then reach the fragment that exists after
        // recreation.
        PrivacyWebActivity activity = Robolectric.buildActivity(PrivacyWebActivity.class, intent).setup().recreate().get();
        WebPages.idle();
        WebViewFragment2 page = (WebViewFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.fl_privacy_web);
        shadowOf(page.webView).pushEntryToHistory(WebPages.BASE + "/h5/privacy");
        shadowOf(page.webView).pushEntryToHistory(WebPages.BASE + "/h5/agreement");

        activity.onBackPressed();
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }
}
