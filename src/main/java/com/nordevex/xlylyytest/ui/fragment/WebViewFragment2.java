/*
 * Shows a web page that can start payments. The WebView is built through the webagent
 * WebViewBuilder → WebViewConfig → AgentCallback chain, and its settings are then tuned directly,
 * with WebJsBridge exposed as "Android". The fragment registers with EventBus when its view is
 * created and unregisters in onDestroy. A VxAliPay event becomes two PayResultTask runnables
 * posted to the main thread. Order flags and ids sit in public fields for the tasks, bridges and
 * callbacks that receive this fragment. sendCustomData posts a JSON record to the saveCustomdata
 * API with the app's standard headers.
 */
package com.nordevex.xlylyytest.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.handler.RetentionDialogTask;
import app.handler.PayResultTask;
import app.handler.WebClientCallback;
import app.handler.WebJsBridge;
import widget.WebChromeCallback;

import app.network.HttpCallback;
import app.network.HttpRequest;

import app.ui.ClickAction;

import app.util.ZeroCallback;

import app.webview.AgentCallback;

import com.nordevex.xlylyytest.R;
import com.nordevex.xlylyytest.event.Event;
import com.nordevex.xlylyytest.event.EventBus;
import org.greenrobot.eventbus.Subscribe;

import storage.PreferenceStore;

import webagent.AgentContext;
import webagent.WebViewBuilder;
import webagent.WebViewConfig;

import device.AppVersionHelper;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.LoadingDialogs;
import util.ChannelUtil;

public class WebViewFragment2 extends Fragment {
    public String url;
    public TextView titleView;
    public ImageButton backButton;
    public WebView webView;
    public FrameLayout container;
    public String deviceToken;
    public boolean canCreateOrder=true;
    public int wxTestOrderId=0;
    public int aliTestOrderId=0;

    /**
     * Both tasks get the same result code, and the last argument, 0 or 1, selects the variant each
     * handles. Posting through runOnMainThread lets the event arrive on any thread while the tasks
     * still run on the main thread.
     */
    @Subscribe
    public void VxAliPay(Event.VxAliPay pay) {
        runOnMainThread(new PayResultTask(WebViewFragment2.this, pay.getCode(),0));
        runOnMainThread(new PayResultTask(WebViewFragment2.this, pay.getCode(), 1));
    }


    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with EventBus.unregister in onDestroy; the subscriber method above only receives
        // events between these two calls.
        EventBus.register(this);
        View root = inflater.inflate(R.layout.fragment_web_view, container, false);
        titleView = root.findViewById(R.id.tv_title);
        backButton = root.findViewById(R.id.back_btn);
        this.container=root.findViewById(R.id.layout_webview_container);
        FrameLayout cont = root.findViewById(R.id.cont);
        // 配置WebView所在的容器与加载回调
        WebViewBuilder builder = AgentContext.from(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        builder.parentLayout = cont;
        builder.layoutParams = params;
        builder.showProgress = false;
        builder.progressColor = -1;
        builder.progressHeight = -1;
        WebViewConfig config = new WebViewConfig(builder);
        builder.loaderCallback = loaderCallback;
        builder.clientCallback = clientCallback;
        AgentCallback agent = config.create();
        agent.initWebSettings();
        // loadUrl returns the agent, whose webCreator holds the WebView it created; the fragment
        // keeps that view so the settings below are applied to it directly.
        webView = agent.loadUrl(url).webCreator.webView;
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        // 允许js弹窗
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        // 使用默认缓存模式
        s.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 允许DOM存储
        s.setDomStorageEnabled(true);
        // 禁用数据库
        s.setDatabaseEnabled(false);

        // Without arguments, the title keeps its layout text and no retention dialog is scheduled.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            Log.d("urlds",url);
            String title = getArguments().getString("title");
            titleView.setText(title);
            boolean showBack = getArguments().getBoolean("showBack");
            if (showBack) {
                if (getActivity() != null) {
                    // RetentionDialogTask code 0 is queued only when showBack is true and an
                    // activity is attached.
                    getActivity().runOnUiThread(new RetentionDialogTask(WebViewFragment2.this, 0));
                }
            }
        }
        // Code 5 selects this fragment's back handling in ClickAction; WebViewFragment uses 4.
        backButton.setOnClickListener(new ClickAction(this, 5));

        PreferenceStore sp = PreferenceStore.getInstance(getContext());
        deviceToken=sp.getString("device_token");


        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.loadUrl(url);

        // Uses the same "Android" name as WebViewFragment, but with WebJsBridge bound to this
        // fragment.
        webView.addJavascriptInterface(new WebJsBridge(this), "Android");
        return root;
    }
    /**
     * Returns one of three values: 0 when detached, 1 when the package lookup succeeds, and -1
     * when getPackageInfo throws (NameNotFoundException is caught as Exception). Only 1 means the
     * package was found.
     */
    public final int isWeChatInstalled() {
        try {
            if (getContext() == null) {
                return 0;
            } else {
                PackageManager packageManager = getContext().getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo("com.tencent.mm", 0);
                String wechatPackageName = packageInfo.packageName;
                Log.d("包123", wechatPackageName);
                return 1;
            }
        } catch (Exception e) {
            Log.d("包123", "没有安装微信");
            return -1;
        }
    }


    /**
     * Does nothing when detached. The body is {"type":2,"date":"..."}, where date holds the inner
     * JSONObject serialised to text. The server therefore gets nested JSON as a string value, such
     * as "date":"{\"text\":\"...\"}".
     */
    public final void sendCustomData() {
        if (getActivity() != null) {
            HashMap<String, Object> params=new HashMap<>();
            JSONObject obj=new JSONObject();
            try {
                obj.put("text", "没有微信");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.put("type", 2);
            params.put("date", obj.toString());
            Context activity = getActivity();
            ZeroCallback callback = new ZeroCallback(1);
            // This URL is later replaced by builder.url(requestUrl), which is the same base plus
            // parameters appended from an empty map.
            Request.Builder builder = new Request.Builder().url(activity.getString(R.string.api_base_url) + "/api/saveCustomdata")
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            new JSONObject(params).toString()));
            PreferenceStore store = PreferenceStore.getInstance(activity);
            String token = store.getString("device_token");
            builder.addHeader("channel", ChannelUtil.getChannel(activity));
            builder.addHeader("packagename", activity.getPackageName());
            builder.addHeader("device-platform", "Android");
            builder.addHeader("host-version", AppVersionHelper.getVersionName(activity));
            builder.addHeader("host-app-name", "xlylyytest");
            // The token header is added only when a non-empty token is stored.
            if (!token.isEmpty()) {
                builder.addHeader("token", token);
            }
            // 同意隐私政策后才附带设备信息
            if (store.getBoolean("privacy_dialog_shown")) {
                builder.addHeader("device-system", AppVersionHelper.getSystemVersion());
                builder.addHeader("device-brand", AppVersionHelper.getBrand());
                builder.addHeader("device-model", AppVersionHelper.getModel());
                builder.addHeader("device-id", AppVersionHelper.getDeviceId(activity));
                Log.d("请求头获取设备信息", "请求头获取设备信息");
            }
            String requestUrl = HttpRequest.appendParams(activity.getString(R.string.api_base_url) + "/api/saveCustomdata", new HashMap<>());
            builder.url(requestUrl);
            Request request = builder.build();
            Log.d("HttpRequest", "Request URL: " + requestUrl);
            // The token header is removed from a copy of the headers, so the log never shows the
            // token while the request itself still carries it.
            Log.d("HttpRequest", "Request Headers: "
                    + request.headers().newBuilder().removeAll("token").build().toString());
            // enqueue runs the call asynchronously on the OkHttp dispatcher; the outcome goes to
            // HttpCallback with ZeroCallback and code 2, and this method returns at once.
            HttpRequest.CLIENT.newCall(request).enqueue(new HttpCallback(callback, 2));
        }
    }



    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
        // Also dismisses the shared loading dialog, so one left open by this page does not outlive
        // it.
        LoadingDialogs.dismiss();

    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // The WebView is destroyed on detach, later than onDestroyView, and the field still holds
        // the destroyed view afterward.
        if (webView != null) {
            webView.destroy();
        }

    }







    public static final int defaultIndex = 0;




    public boolean backAllowed = true;

    public String title = "";



    /**
     * Created in the instance initializer below with this fragment and code 0, and handed to the
     * builder as its loaderCallback in onCreateView.
     */
    public final WebChromeCallback loaderCallback;

    public final WebClientCallback clientCallback;


    /**
     * A new main-looper Handler is made per call. post always queues the runnable, even on the
     * main thread, so it runs after the current message finishes.
     */
    public final void runOnMainThread(Runnable runnable) {
        (new Handler(Looper.getMainLooper())).post(runnable);
    }

    {
        // Both callbacks are given this fragment while it is still being constructed, before
        // onCreateView has set any view fields.
        this.loaderCallback = new WebChromeCallback(this, 0);
        this.clientCallback = new WebClientCallback(this, 0);
    }


}
