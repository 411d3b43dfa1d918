/*
 * Shows a web page under a header bar. The launching intent supplies the URL, an optional title
 * and a title colour. A URL with an accepted scheme is loaded into a WebView that the webagent
 * builder places inside the parent frame. The resulting AgentContext and its WebView are kept in
 * fields, so the header's back button, routed to handleBack, can step back through page history
 * before closing the screen. AutoSize global density conversion is applied again after setup and
 * again on destroy.
 */
package com.selberen.library_webview.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.compose.runtime.internal.StabilityInferred;

import app.handler.WebClientCallback;

import app.webview.AgentCallback;

import com.selberen.library_base.base.BaseActivity;
import com.selberen.library_common.ui.view.HeaderBarView;
import com.selberen.library_webview.R;

import webagent.AgentContext;
import webagent.WebViewBuilder;
import webagent.WebViewConfig;

import kotlin.text.StringsKt;

import listener.GoBackListener;

import me.jessyan.autosize.AutoSize;

import widget.WebChromeCallback;

import util.ToastUtil;

@StabilityInferred(parameters = 0)
public class WebViewActivity extends BaseActivity implements GoBackListener {

    public FrameLayout flWebViewParent;
    public HeaderBarView hbvTitle;

    /**
     * Stays null when the URL is rejected or the build throws before loadUrl returns; handleBack
     * uses null to mean no page was loaded.
     */
    public AgentContext loader;
    public WebView webView;

    public String title = "";

    /**
     * Both callbacks are created once per activity and passed to the builder as its client and
     * loader callbacks.
     */
    public final WebClientCallback pageListener = new WebClientCallback(this, 1);
    public final WebChromeCallback chromeClient = new WebChromeCallback(this, 0);

    @Override
    public final int getLayoutId() {
        return R.layout.webview_activity_web_view;
    }

    @Override
    public final boolean hasPlainLayout() {
        return true;
    }

    @Override
    public final void handleBack() {
        // With no loaded page there is no history to walk, so back closes the screen at once.
        if (loader == null) {
            finish();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public final void onContentViewSet(Bundle savedInstanceState) {
        super.onContentViewSet(savedInstanceState);

        View parentView = findViewById(R.id.fl_web_view_parent);
        flWebViewParent = (FrameLayout) parentView;
        View titleView = findViewById(R.id.hbv_title);
        hbvTitle = (HeaderBarView) titleView;

        hbvTitle.setOnGoBackListener(this);

        final Intent intent = getIntent();
        final String strURL = intent.getStringExtra("url");
        // A missing or blank URL returns here, before the title, colour and AutoSize steps run, so
        // the header keeps its layout defaults.
        if (strURL == null || StringsKt.isBlank(strURL)) {
            return;
        }

        String strTitle = intent.getStringExtra("title");
        if (strTitle == null) {
            strTitle = "";
        }
        title = strTitle;
        if (!StringsKt.isBlank(title)) {
            hbvTitle.setTitle(title);
        }

        // Falls back to black when the extra is absent.
        final int iTitleColor = intent.getIntExtra("title_color", Color.BLACK);
        hbvTitle.setTitleColor(iTitleColor);

        if (StringsKt.isBlank(strURL) || !(StringsKt.startsWith(strURL, "http://", false) ||
                StringsKt.startsWith(strURL, "https://", false) ||
                StringsKt.startsWith(strURL, "file://", false))) {
            // Creates no web view, so loader stays null and back simply finishes.
            ToastUtil.show("无效的url地址");
        } else {
            try {
                WebViewBuilder builder = AgentContext.from(this);
                // The web view fills the parent frame.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                builder.parentLayout = flWebViewParent;
                builder.layoutParams = layoutParams;
                builder.showProgress = false;
                builder.progressColor = -1;
                builder.progressHeight = -1;
                WebViewConfig config = new WebViewConfig(builder);
                builder.loaderCallback = this.chromeClient;
                builder.clientCallback = this.pageListener;
                AgentCallback agentCallBack = config.create();
                agentCallBack.initWebSettings();
                // loadUrl returns the AgentContext whose webCreator holds the WebView the builder
                // created; both are kept for back navigation.
                this.loader = agentCallBack.loadUrl(strURL);
                this.webView = this.loader.webCreator.webView;

                // These settings are applied after loadUrl has been called, and caching is turned
                // off for this WebView.
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setLoadWithOverviewMode(true);
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Reached for both accepted and rejected URLs, but not after the early return for a
        // missing URL.
        AutoSize.autoConvertDensityOfGlobal(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        AutoSize.autoConvertDensityOfGlobal(this);
    }
}
