// Stand-in for AgentWeb's AgentBuilder: where the WebView goes and which clients it gets.
// AgentWeb is not served here; see README.md.
package webagent;

import android.app.Activity;
import android.view.ViewGroup;

public final class WebViewBuilder {
    public final Activity activity;
    public ViewGroup parentLayout;
    public ViewGroup.LayoutParams layoutParams;
    public boolean showProgress = true;
    // -1: the default colour / height
    public int progressColor = -1;
    public int progressHeight = -1;
    public ChromeClientChain loaderCallback;
    public MiddlewareWebViewClient clientCallback;

    public WebViewBuilder(Activity activity) {
        this.activity = activity;
    }
}
