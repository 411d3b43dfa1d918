/*
 * Turns a numeric payment result code into a JSON callback for the WebView page and passes
 * unrecognised codes through unchanged. evaluateJavascript must run on the WebView's thread, which
 * is why the work is a Runnable.
 */
package app.handler;

import com.nordevex.xlylyytest.ui.fragment.WebViewFragment2;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;

/**
 * Reports a native payment result to the page as JSON with type 1. Mode 0 calls onPayCallback. Any
 * other mode calls onAppCreatePayCallback and also adds the fragment's wxTestOrderId under the key
 * testOrderId.
 */
public final class PayResultTask implements Runnable {
    /**
     * 0, -2, -4 and -5 get their own fixed messages; any other value is sent with a generic error
     * message.
     */
    public final int code;
    public final int mode;
    public final WebViewFragment2 fragment;

    public PayResultTask(WebViewFragment2 webViewFragment2, int i, int i2) {
        this.mode = i2;
        this.fragment = webViewFragment2;
        this.code = i;
    }

    @Override
    public final void run() {
        int i2 = this.code;
        WebViewFragment2 webViewFragment2 = this.fragment;
        switch (this.mode) {
            case 0:
                int i3 = WebViewFragment2.defaultIndex;
                webViewFragment2.getClass();
                JSONObject jSONObject = new JSONObject();
                try {
                    String appId = AppConfig.appId;
                    jSONObject.put("type", Integer.valueOf(1));
                    // E.g. -2 yields {"type":1,"code":-2,"msg":"用户取消支付"}, while an unlisted -1
                    // keeps code -1 and gets "支付异常".
                    if (i2 == 0) {
                        jSONObject.put("code", 0);
                        jSONObject.put("msg", "支付成功");
                    } else if (i2 == -2) {
                        jSONObject.put("code", -2);
                        jSONObject.put("msg", "用户取消支付");
                    } else if (i2 == -4) {
                        jSONObject.put("code", -4);
                        jSONObject.put("msg", "用户拒绝了授权请求");
                    } else if (i2 == -5) {
                        jSONObject.put("code", -5);
                        jSONObject.put("msg", "支付不支持");
                    } else {
                        // The raw code is kept, so the page sees the original value, e.g. 7 stays
                        // 7.
                        jSONObject.put("code", Integer.valueOf(i2));
                        jSONObject.put("msg", "支付异常");
                    }
                    String jSONObject2 = jSONObject.toString();
                    android.webkit.WebView webView = webViewFragment2.webView;
                    // A null WebView drops the result; nothing is queued for later.
                    if (webView != null) {
                        webView.evaluateJavascript("javascript:onPayCallback(" + jSONObject2 + ");", new JsResultLogger(null, 2));
                    }
                } catch (JSONException e) {
                    // The exception is only printed, and the page gets no callback for this
                    // payment.
                    e.printStackTrace();
                }
                return;
            default:
                int i4 = WebViewFragment2.defaultIndex;
                webViewFragment2.getClass();
                JSONObject jSONObject3 = new JSONObject();
                try {
                    String appId = AppConfig.appId;
                    jSONObject3.put("type", Integer.valueOf(1));
                    // wxTestOrderId is read when the task runs; if it is null, put removes the key
                    // and testOrderId is absent.
                    jSONObject3.put("testOrderId", webViewFragment2.wxTestOrderId);
                    if (i2 == 0) {
                        jSONObject3.put("code", 0);
                        jSONObject3.put("msg", "支付成功");
                    } else if (i2 == -2) {
                        jSONObject3.put("code", -2);
                        jSONObject3.put("msg", "用户取消支付");
                    } else if (i2 == -4) {
                        jSONObject3.put("code", -4);
                        jSONObject3.put("msg", "用户拒绝了授权请求");
                    } else if (i2 == -5) {
                        jSONObject3.put("code", -5);
                        jSONObject3.put("msg", "支付不支持");
                    } else {
                        jSONObject3.put("code", Integer.valueOf(i2));
                        jSONObject3.put("msg", "支付异常");
                    }
                    String jSONObject4 = jSONObject3.toString();
                    android.webkit.WebView webView2 = webViewFragment2.webView;
                    if (webView2 != null) {
                        webView2.evaluateJavascript("javascript:onAppCreatePayCallback(" + jSONObject4 + ");", new JsResultLogger(null, 0));
                        return;
                    }
                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
