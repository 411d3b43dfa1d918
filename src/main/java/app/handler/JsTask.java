/*
 * Applies one page request to the fragment behind a WebJsBridge: run reads the fragment from
 * bridge and either switches its back button or title bar, or answers the page with app and device
 * data. The answer is a JSON object passed to the page's loginInfoRet function through the
 * fragment's WebView, and the evaluation result goes to a JsResultLogger.
 */
package app.handler;

import android.view.View;

import com.nordevex.xlylyytest.R;
import com.nordevex.xlylyytest.ui.fragment.WebViewFragment2;

import device.AppVersionHelper;

import org.json.JSONException;
import org.json.JSONObject;

import util.ChannelUtil;

/**
 * Runs a bridge call on the UI thread. Mode 0 shows the back button and 1 hides it (GONE), 2 shows
 * the header bar and 3 hides it, 4 sends the login info to the page as loginInfoRet({...}).
 */
public final class JsTask implements Runnable {
    public final int mode;
    public final WebJsBridge bridge;

    public JsTask(WebJsBridge bridge, int mode) {
        this.mode = mode;
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        WebViewFragment2 fragment = this.bridge.fragment;
        switch (this.mode) {
            case 0:
                fragment.backButton.setImageResource(R.mipmap.black_back);
                fragment.backButton.setVisibility(View.VISIBLE);
                return;
            case 1:
                fragment.backButton.setImageResource(R.mipmap.black_back);
                fragment.backButton.setVisibility(View.GONE);
                return;
            case 2:
                fragment.getView().findViewById(R.id.title_bar).setVisibility(View.VISIBLE);
                return;
            case 3:
                fragment.getView().findViewById(R.id.title_bar).setVisibility(View.GONE);
                return;
            // Every mode other than 0 to 3 takes this branch, not just 4.
            default:
                // A fragment that is not attached has no context, so no reply is built.
                if (fragment.getContext() == null) {
                    return;
                }
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("packageName", fragment.getContext().getPackageName());
                    jSONObject.put("channel", ChannelUtil.getChannel(fragment.getContext()));
                    jSONObject.put("version", AppVersionHelper.getVersionName(fragment.getContext()));
                    jSONObject.put("token", fragment.deviceToken);
                    jSONObject.put("devicePlatform", "android");
                    jSONObject.put("deviceSystem", AppVersionHelper.getSystemVersion());
                    jSONObject.put("deviceBrand", AppVersionHelper.getBrand());
                    jSONObject.put("deviceModel", AppVersionHelper.getModel());
                    jSONObject.put("deviceId", AppVersionHelper.getDeviceId(fragment.getContext()));
                    // A JSONObject prints as a JSON object literal, so the page gets it as one
                    // argument, e.g. loginInfoRet({"devicePlatform":"android", ...}); under
                    // evaluateJavascript the javascript: prefix parses as a statement label and
                    // does not stop the call.
                    String str = "javascript:loginInfoRet(" + jSONObject + ");";
                    android.util.Log.d("JS Code", "Executing: " + str);
                    // Without a WebView the built data is only logged.
                    if (fragment.webView != null) {
                        fragment.webView.evaluateJavascript(str, new JsResultLogger(this.bridge, 0));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
