/*
 * Serves as one callback type whose role is picked by kind and by the object held in target. It
 * sets up and loads pages for an AgentContext, posts or recycles pooled resources through a
 * main-looper Handler, and handles network responses for a splash screen (kind 3) or a loading
 * dialog (any other kind). For an agent, loadUrl calls initWebSettings first unless preload is
 * already true, and initWebSettings sets preload at its end, so setup runs once per callback. The
 * preload flag is shared state whose meaning shifts with the role: setup done, recycle in
 * progress, or a preload request passed on to the response handling.
 */
package app.webview;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.google.gson.Gson;
import com.nordevex.xlylyytest.DeferredStep;
import com.nordevex.xlylyytest.SplashActivity;
import com.nordevex.xlylyytest.model.TokenModel;

import task.ActionTask;

import storage.PreferenceStore;
import token.TokenManager;

import webagent.AgentConfig;
import webagent.AgentContext;
import webagent.ChromeClientChain;
import webagent.DefaultChromeClient;
import webagent.DefaultUiController;
import webagent.DefaultWebViewClient;
import webagent.JsInterfaceHolder;
import webagent.MiddlewareWebViewClient;
import webagent.ProgressBarView;
import webagent.ProgressIndicator;
import webagent.ResourceCache;
import webagent.SecurityType;
import webagent.UiController;
import webagent.WebController;
import webagent.WebCreator;
import webagent.WebDownloadListener;
import webagent.WebSettingsManager;
import webagent.WebSettingsProvider;
import webagent.WebViewClientChain;
import webagent.WebViewUtils;

import cache.UrlCache;

import pool.MessageCallback;
import com.bumptech.glide.load.engine.Resource;

import app.network.ResponseListener;

import callback.DialogCallback;

import dialog.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

public final class AgentCallback implements ResponseListener {
    /**
     * Role selector: 3 routes responses to a SplashActivity and other values to a LoadingDialog; 5
     * is set by the AgentContext constructor, and 6 leaves target unset in the int-only
     * constructor.
     */
    public final int kind;
    /**
     * Cast according to role, so it must be an AgentContext for loadUrl and initWebSettings, a
     * Handler for dispatchMessage, a SplashActivity for kind 3 responses and a LoadingDialog for
     * other kinds.
     */
    public Object target;
    /**
     * In the response roles a true value is forwarded to the splash logic, or, for the dialog,
     * keeps it open and skips its callback after a token arrives.
     */
    public boolean preload;

    public AgentCallback(int i, boolean z, Object obj) {
        this.kind = i;
        this.target = obj;
        this.preload = z;
    }

    /**
     * Returns the same AgentContext held in target so calls can be chained; the url's origin map
     * is looked up or created in the url cache before the resource cache loads the url with it.
     */
    public final AgentContext loadUrl(String str) {
        if (!this.preload) {
            initWebSettings();
        }
        AgentContext agentContext = (AgentContext) this.target;
        ResourceCache resourceCache = agentContext.resourceCache;
        UrlCache urlCache = resourceCache.urlCache;
        // getClass only dereferences urlCache here, so a missing url cache fails with a
        // NullPointerException before any key is built.
        urlCache.getClass();
        // key of the per-origin map: scheme://authority of the url
        String str2 = "";
        // Urls without a scheme or authority, or that throw while parsing, keep the initial key,
        // so all such urls share one map.
        if (TextUtils.isEmpty(str)) {
            str2 = str;
        } else {
            try {
                Uri parse = Uri.parse(str);
                if (!TextUtils.isEmpty(parse.getScheme()) && !TextUtils.isEmpty(parse.getAuthority())) {
                    // For a url with scheme https, authority host:8080 and any path, the key is
                    // https, then ://, then host:8080, so every path on one origin shares a map.
                    str2 = parse.getScheme() + "://" + parse.getAuthority();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        Map map = urlCache.hostCache;
        // The map for an origin is created on first use and reused afterwards, so every load of
        // that origin hands the same map to the resource cache.
        if (map.get(str2) == null) {
            map.put(str2, new ArrayMap());
        }
        Map map2 = (Map) map.get(str2);
        resourceCache.loadUrl(str, map2);
        // Only a non-empty url touches the progress bar, and only when it is hidden: it becomes
        // visible at zero progress without animation, while a bar already showing keeps its
        // progress.
        if (!TextUtils.isEmpty(str)) {
            ActionTask actionTask = agentContext.indicatorController;
            if (actionTask != null) {
                ProgressIndicator progressIndicator = (ProgressIndicator) actionTask.indicator;
                if (progressIndicator != null) {
                    ProgressBarView progressBarView = (ProgressBarView) progressIndicator;
                    if (progressBarView.getVisibility() == View.GONE) {
                        progressBarView.setVisibility(View.VISIBLE);
                        progressBarView.progress = 0.0f;
                        progressBarView.setAnimated(false);
                    }
                }
            }
        }
        return (AgentContext) this.target;
    }

    /**
     * Does nothing once preload is true; otherwise it configures the WebView settings, wires the
     * JavaScript interface, download listener, chrome client and page client, and marks itself
     * done.
     */
    public final void initWebSettings() {
        if (!this.preload) {
            AgentContext agentContext = (AgentContext) this.target;
            agentContext.activity.getApplicationContext();
            String cacheDirSuffix = AgentConfig.cacheDirSuffix;
            // The flag is set under the class lock so concurrent first calls agree; nothing here
            // ever sets it back to false.
            synchronized (AgentConfig.class) {
                if (!AgentConfig.initialized) {
                    AgentConfig.initialized = true;
                }
            }
            WebSettingsManager settingsManager = agentContext.settingsManager;
            // An existing settings manager on the context is reused; either way it is pointed back
            // at this context, and it becomes the settings provider only when none was supplied.
            if (settingsManager == null) {
                settingsManager = new WebSettingsManager();
                agentContext.settingsManager = settingsManager;
            }
            settingsManager.agent = agentContext;
            if (agentContext.settingsProvider == null) {
                agentContext.settingsProvider = settingsManager;
            }
            WebView webView = agentContext.webCreator.webView;
            settingsManager.settings = webView.getSettings();
            settingsManager.settings.setJavaScriptEnabled(true);
            settingsManager.settings.setSupportZoom(true);
            settingsManager.settings.setBuiltInZoomControls(false);
            settingsManager.settings.setSavePassword(false);
            ConnectivityManager connectivityManager = (ConnectivityManager) webView.getContext().getApplicationContext()
                    .getSystemService("connectivity");
            NetworkInfo activeNetworkInfo;
            // use the cache only when offline
            if (connectivityManager != null && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null
                    && activeNetworkInfo.isConnected()) {
                // -1 is WebSettings.LOAD_DEFAULT and 1 is LOAD_CACHE_ELSE_NETWORK; a missing
                // connectivity service or no active network counts as offline.
                settingsManager.settings.setCacheMode(-1);
            } else {
                settingsManager.settings.setCacheMode(1);
            }
            // 0 is MIXED_CONTENT_ALWAYS_ALLOW, letting https pages load http subresources.
            settingsManager.settings.setMixedContentMode(0);
            MiddlewareWebViewClient middlewareClient = null;
            // 2 is View.LAYER_TYPE_HARDWARE.
            webView.setLayerType(2, null);
            settingsManager.settings.setTextZoom(100);
            settingsManager.settings.setDatabaseEnabled(true);
            settingsManager.settings.setLoadsImagesAutomatically(true);
            settingsManager.settings.setSupportMultipleWindows(false);
            settingsManager.settings.setBlockNetworkImage(false);
            settingsManager.settings.setAllowFileAccess(true);
            settingsManager.settings.setAllowFileAccessFromFileURLs(false);
            settingsManager.settings.setAllowUniversalAccessFromFileURLs(false);
            settingsManager.settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settingsManager.settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settingsManager.settings.setLoadWithOverviewMode(false);
            settingsManager.settings.setUseWideViewPort(false);
            settingsManager.settings.setDomStorageEnabled(true);
            settingsManager.settings.setNeedInitialFocus(true);
            settingsManager.settings.setDefaultTextEncodingName("utf-8");
            settingsManager.settings.setDefaultFontSize(16);
            settingsManager.settings.setMinimumFontSize(12);
            settingsManager.settings.setGeolocationEnabled(true);
            // One directory under the app cache dir, named by adding the config suffix, serves as
            // both the geolocation and the web database path.
            String databasePath = webView.getContext().getCacheDir().getAbsolutePath() + AgentConfig.cacheDirSuffix;
            webView.getContext().getCacheDir().getAbsolutePath();
            settingsManager.settings.setGeolocationDatabasePath(databasePath);
            settingsManager.settings.setDatabasePath(databasePath);
            WebSettings settings = settingsManager.settings;
            // Two fixed tokens are appended to the stock user agent, each padded with spaces, so
            // the platform value stays as the prefix.
            settings.setUserAgentString(settings.getUserAgentString().concat(" AgentWeb/5.0.8 ").concat(" UCBrowser/11.6.4.950 "));
            settingsManager.settings.getUserAgentString();
            // The interface holder is built only once per context, bound to the creator's WebView
            // and the context's security type; registered Java objects are added to it only when
            // there are any.
            if (agentContext.jsInterfaceHolder == null) {
                WebCreator webCreator = agentContext.webCreator;
                SecurityType securityType = agentContext.securityType;
                JsInterfaceHolder jsInterfaceHolder = new JsInterfaceHolder();
                jsInterfaceHolder.securityType = securityType;
                jsInterfaceHolder.webCreator = webCreator;
                jsInterfaceHolder.webView = webCreator.webView;
                agentContext.jsInterfaceHolder = jsInterfaceHolder;
            }
            agentContext.javaObjects.size();
            SimpleArrayMap javaObjects = agentContext.javaObjects;
            if (javaObjects != null && !javaObjects.isEmpty()) {
                agentContext.jsInterfaceHolder.addJavaObjects(agentContext.javaObjects);
            }
            // The provider was defaulted to the settings manager above, so it is never null here
            // and the listeners and clients below are always installed.
            WebSettingsProvider settingsProvider = agentContext.settingsProvider;
            if (settingsProvider != null) {
                WebView downloadWebView = agentContext.webCreator.webView;
                Activity downloadActivity = ((WebSettingsManager) settingsProvider).agent.activity;
                downloadWebView.setDownloadListener(new WebDownloadListener(downloadActivity, downloadWebView));
                WebSettingsProvider chromeProvider = agentContext.settingsProvider;
                WebCreator webCreator = agentContext.webCreator;
                WebView chromeWebView = webCreator.webView;
                ActionTask indicatorController = agentContext.indicatorController;
                // A missing indicator controller is created around the creator's indicator and
                // stored back, so loadUrl's progress handling and the chrome client share one
                // controller.
                if (indicatorController == null) {
                    indicatorController = new ActionTask(24, 0);
                    indicatorController.indicator = webCreator.indicator;
                }
                agentContext.indicatorController = indicatorController;
                UiController uiController = agentContext.uiController;
                Activity activity = agentContext.activity;
                // A default UI controller is built only when the context has none, bound to the
                // context's activity and WebView with an empty set of pending requests.
                if (uiController == null) {
                    WebView uiWebView = webCreator.webView;
                    DefaultUiController defaultUiController = new DefaultUiController();
                    uiController = defaultUiController;
                    defaultUiController.pendingRequests = null;
                    defaultUiController.dialog = null;
                    defaultUiController.callback = null;
                    defaultUiController.activity = activity;
                    defaultUiController.webView = uiWebView;
                    defaultUiController.pendingRequests = new HashSet<>();
                }
                agentContext.uiController = uiController;
                WebView chromeClientWebView = webCreator.webView;
                DefaultChromeClient defaultChromeClient = new DefaultChromeClient();
                ChromeClientChain chromeClient = defaultChromeClient;
                chromeClient.delegate = null;
                defaultChromeClient.activityRef = null;
                defaultChromeClient.customView = null;
                defaultChromeClient.customViewCallback = null;
                defaultChromeClient.controllerRef = null;
                defaultChromeClient.permissionTask = new ActionTask(chromeClient, 22);
                defaultChromeClient.indicatorController = indicatorController;
                defaultChromeClient.showingFileChooser = false;
                // The activity and the WebView's controller are held through weak references, so
                // the chrome client does not by itself keep them reachable.
                defaultChromeClient.activityRef = new WeakReference<>(activity);
                defaultChromeClient.uiController = uiController;
                defaultChromeClient.webView = chromeClientWebView;
                WebController chromeController = WebViewUtils.findController(chromeClientWebView);
                defaultChromeClient.controllerRef = new WeakReference<>(chromeController);
                ChromeClientChain userChromeClient = agentContext.chromeClient;
                Objects.toString(userChromeClient);
                if (userChromeClient != null) {
                    // Clearing delegate and next detaches the user's client; with next now null,
                    // the walk below ends on this client and the default client becomes its
                    // delegate.
                    userChromeClient.delegate = null;
                    userChromeClient.next = null;
                } else {
                    userChromeClient = null;
                }
                // the default client goes behind the last client of the user's chain
                if (userChromeClient != null) {
                    ChromeClientChain lastChromeClient = userChromeClient;
                    while (true) {
                        ChromeClientChain nextChromeClient = lastChromeClient.next;
                        if (nextChromeClient == null) {
                            break;
                        }
                        lastChromeClient = nextChromeClient;
                    }
                    String chromeSuffix = AgentConfig.cacheDirSuffix;
                    lastChromeClient.delegate = chromeClient;
                    chromeClient = userChromeClient;
                }
                ((WebSettingsManager) chromeProvider).getClass();
                // The WebView gets the user's client when one exists, which forwards to the
                // default through its delegate; otherwise it gets the default client itself.
                chromeWebView.setWebChromeClient(chromeClient);
                WebSettingsProvider clientProvider = agentContext.settingsProvider;
                WebView clientWebView = agentContext.webCreator.webView;
                DefaultWebViewClient defaultWebViewClient = new DefaultWebViewClient();
                WebViewClientChain webViewClient = defaultWebViewClient;
                defaultWebViewClient.activityRef = null;
                defaultWebViewClient.allowOpenApp = true;
                defaultWebViewClient.openAppDelay = 250;
                defaultWebViewClient.interceptUnknownUrl = true;
                defaultWebViewClient.controllerRef = null;
                defaultWebViewClient.pendingUrl = null;
                defaultWebViewClient.waitingUrls = new HashSet<>();
                defaultWebViewClient.schemes = new HashSet<>();
                defaultWebViewClient.webView = clientWebView;
                Activity clientActivity = agentContext.activity;
                defaultWebViewClient.activityRef = new WeakReference<>(clientActivity);
                // The defaults set above are overwritten from the context here: open-app
                // permission, the controller reference and unknown-url interception.
                defaultWebViewClient.allowOpenApp = agentContext.allowOpenApp;
                WebController clientController = WebViewUtils.findController(clientWebView);
                defaultWebViewClient.controllerRef = new WeakReference<>(clientController);
                defaultWebViewClient.interceptUnknownUrl = agentContext.interceptUnknownUrl;
                int openAppDelay = agentContext.openAppDelay;
                // A delay of zero or less falls back to 250, so a context value of 0 gives 250
                // while 400 is kept as 400.
                if (openAppDelay <= 0) {
                    defaultWebViewClient.openAppDelay = 250;
                } else {
                    defaultWebViewClient.openAppDelay = openAppDelay;
                }
                // As with the chrome client, the user's page client is detached from earlier links
                // and given the default client as delegate; with no user client the default one is
                // installed directly.
                MiddlewareWebViewClient userWebViewClient = agentContext.webViewClient;
                if (userWebViewClient != null) {
                    userWebViewClient.delegate = null;
                    userWebViewClient.next = null;
                    middlewareClient = userWebViewClient;
                }
                // the default client goes behind the last client of the user's chain
                if (middlewareClient != null) {
                    WebViewClientChain lastClient = middlewareClient;
                    while (true) {
                        WebViewClientChain nextClient = lastClient.next;
                        if (nextClient == null) {
                            break;
                        }
                        lastClient = nextClient;
                    }
                    String clientSuffix = AgentConfig.cacheDirSuffix;
                    lastClient.delegate = webViewClient;
                    webViewClient = middlewareClient;
                }
                ((WebSettingsManager) clientProvider).getClass();
                clientWebView.setWebViewClient(webViewClient);
            }
            // Set only after every client is installed, so if a step above throws, preload stays
            // false and a later call runs setup again.
            this.preload = true;
        }
    }

    // recycles right away unless a recycle is already running or posting is forced
    public final synchronized void dispatchMessage(Resource pooledMessage, boolean z) {
        // Here preload marks a recycle in progress. Synchronized is reentrant, so if recycle leads
        // back into this method on the same thread, the flag makes it post message 1 to the
        // Handler in target rather than recycle inside the running recycle.
        if (this.preload || z) {
            ((Handler) this.target).obtainMessage(1, pooledMessage).sendToTarget();
        } else {
            this.preload = true;
            pooledMessage.recycle();
            this.preload = false;
        }
    }

    @Override // app.network.ResponseListener
    public final void onFailure(Exception exc) {
        // Any kind other than 3 is handled as a LoadingDialog response.
        switch (this.kind) {
            case 3:
                Log.e("ContentValues", "Error: " + exc.getMessage(), exc);
                SplashActivity splashActivity = (SplashActivity) this.target;
                int i2 = splashActivity.retryCount;
                // Allows three retries: with retryCount at 0, 1 and 2 the count rises and a
                // deferred step is run on the UI thread; a failure at 3 goes to the main screen.
                if (i2 < 3) {
                    splashActivity.retryCount = i2 + 1;
                    boolean z = this.preload;
                    ((SplashActivity) this.target).runOnUiThread(new DeferredStep(0, z, this));
                    return;
                }
                Log.d("ContentValues", "Reached maximum retry attempts. Going to the main screen.");
                ((SplashActivity) this.target).goToMain();
                return;
            default:
                ((LoadingDialog) this.target).loading = false;
                Log.e("ContentValues", "Error123: " + exc.getMessage(), exc);
                ((LoadingDialog) this.target).setLoading(true);
                return;
        }
    }

    @Override // app.network.ResponseListener
    public final void onSuccess(String str) {
        switch (this.kind) {
            case 3:
                SplashActivity splashActivity = (SplashActivity) this.target;
                // Resetting the count after a success gives a later failure a fresh three retries.
                splashActivity.retryCount = 0;
                SplashActivity.applySystemControl(splashActivity, str, this.preload);
                return;
            default:
                ((LoadingDialog) this.target).loading = false;
                String content = new Gson().fromJson(str, TokenModel.class).getData();
                if (content == null || content.isEmpty()) {
                    return;
                }
                // The token is saved under device_token in preferences and set in TokenManager
                // before the dialog can close, so both hold it by the time the callback runs.
                PreferenceStore.getInstance(((LoadingDialog) this.target).getContext()).put("device_token", content);
                Log.d("token问题", "获取到token" + content + "是否预加载" + this.preload);
                TokenManager.setToken(content);
                // With preload true the dialog and its callback are left alone; otherwise the
                // callback runs first, then the dialog is dismissed only if it is showing and
                // still has a window.
                if (!this.preload) {
                    LoadingDialog loadingDialog = (LoadingDialog) this.target;
                    DialogCallback callback = loadingDialog.callback;
                    if (callback != null) {
                        ((androidx.lifecycle.viewmodel.compose.c) callback).b();
                    }
                    if (loadingDialog.isShowing() && loadingDialog.getWindow() != null) {
                        loadingDialog.dismiss();
                    }
                }
                Log.d("token获取", content);
                return;
        }
    }

    /**
     * Agent role: preload starts false, so the first loadUrl runs initWebSettings.
     */
    public AgentCallback(AgentContext agentContext) {
        this.kind = 5;
        this.preload = false;
        this.target = agentContext;
    }

    /**
     * Handler role: target becomes a Handler on the main looper using MessageCallback, as
     * dispatchMessage needs; kind 6 leaves target null, and preload is false either way.
     */
    public AgentCallback(int i) {
        this.kind = i;
        if (i != 6) {
            this.target = new Handler(Looper.getMainLooper(), new MessageCallback());
        }
    }
}
