/*
 * Sends the result of a payment made outside the page back to the WebView fragment's page as JSON
 * with type 2. The map's resultStatus picks the code and message. Mode 0 calls the page's
 * onPayCallback, and any other mode calls onAppCreatePayCallback. evaluateJavascript must run on
 * the WebView's thread, so the task has to be posted there.
 */
package app.handler;

import com.nordevex.xlylyytest.ui.fragment.WebViewFragment2;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;

public final class AlipayResultTask implements Runnable {
    /**
     * 0 selects onPayCallback; every other value selects onAppCreatePayCallback.
     */
    public final int mode;
    public final WebViewFragment2 fragment;

    /**
     * Values are cast to String outside the try, so a non-String value throws ClassCastException
     * instead of being caught.
     */
    public final java.util.Map resultMap;

    public AlipayResultTask(WebViewFragment2 webViewFragment2, java.util.Map map, int i) {
        this.mode = i;
        this.fragment = webViewFragment2;
        this.resultMap = map;
    }

    @Override
    public final void run() {
        java.util.Map map = this.resultMap;
        WebViewFragment2 webViewFragment2 = this.fragment;
        switch (this.mode) {
            case 0:
                int i2 = WebViewFragment2.defaultIndex;
                webViewFragment2.getClass();
                String str = (String) map.get("resultStatus");
                String str2 = (String) map.get("result");
                String str3 = (String) map.get("memo");
                JSONObject jSONObject = new JSONObject();
                try {
                    String appId = AppConfig.appId;
                    jSONObject.put("type", Integer.valueOf(2));
                    // "9000" gives code 0 and "6001" gives code -2. Anything else, including a
                    // missing or null status, gives code -1, e.g. "4000" yields
                    // {"type":2,"code":-1,"msg":"支付异常"}.
                    if ("9000".equals(str)) {
                        jSONObject.put("code", 0);
                        jSONObject.put("msg", "支付成功");
                    } else if ("6001".equals(str)) {
                        jSONObject.put("code", -2);
                        jSONObject.put("msg", "用户取消支付");
                    } else {
                        jSONObject.put("code", -1);
                        jSONObject.put("msg", "支付异常");
                    }
                    // The JSON text is spliced in as the call's argument, so "9000" runs
                    // onPayCallback({"type":2,"code":0,"msg":"支付成功"}).
                    String jSONObject2 = jSONObject.toString();
                    android.webkit.WebView webView = webViewFragment2.webView;
                    // With no WebView on the fragment, the result is dropped without notice.
                    if (webView != null) {
                        webView.evaluateJavascript("javascript:onPayCallback(" + jSONObject2 + ");", new JsResultLogger(null, 4));
                        return;
                    }
                    return;
                } catch (JSONException unused) {
                    // A JSONException is swallowed, and the page gets no callback.
                    return;
                }
            default:
                int i3 = WebViewFragment2.defaultIndex;
                webViewFragment2.getClass();
                String str4 = (String) map.get("resultStatus");
                String str5 = (String) map.get("result");
                String str6 = (String) map.get("memo");
                JSONObject jSONObject3 = new JSONObject();
                try {
                    String appId = AppConfig.appId;
                    jSONObject3.put("type", Integer.valueOf(2));
                    // Any mode other than 0 adds aliTestOrderId as testOrderId and calls
                    // onAppCreatePayCallback.
                    jSONObject3.put("testOrderId", webViewFragment2.aliTestOrderId);
                    // Same mapping as mode 0. If aliTestOrderId is null, put removes the key and
                    // testOrderId is left out of the JSON.
                    if ("9000".equals(str4)) {
                        jSONObject3.put("code", 0);
                        jSONObject3.put("msg", "支付成功");
                    } else if ("6001".equals(str4)) {
                        jSONObject3.put("code", -2);
                        jSONObject3.put("msg", "用户取消支付");
                    } else {
                        jSONObject3.put("code", -1);
                        jSONObject3.put("msg", "支付异常");
                    }
                    String jSONObject4 = jSONObject3.toString();
                    android.webkit.WebView webView2 = webViewFragment2.webView;
                    if (webView2 != null) {
                        webView2.evaluateJavascript("javascript:onAppCreatePayCallback(" + jSONObject4 + ");", new JsResultLogger(null, 1));
                        return;
                    }
                    return;
                } catch (JSONException unused2) {
                    return;
                }
        }
    }
}
