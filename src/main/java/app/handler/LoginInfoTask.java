/*
 * A UI-thread task for JsBridge whose mode picks one of two jobs. Mode 0 parses the string as a
 * colour and paints the title bar. Any other mode sends login and device details to the page's
 * loginInfoRet function. The string field holds a colour in mode 0 and the channel otherwise.
 */
package app.handler;

import com.nordevex.xlylyytest.R;
import com.nordevex.xlylyytest.ui.fragment.WebViewFragment;

import device.AppVersionHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginInfoTask implements Runnable {
    public final int mode;
    public final JsBridge bridge;
    public final String channel;

    public LoginInfoTask(JsBridge androidJsBridge, String str, int i) {
        this.mode = i;
        this.bridge = androidJsBridge;
        this.channel = str;
    }

    @Override
    public final void run() {
        JsBridge androidJsBridge = this.bridge;
        String str = this.channel;
        switch (this.mode) {
            case 0:
                // A malformed string, such as an empty one, leaves the bar's colour as it is.
                try {
                    // parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB", e.g. "#FF0000"
                    // paints opaque red.
                    androidJsBridge.fragment.getView().findViewById(R.id.title_bar).setBackgroundColor(android.graphics.Color.parseColor(str));
                } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                return;
            default:
                WebViewFragment webViewFragment = androidJsBridge.fragment;
                try {
                    // Fragment fields are read when the task runs, not when it is posted.
                    // JSONObject.put with a null value removes the key, so a null token or
                    // deviceId is left out of the JSON.
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("packageName", webViewFragment.packageName);
                    jSONObject.put("channel", str);
                    jSONObject.put("version", webViewFragment.appVersion);
                    jSONObject.put("token", webViewFragment.deviceToken);
                    jSONObject.put("devicePlatform", "android");
                    jSONObject.put("deviceSystem", AppVersionHelper.getSystemVersion());
                    jSONObject.put("deviceBrand", AppVersionHelper.getBrand());
                    jSONObject.put("deviceModel", AppVersionHelper.getModel());
                    jSONObject.put("deviceId", webViewFragment.deviceId);
                    String str2 = "javascript:loginInfoRet(" + jSONObject + ");";
                    android.util.Log.d("JS Code", "Executing: " + str2);
                    android.webkit.WebView webView = webViewFragment.webView;
                    // Without a WebView the login info is built and logged but never delivered.
                    if (webView != null) {
                        webView.evaluateJavascript(str2, new JsResultLogger(androidJsBridge, 0));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
