// Stand-in for AgentWeb's chain of WebChromeClients (MiddlewareWebChromeBase): a client passes what
// it does not handle itself on to its delegate. AgentWeb is not served here; see README.md.
package webagent;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ChromeClientChain extends WebChromeClient {
    public WebChromeClient delegate;
    public ChromeClientChain next;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (delegate != null) {
            delegate.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (delegate != null) {
            delegate.onReceivedTitle(view, title);
        }
    }
}
