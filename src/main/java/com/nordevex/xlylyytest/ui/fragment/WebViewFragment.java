/*
 * Shows a web page whose URL, title and back flag come from fragment arguments. It reads device
 * and app identifiers into fields, enables JavaScript and multiple windows, and loads the URL. It
 * then exposes a JsBridge under the name "Android", so page scripts can call into the app through
 * an object bound to this fragment. The WebView is destroyed in onDestroyView.
 */
package com.nordevex.xlylyytest.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.nordevex.xlylyytest.R;

import app.handler.PassThroughWebViewClient;
import app.handler.JsBridge;

import app.ui.ClickAction;

import util.ChannelUtil;

import storage.PreferenceStore;

import device.AppVersionHelper;

import widget.WebChromeCallback;

public class WebViewFragment extends Fragment {
    public String url;
    public TextView titleView;
    public ImageButton backButton;
    public WebView webView;
    /**
     * Filled in onCreateView from PreferenceStore, the activity, AppVersionHelper and ChannelUtil;
     * JsBridge gets this fragment and so can reach them.
     */
    public String deviceId,packageName,deviceToken,appVersion,channel;


    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_web_view, container, false);

        titleView = root.findViewById(R.id.tv_title);
        backButton = root.findViewById(R.id.back_btn);
        webView = root.findViewById(R.id.web_view);

        // Without arguments, url stays null and the title keeps its layout text.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            String title = getArguments().getString("title");
            titleView.setText(title);
            boolean showBack = getArguments().getBoolean("showBack");
            if (showBack) {
                getActivity().runOnUiThread(()->{
                    initDialog();
                });

            }
        }

        // The back button's handling lives in ClickAction, chosen by the code 4.
        backButton.setOnClickListener(new ClickAction(this, 4));


        // These are window-wide changes on the host activity. Nothing in this fragment restores
        // them, so they remain after it is gone.
        getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        // 布局延伸到状态栏下方
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // getContext() and getActivity() are used without null checks below, so this code relies
        // on the fragment being attached during onCreateView.
        PreferenceStore sp = PreferenceStore.getInstance(getContext());

        deviceToken=sp.getString("device_token");
        packageName=getActivity().getPackageName();
        AppVersionHelper.getSystemVersion();
        AppVersionHelper.getBrand();
        AppVersionHelper.getModel();
        appVersion=AppVersionHelper.getVersionName(getContext());
        deviceId=AppVersionHelper.getDeviceId(getContext());
        channel= ChannelUtil.getChannel(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new PassThroughWebViewClient());
        webView.setWebChromeClient(new WebChromeCallback(this, 1));
        // 注入JavaScript接口，以便网页可以调用本地方法
        webView.addJavascriptInterface(new JsBridge(this), "Android");
        return root;
    }
    private void initDialog() {

    }



    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // destroy() releases the WebView, but the field still points to it, so nothing may use
        // webView after this.
        if (webView != null) {
            webView.destroy();
        }

    }


}
