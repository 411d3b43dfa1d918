// Stand-in for AgentWeb's AgentWeb object: everything one page container holds (the activity, the
// WebView's creator, settings, JS objects, clients, UI controller). AgentWeb is not served here; this
// drives a real android.webkit.WebView. See README.md.
package webagent;

import android.app.Activity;

import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.Fragment;

import task.ActionTask;

public final class AgentContext {
    public Activity activity;
    public WebCreator webCreator;
    public ResourceCache resourceCache;
    public ActionTask indicatorController;
    public WebSettingsManager settingsManager;
    public WebSettingsProvider settingsProvider;
    public JsInterfaceHolder jsInterfaceHolder;
    public SecurityType securityType = SecurityType.DEFAULT_CHECK;
    // name -> object, registered with addJavascriptInterface when the settings are applied
    public SimpleArrayMap<String, Object> javaObjects = new SimpleArrayMap<>();
    public UiController uiController;
    public ChromeClientChain chromeClient;
    public MiddlewareWebViewClient webViewClient;
    public boolean allowOpenApp = true;
    public boolean interceptUnknownUrl = true;
    public int openAppDelay;

    /** Starts building a page container in an activity (AgentWeb.with(activity)). */
    public static WebViewBuilder from(Activity activity) {
        return new WebViewBuilder(activity);
    }

    /** Starts building a page container in a fragment's activity (AgentWeb.with(fragment)). */
    public static WebViewBuilder from(Fragment fragment) {
        return new WebViewBuilder(fragment.requireActivity());
    }
}
