// Stand-in for AgentWeb's chain of WebViewClients (MiddlewareWebClientBase): a client passes what it
// does not handle itself on to its delegate. AgentWeb is not served here; see README.md.
package webagent;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Only these three callbacks reach the delegate; AgentWeb's forwards every WebViewClient callback.
 */
public class WebViewClientChain extends WebViewClient {
    public WebViewClient delegate;
    public WebViewClientChain next;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return delegate != null && delegate.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (delegate != null) {
            delegate.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (delegate != null) {
            delegate.onPageFinished(view, url);
        }
    }
}
