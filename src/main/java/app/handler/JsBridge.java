/*
 * Methods the page's JavaScript can call. Calls arrive on a WebView background thread, so each UI
 * change is handed to the main thread as a small task. Login data goes back asynchronously through
 * the page's loginInfoRet function, not as a return value.
 */
package app.handler;

import com.nordevex.xlylyytest.ui.fragment.WebViewFragment;

public final class JsBridge {
    public final WebViewFragment fragment;

    public JsBridge(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @android.webkit.JavascriptInterface
    public void getLoginInfo() {
        android.util.Log.d("js回调", "开始调登陆");
        // Mode 1 makes LoginInfoTask build the login JSON; the fragment's channel is captured when
        // the task is created.
        LoginInfoTask loginInfoTask = new LoginInfoTask(this, this.fragment.channel, 1);
        this.fragment.getClass();
        new android.os.Handler(android.os.Looper.getMainLooper()).post(loginInfoTask);
    }

    @android.webkit.JavascriptInterface
    public void openLink(String str) {
        try {
            android.net.Uri parse = android.net.Uri.parse(str);
            android.content.Intent intent = new android.content.Intent("android.intent.action.VIEW", parse);
            intent.addCategory(android.content.Intent.CATEGORY_BROWSABLE);
            // Clearing component and selector leaves the activity to be chosen only by matching
            // the VIEW action, the BROWSABLE category and the URI.
            intent.setComponent(null);
            intent.setSelector(null);
            this.fragment.startActivity(intent);
        } catch (Exception e) {
            // A null link, or one no app can open, is printed and ignored, and the page gets no
            // error.
            e.printStackTrace();
        }
    }

    @android.webkit.JavascriptInterface
    public void setHeaderBarBackGroundColor(String str) {
        android.util.Log.d("js回调", "状态栏颜色" + str);
        // Mode 0 of LoginInfoTask treats this string as a title-bar colour.
        this.fragment.getActivity().runOnUiThread(new LoginInfoTask(this, str, 0));
    }

    @android.webkit.JavascriptInterface
    public void setHeaderBarStyle(boolean z) {
        android.util.Log.d("js回调", "字体颜色" + z);
        this.fragment.getActivity().runOnUiThread(new com.nordevex.xlylyytest.DeferredStep(2, z, this));
    }

    @android.webkit.JavascriptInterface
    public void showHeaderBarBackIcon(boolean z) {
        WebViewFragment webViewFragment = this.fragment;
        if (z) {
            webViewFragment.getActivity().runOnUiThread(new HeaderBackIconTask(this, 0));
        } else {
            webViewFragment.getActivity().runOnUiThread(new HeaderBackIconTask(this, 1));
        }
    }
}
