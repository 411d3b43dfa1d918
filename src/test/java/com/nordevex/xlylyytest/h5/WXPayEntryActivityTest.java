/*
 * Feeds WXPayEntryActivity an intent shaped like the one WeChat returns after a payment the user
 * left, and checks the result reaches an open PrivacyWebActivity page. The intent carries a
 * PayResp bundle plus the message extras and checksum the WeChat SDK checks before handing the
 * response on. With MainActivity.wxApi cleared and AdCache.wxApi set, the entry screen has only
 * the AdCache API to handle the intent with.
 */
package com.nordevex.xlylyytest.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.nordevex.xlylyytest.MainActivity;
import com.nordevex.xlylyytest.splash.PrivacyWebActivity;
import com.nordevex.xlylyytest.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.AdCache;

/** Issue 7 job 4: WeChat's pay result comes back to the page that paid, and the entry screen closes. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /** The intent WeChat sends back after a payment the user left (errCode -2). */
    private static Intent wechatResult() {
        Bundle bundle = new Bundle();
        PayResp resp = new PayResp();
        // errCode -2 is what the page must later receive as code.
        resp.errCode = -2;
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        // The checksum is computed from the same content, SDK version and package that go into the
        // extras, so those three values must change together.
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 5);
    }

    @Test
    public void theResultReachesThePageThroughTheSplashApiWhenMainDidNotRun() throws Exception {
        // wxApi is static and may be left over from another test. Clearing it leaves AdCache.wxApi
        // the only API object set.
        MainActivity.wxApi = null;
        AdCache.wxApi = WXAPIFactory.createWXAPI(RuntimeEnvironment.getApplication(), "YOUR_WECHAT_APP_ID", false);
        PrivacyWebActivity page = WebPages.open(WebPages.BASE + "/h5/test?version=xgss", 1);
        // Order id 5 must come back in the callback, showing the result went to this page's
        // fragment.
        page.webFragment.wxTestOrderId = 5;

        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, wechatResult()).setup().get();
        WebPages.idle();
        // The entry screen finishes itself once it has handled the result.
        assertTrue(entry.isFinishing());
        String script = WebPages.lastScript(page);
        assertTrue(script, script.startsWith("javascript:onAppCreatePayCallback("));
        JSONObject result = new JSONObject(script.substring("javascript:onAppCreatePayCallback(".length(), script.length() - 2));
        assertEquals(-2, result.getInt("code"));
        assertEquals(5, result.getInt("testOrderId"));
    }
}
