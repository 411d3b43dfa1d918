// Stand-in for AgentWeb's WebCreator: the WebView it created and its progress indicator (null when
// the page shows none). AgentWeb is not served here; see README.md.
package webagent;

import android.webkit.WebView;

public final class WebCreator {
    public WebView webView;
    public ProgressIndicator indicator;
}
