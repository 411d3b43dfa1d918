/*
 * Fragment form of the web page screen. It reads url, title and title_color from its arguments
 * Bundle rather than an intent, and builds the WebView into the parent frame in the same way.
 * handleBack only goes back in page history; when there is no loaded page or no history it does
 * nothing, unlike the activity, which finishes. AutoSize density conversion is applied again after
 * setup, on every resume and on destroy, using the host activity.
 */
package com.selberen.library_webview.ui.fragment;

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

import com.selberen.library_base.base.BaseFragment;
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
public class WebViewFragment extends BaseFragment implements GoBackListener {

    public FrameLayout flWebViewParent;
    public HeaderBarView hbvTitle;

    /**
     * Null until a page is loaded; handleBack checks it before touching webView.
     */
    public AgentContext loader;
    public WebView webView;

    public String title = "";

    /**
     * Built with 2 where the activity passes 1; the builder receives it as the client callback.
     */
    public final WebClientCallback pageListener = new WebClientCallback(this, 2);
    public final WebChromeCallback chromeClient = new WebChromeCallback(this, 0);

    @Override
    public final int getLayoutResId() {
        return R.layout.webview_fragment_web_view;
    }

    @Override
    public final void onViewReady(Bundle savedInstanceState) {
        // The views are looked up in contentView, held by BaseFragment, rather than in the
        // activity.
        View parentView = contentView.findViewById(R.id.fl_web_view_parent);
        flWebViewParent = (FrameLayout) parentView;

        View titleView = contentView.findViewById(R.id.hbv_title);
        hbvTitle = (HeaderBarView) titleView;

        hbvTitle.setOnGoBackListener(this);

        // A missing Bundle, a missing url or a blank url each return early, leaving loader null
        // and skipping the AutoSize call at the end.
        final Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        final String strURL = arguments.getString("url");
        if (strURL == null) {
            return;
        }
        if (StringsKt.isBlank(strURL)) {
            return;
        }

        String strTitle = arguments.getString("title");
        if (strTitle == null) {
            strTitle = "";
        }
        title = strTitle;
        if (!StringsKt.isBlank(title)) {
            hbvTitle.setTitle(title);
        }

        // Black is used when no colour argument was given.
        final int iTitleColor = arguments.getInt("title_color", Color.BLACK);
        hbvTitle.setTitleColor(iTitleColor);

        if (StringsKt.isBlank(strURL) || !(StringsKt.startsWith(strURL, "http://", false) ||
                StringsKt.startsWith(strURL, "https://", false) ||
                StringsKt.startsWith(strURL, "file://", false))) {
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
                this.loader = agentCallBack.loadUrl(strURL);
                this.webView = this.loader.webCreator.webView;

                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setLoadWithOverviewMode(true);
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        AutoSize.autoConvertDensityOfGlobal(this.requireActivity());
    }

    @Override
    public final void handleBack() {
        // Back presses with no loaded page or no earlier page are ignored here instead of closing
        // anything.
        if (this.loader != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        AutoSize.autoConvertDensityOfGlobal(this.requireActivity());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();

        // Applied on every resume, so the density is set again each time the fragment returns to
        // the foreground.
        AutoSize.autoConvertDensityOfGlobal(this.requireActivity());
    }
}
