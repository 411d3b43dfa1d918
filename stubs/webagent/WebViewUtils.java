// Stand-in for AgentWeb's AgentWebUtils, the one helper that is called. AgentWeb is not served here;
// see README.md.
package webagent;

import android.view.ViewParent;
import android.webkit.WebView;

public final class WebViewUtils {
    /** The frame around the WebView (null when the WebView sits in no such frame). */
    public static WebController findController(WebView webView) {
        ViewParent parent = webView.getParent();
        while (parent != null) {
            if (parent instanceof WebController) {
                return (WebController) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }
}
