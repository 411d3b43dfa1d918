// Stand-in for AgentWeb's CommonBuilder.createAgentWeb(): creates the real WebView in its frame
// (with a progress bar when asked), adds it to the builder's parent and hands back the container
// not yet set up (app.webview.AgentCallback, AgentWeb's PreAgentWeb). AgentWeb is not served here;
// see README.md.
package webagent;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.webview.AgentCallback;

public final class WebViewConfig {
    public final WebViewBuilder builder;

    public WebViewConfig(WebViewBuilder builder) {
        this.builder = builder;
    }

    public AgentCallback create() {
        Activity activity = builder.activity;
        WebView webView = new WebView(activity);
        WebController frame = new WebController(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        ProgressBarView bar = null;
        if (builder.showProgress) {
            bar = new ProgressBarView(activity);
            bar.color = builder.progressColor == -1 ? Color.parseColor("#2196F3") : builder.progressColor;
            int height = builder.progressHeight == -1
                    ? (int) (3 * activity.getResources().getDisplayMetrics().density) : builder.progressHeight;
            bar.setVisibility(View.GONE);
            frame.addView(bar, new FrameLayout.LayoutParams(-1, height));
        }
        ViewGroup.LayoutParams params = builder.layoutParams != null ? builder.layoutParams : new ViewGroup.LayoutParams(-1, -1);
        builder.parentLayout.addView(frame, params);

        AgentContext agent = new AgentContext();
        agent.activity = activity;
        agent.webCreator = new WebCreator();
        agent.webCreator.webView = webView;
        agent.webCreator.indicator = bar;
        agent.resourceCache = new ResourceCache(webView);
        agent.chromeClient = builder.loaderCallback;
        agent.webViewClient = builder.clientCallback;
        return new AgentCallback(agent);
    }
}
