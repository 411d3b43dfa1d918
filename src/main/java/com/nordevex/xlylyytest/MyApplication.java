/*
 * Runs at process start before any activity is created: it turns on Umeng logging, pre-initialises
 * Umeng with the channel from ChannelUtil, then initialises SdkInitializer and AppContextProvider
 * with this application.
 */
package com.nordevex.xlylyytest;

import android.app.Application;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import appinit.AppContextProvider;

import util.ChannelUtil;

import appinit.SdkInitializer;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // 友盟开启日志输出模式
        UMConfigure.setLogEnabled(true);
        // 初始化友盟SDK
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", ChannelUtil.getChannel(this));

        //初始化广告
        Log.d("myapplication", "开广告");
        SdkInitializer.instance.init(this);
        AppContextProvider.Initializer.init(this);

    }
}
