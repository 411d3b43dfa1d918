// Stand-in for AgentWeb's URL loader with its per-origin extra headers (UrlLoaderImpl + HttpHeaders):
// loads a URL into the real WebView with the headers kept for its origin. AgentWeb is not served
// here; see README.md.
package webagent;

import android.webkit.WebView;

import java.util.Map;

import cache.UrlCache;

public final class ResourceCache {
    public final UrlCache urlCache = new UrlCache();
    public final WebView webView;

    public ResourceCache(WebView webView) {
        this.webView = webView;
    }

    /**
     * Runs on the calling thread; AgentWeb's loader posts loads made off the main thread.
     */
    public void loadUrl(String url, Map<String, String> headers) {
        // a WebView ignores a null URL
        if (url == null) {
            return;
        }
        if (headers == null || headers.isEmpty()) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, headers);
        }
    }
}
