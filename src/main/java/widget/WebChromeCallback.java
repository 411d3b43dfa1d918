/*
 * Adds two stored fields to ChromeClientChain, and all behaviour comes from that base class; host
 * and kind are not read here.
 */
package widget;

import webagent.ChromeClientChain;

/**
 * The web pages' chrome client (host and kind only tell who uses it): WebViewFragment's, and the one
 * in front of the web container's default client. It handles nothing itself: progress and titles go
 * on to the client behind it.
 */
public final class WebChromeCallback extends ChromeClientChain {
    public final Object host;
    public final int kind;

    public WebChromeCallback(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }
}
