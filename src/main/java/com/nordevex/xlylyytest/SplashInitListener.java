/*
 * Serves the splash screen in two roles. As an init listener, it goes to the main page on failure;
 * on success it configures and starts the ad SDK, then runs a follow-up task. As a response
 * listener, it parses a token response and stores a non-empty token in both preferences and
 * TokenManager. Request failures are only logged.
 */
package com.nordevex.xlylyytest;

import android.util.Log;

import ad.GdtStartListener;
import ad.InitListener;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.nordevex.xlylyytest.model.TokenModel;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import config.AdConfigStore;

import app.network.ResponseListener;

import storage.PreferenceStore;

import task.ActionTask;

import token.TokenManager;

import java.util.HashMap;

// 广点通SDK初始化监听器 实现InitListener和ResponseListener接口
public final class SplashInitListener implements InitListener, ResponseListener {
    public final SplashActivity activity;

    public SplashInitListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail() {
        // 直接跳转到主页
        activity.goToMain();
    }

    // 初始化成功后启动广点通SDK
    @Override
    public void onSuccess() {
        String gdtAppId = AdConfigStore.gdtAppId;
        // The follow-up task gets this listener and 18, and is either run at once or handed to
        // GdtStartListener.
        ActionTask onStarted = new ActionTask(this, 18);
        // checkNotNullParameter throws on null, so a null app id fails here before the length
        // check.
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(gdtAppId, "appid");
        if (gdtAppId.length() == 0) {
            // 未配置 appid 时直接继续
            onStarted.run();
        } else {
            // Both option keys are set to false, and every GlobalSetting call comes before
            // initWithoutStart and start.
            HashMap<String, Boolean> convOptimizeInfo = new HashMap<>();
            Boolean disabled = Boolean.FALSE;
            convOptimizeInfo.put("soate", disabled);
            convOptimizeInfo.put("hieib", disabled);
            GlobalSetting.setConvOptimizeInfo(convOptimizeInfo);
            GlobalSetting.setEnableCollectAppInstallStatus(false);
            // 不允许SDK读取以下隐私信息
            HashMap<String, Boolean> privacyInfo = new HashMap<>();
            privacyInfo.put("android_id", disabled);
            privacyInfo.put("device_id", disabled);
            privacyInfo.put("cell_id", disabled);
            privacyInfo.put("mipaddr", disabled);
            privacyInfo.put("wipaddr", disabled);
            GlobalSetting.setAgreeReadPrivacyInfo(privacyInfo);
            GDTAdSdk.initWithoutStart(activity, gdtAppId);
            GDTAdSdk.start(new GdtStartListener(onStarted));
        }
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("ContentValues", "Error123: " + e.getMessage(), e);
    }

    @Override
    public void onSuccess(String response) {
        TokenModel tokenModel = new Gson().fromJson(response, TokenModel.class);
        // Null or empty data leaves any stored token untouched.
        if (tokenModel.getData() != null && !tokenModel.getData().isEmpty()) {
            PreferenceStore.getInstance(activity).putString("device_token", tokenModel.getData());
            TokenManager.save(tokenModel.getData());
        }
    }
}
