/*
 * Every override only calls the superclass, so pages behave as with a default WebViewClient:
 * shouldOverrideUrlLoading returns false and the WebView loads each URL itself.
 */
package app.handler;

public final class PassThroughWebViewClient extends android.webkit.WebViewClient {

    @Override
    public final void onPageFinished(android.webkit.WebView webView, String str) {
        super.onPageFinished(webView, str);
    }

    @Override
    public final void onPageStarted(android.webkit.WebView webView, String str, android.graphics.Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(android.webkit.WebView webView, android.webkit.WebResourceRequest webResourceRequest) {
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
