// Stand-in for AgentWeb's WebParentLayout with its UI controller: the frame that holds the WebView
// and its progress bar; the clients find it from the WebView (WebViewUtils.findController).
// AgentWeb is not served here; see README.md.
package webagent;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Shows no error page on a failed load, unlike WebParentLayout.
 */
public class WebController extends FrameLayout {
    public WebController(Context context) {
        super(context);
    }
}
