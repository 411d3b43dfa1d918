/*
 * Extends the middleware client only to carry the container it belongs to, as host, and which kind
 * of container that is; neither value is read here.
 */
package app.handler;

import webagent.MiddlewareWebViewClient;

/**
 * The web pages' client in front of the container's default one (kind 0 WebViewFragment2, 1
 * WebViewActivity, 2 the library's WebViewFragment). It handles nothing itself: page loads and links
 * go on to the default client.
 */
public final class WebClientCallback extends MiddlewareWebViewClient {
    public final Object host;
    public final int kind;

    public WebClientCallback(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }
}
