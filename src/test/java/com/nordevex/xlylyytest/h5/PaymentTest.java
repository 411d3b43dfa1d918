/*
 * Drives the pay-order calls of the H5 container against the local server on port 18080 and checks
 * what comes back to the page. Each test opens the test page through WebPages and calls
 * WebJsBridge methods as the page would. It then waits for the evaluated script and parses its
 * JSON argument with answer. The cases cover the busy flag and loading dialog of an Alipay order,
 * the query text sent for an order, the report when WeChat is missing, and results relayed from a
 * page-made Alipay call and from a posted VxAliPay event.
 */
package com.nordevex.xlylyytest.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.nordevex.xlylyytest.event.Event;
import com.nordevex.xlylyytest.event.EventBus;
import com.nordevex.xlylyytest.splash.PrivacyWebActivity;

import org.json.JSONObject;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.handler.WebJsBridge;

/** Issue 7 jobs 3 and 4: paying from the page goes through the order endpoints and stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * Parses the object that the last evaluated script passed to function. The script must have
     * the form javascript:fn({...}); so cutting the prefix and the last two characters ")" and ";"
     * leaves the JSON. For example, "javascript:onPayCallback({"code":-2});" gives {"code":-2}.
     * The assert prints the script and fails when nothing was evaluated or another function was
     * called.
     */
    private static JSONObject answer(PrivacyWebActivity activity, String function) throws Exception {
        String script = WebPages.lastScript(activity);
        assertTrue(script, script != null && script.startsWith("javascript:" + function + "("));
        return new JSONObject(script.substring(("javascript:" + function + "(").length(), script.length() - 2));
    }

    @Test
    public void alipayOrderIsCreatedAndTheCancelledPaymentReachesThePage() throws Exception {
        String token = WebPages.login("alipay-device");
        PrivacyWebActivity activity = WebPages.open(WebPages.BASE + "/h5/test?version=xgss", 1);
        WebJsBridge bridge = WebPages.bridge(activity);
        // a tap while an order is being made is ignored
        activity.webFragment.canCreateOrder = false;
        // While canCreateOrder is false the call must open no dialog. The flag is set back to true
        // before the second call so that one goes through.
        bridge.appCreatePayOrder("1", "", "", "2");
        WebPages.idle();
        assertNull(ShadowDialog.getLatestDialog());
        activity.webFragment.canCreateOrder = true;

        bridge.appCreatePayOrder("1", "", "", "2");
        WebPages.idle();
        // The latest dialog after the accepted call is the loading dialog. It is kept so the test
        // can check that it has closed once the callback reaches the page.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        assertTrue(WebPages.await(() -> String.valueOf(WebPages.lastScript(activity)).contains("onAppCreatePayCallback")));
        JSONObject result = answer(activity, "onAppCreatePayCallback");
        // In both order tests type equals the fourth argument: "2" here and "1" in the WeChat
        // test. Code -2 is the cancelled result.
        assertEquals(2, result.getInt("type"));
        assertEquals(-2, result.getInt("code"));
        assertFalse(loading.isShowing());
        int orderId = result.getInt("testOrderId");
        JSONObject status = new JSONObject(WebPages.get("/api/token/getOrderPayStatus?orderId=" + orderId, token));
        // orderPayStatus 1 is the unpaid state that the class comment requires after a cancelled
        // payment.
        assertEquals(1, status.getJSONObject("data").getInt("orderPayStatus"));
        // The server must not answer code 200 for the id one past the new order. This shows that
        // the status query checks the id instead of accepting any id.
        assertFalse(WebPages.get("/api/token/getOrderPayStatus?orderId=" + (orderId + 1), token).contains("\"code\":200"));
    }

    @Test
    public void orderTextsReachTheServerWhole() throws Exception {
        WebPages.login("order-text-device");
        PrivacyWebActivity activity = WebPages.open(WebPages.BASE + "/h5/test?version=xgss", 1);
        // the stand-in server prints each request it gets
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            // The referrer and expand values hold +, &, # and non-ASCII text, which a query string
            // changes or cuts unless the app encodes them.
            WebPages.bridge(activity).appCreatePayOrder("1", "C++", "爱情&婚姻 #2", "2");
            assertTrue(WebPages.await(() -> String.valueOf(WebPages.lastScript(activity)).contains("onAppCreatePayCallback")));
        } finally {
            System.setOut(out);
        }
        // Keeps the query after the first createAppTestOrderAli path, up to the space that ends it
        // in the printed request line. Each pair is split on its first "=", so a key without a
        // value maps to "".
        String line = printed.toString("UTF-8").split("/api/token/createAppTestOrderAli\\?")[1].split(" ")[0];
        Map<String, String> params = new HashMap<>();
        for (String pair : line.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
        }
        // The assertions fix the mapping: the first argument becomes id, the second referrer and
        // the third expand.
        assertEquals("1", params.get("id"));
        assertEquals("爱情&婚姻 #2", params.get("expand"));
        assertEquals("C++", params.get("referrer"));
    }

    @Test
    public void wechatOrderWithoutWechatIsReportedAndAnsweredUnsupported() throws Exception {
        String token = WebPages.login("wechat-device");
        PrivacyWebActivity activity = WebPages.open(WebPages.BASE + "/h5/test?version=xgss", 1);
        WebPages.bridge(activity).appCreatePayOrder("2", "", "", "1");
        assertTrue(WebPages.await(() -> String.valueOf(WebPages.lastScript(activity)).contains("onAppCreatePayCallback")));
        JSONObject result = answer(activity, "onAppCreatePayCallback");
        assertEquals(1, result.getInt("type"));
        // Code -5 is the answer when WeChat is unavailable. A testOrderId above 0 shows the order
        // was still created before that check.
        assertEquals(-5, result.getInt("code"));
        assertTrue(result.getInt("testOrderId") > 0);
        // the missing WeChat is reported to the server
        assertTrue(WebPages.await(() -> {
            try {
                return WebPages.get("/api/token/getUserCustomData", token).contains("没有微信");
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void pageMadeAlipayOrderAndWechatResultsAreRelayed() throws Exception {
        PrivacyWebActivity activity = WebPages.open(WebPages.BASE + "/h5/test?version=xgss", 1);
        // invokeAlipayPay takes an order string the page built itself. Its answer goes to
        // onPayCallback, not onAppCreatePayCallback.
        WebPages.bridge(activity).invokeAlipayPay("app_id=x&out_trade_no=7");
        assertTrue(WebPages.await(() -> String.valueOf(WebPages.lastScript(activity)).contains("onPayCallback")));
        assertEquals(-2, answer(activity, "onPayCallback").getInt("code"));

        // wxTestOrderId is set by hand as the order a WeChat result belongs to. Posting
        // VxAliPay(-2) must make the fragment answer with that id and the cancel message.
        activity.webFragment.wxTestOrderId = 9;
        EventBus.post(new Event.VxAliPay(-2));
        WebPages.idle();
        JSONObject result = answer(activity, "onAppCreatePayCallback");
        assertEquals(9, result.getInt("testOrderId"));
        assertEquals("用户取消支付", result.getString("msg"));
    }
}
