// Stand-in for AgentWeb's DefaultWebClient, the last client of the chain: http(s) pages load in the
// WebView; any other scheme (an app's link, e.g. a payment app) is handed to the app that handles it
// when allowed, and is not loaded in the WebView when unknown URLs are intercepted.
// AgentWeb is not served here; see README.md.
package webagent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.Set;

public final class DefaultWebViewClient extends WebViewClientChain {
    public WeakReference<Activity> activityRef;
    public boolean allowOpenApp;
    public int openAppDelay;
    public boolean interceptUnknownUrl;
    public WeakReference<WebController> controllerRef;
    public String pendingUrl;
    public Set<String> waitingUrls;
    public Set<String> schemes;
    public WebView webView;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        Activity activity = activityRef == null ? null : activityRef.get();
        if (allowOpenApp && activity != null) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return interceptUnknownUrl;
    }
}
