// Stand-in for AgentWeb's AgentWebSettingsImpl: the container it serves and the WebView's settings,
// which the app's code applies. AgentWeb is not served here; see README.md.
package webagent;

import android.webkit.WebSettings;

public final class WebSettingsManager implements WebSettingsProvider {
    public AgentContext agent;
    public WebSettings settings;
}
