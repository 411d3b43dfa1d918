/*
 * Runs a deferred action whose payload type depends on taskKind. Kinds 0 and 1 need an
 * AgentCallback whose target is a SplashActivity, and other kinds need a JsBridge; a wrong type
 * throws ClassCastException. Kind 0 posts itself again as kind 1 with the same flag and payload,
 * and kind 1 passes flag into a new AgentCallback for the response.
 */
package com.nordevex.xlylyytest;

import android.graphics.Color;
import android.os.Handler;

import app.handler.JsBridge;

import app.network.HttpRequest;

import app.webview.AgentCallback;

import com.nordevex.xlylyytest.ui.fragment.WebViewFragment;

// 延迟执行任务
public final class DeferredStep implements Runnable {
    public final int taskKind; // 任务类型
    public final Object payload;
    public final boolean flag;

    // 任务类型：
    // 0 => 2秒后执行任务 1
    // 1 => 请求系统控制配置
    // 其他 => 切换网页标题栏配色

    public DeferredStep(int taskKind, boolean flag, Object payload) {
        this.taskKind = taskKind;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (taskKind == 0) {
            AgentCallback callback = (AgentCallback) payload;
            // 2秒后请求系统控制配置
            new Handler().postDelayed(new DeferredStep(1, flag, callback), 2000L);

        } else if (taskKind == 1) {

            SplashActivity activity = (SplashActivity) ((AgentCallback) payload).target;
            HttpRequest.get2(activity, "/api/getSystemControl", new AgentCallback(3, flag, activity), null);

        } else {

            WebViewFragment webViewFragment = ((JsBridge) payload).fragment;
            if (flag) { // 切换为黑色主题
                webViewFragment.titleView.setTextColor(Color.BLACK);
                webViewFragment.backButton.setImageResource(R.mipmap.black_back);
            } else { // 切换为白色主题
                webViewFragment.titleView.setTextColor(Color.WHITE);
                webViewFragment.backButton.setImageResource(R.mipmap.white_back);
            }

        }
    }
}
