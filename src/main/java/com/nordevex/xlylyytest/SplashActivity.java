/*
 * Runs the launch screen. onCreate lays out a full-screen splash, drops repeat launcher starts and
 * requests the remote system-control list, doing the device login and the analytics, messaging and
 * crash SDK setup only once a stored privacy flag is set. applySystemControl takes a control
 * response, pulls each setting out by numeric type code with getConfigByType, and writes it into
 * AppConfig, AdConfigStore, preferences or the adEnabled field. When its privacyDialogShown
 * argument is false it then starts the ad SDK through initAdSdk or calls goToMain; when true it
 * posts an ActivityRunnable instead. goToMain replaces the whole task with MainActivity.
 */
package com.nordevex.xlylyytest;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import text.LogFormatter;
import app.network.HttpRequest;
import app.webview.AgentCallback;
import ad.AdCache;
import ad.AdSdkInitCallback;
import ad.NonePrivacyController;
import analytics.AnalyticsTracker;
import storage.PreferenceStore;
import device.AppVersionHelper;
import ui.ActivityRunnable;
import util.ChannelUtil;
import config.AppConfig;
import config.AdConfigStore;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nordevex.xlylyytest.model.HotTestList;
import com.nordevex.xlylyytest.model.MainBannerModel;
import com.nordevex.xlylyytest.model.SystemUrlControlModel;
import com.nordevex.xlylyytest.model.TestFloatImage;
import com.nordevex.xlylyytest.model.TestH5Url;
import com.nordevex.xlylyytest.model.TextRollModel;
import com.selberen.library_business.bean.advert.AdvertInfoBean;
import com.ss.android.downloadlib.activity.JumpKllkActivity;
import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity;
import com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity;
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Ad switch taken from control type 1 and read by applySystemControl to choose initAdSdk over
     * goToMain. It stays false when that setting is missing or empty, and Boolean.parseBoolean
     * turns it on only for a case-insensitive "true", so "1" or "yes" leave it off.
     */
    public boolean adEnabled = false;
    public FrameLayout splashContainer;

    public static final int DEFAULT_VALUE = 0;


    public int retryCount = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The analytics event at the end of onCreate is sent on both privacy branches but is
        // skipped by the two early returns above it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // 配置变化重建时直接返回：上一个实例的请求仍在进行
        if (savedInstanceState != null && getLastNonConfigurationInstance() != null) {
            // After a configuration change only the layout is restored; the earlier instance's
            // requests go on. After process death nothing is under way, so the launch runs again.
            return;
        }
        // 设置状态栏穿透
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the layout draw under the now transparent
        // status bar and keeps the insets steady when system bars show or hide.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
        ImageView main_bg=findViewById(R.id.imageView_main_bg);
        main_bg.setImageResource(R.drawable.bg_main_big);
        // 初始化开屏广告容器
        splashContainer = findViewById(R.id.splash_container);

        Log.d("进来多少次","onCreate");

        // 检查是否是从启动图标打开应用
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent != null) {
                final String action = intent.getAction();
                // When this activity is not the task root and was started by a MAIN/LAUNCHER
                // intent, the app is already running in this task, so finishing here brings that
                // task forward instead of running the launch flow twice. Intents of any other kind
                // go on through the normal flow.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                        Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        // 检查隐私协议提示框是否已经显示过
        boolean privacyDialogShown = PreferenceStore.getInstance(this)
                .getBoolean("privacy_dialog_shown");

        // 如果还没有显示过，就显示隐私协议提示框
        if (!privacyDialogShown) {
            // 其他初始化操作，不进行广告初始化
            HttpRequest.get2(this,"/api/getSystemControl", new AgentCallback(3, true, this), null);
        } else {
            // 隐私协议已经显示过，正常初始化
            HttpRequest.get2(this,"/api/getSystemControl", new AgentCallback(3, false, this), null);

            // Only this branch runs the device login, the SDK registrations and crash reporting,
            // so none of them start before the stored privacy flag is set. Both branches fetch the
            // system control list; only the boolean given to AgentCallback differs.
            HashMap<String,String> params=new HashMap<>();
            params.put("deviceId",AppVersionHelper.getDeviceId(this));
            HttpRequest.get2(this,"/api/deviceLogin", new SplashInitListener(this),params);

            // 设置首次启动
            AnalyticsTracker.getInstance().firstLaunch = true;

            // 注册微信SDK
            Application application = getApplication();
            // The API instance is kept in the static AdCache.wxApi and then registered with the
            // same app id string.
            IWXAPI wxApi = WXAPIFactory.createWXAPI(application, "YOUR_WECHAT_APP_ID", true);
            AdCache.wxApi = wxApi;
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            // 初始化友盟
            UMConfigure.init(this,"YOUR_UMENG_APP_KEY", ChannelUtil.getChannel(this),UMConfigure.DEVICE_TYPE_PHONE,"");


            initCrashReport();
        }
        // 埋点上报
        AnalyticsTracker.trackEvent(this,"enter_flash_page",null);
    }

    // 处理从系统控制接口获取的配置信息
    public static void applySystemControl(SplashActivity activity, String result, boolean privacyDialogShown) {
        // The activity is passed in because the method is static. When the parsed model, its data
        // or its control list is null, no setting is applied and no navigation happens.
        Gson gson = new Gson();
        SystemUrlControlModel urlControlModel = gson.fromJson(result, SystemUrlControlModel.class);
        if (urlControlModel != null && urlControlModel.getData() != null && urlControlModel.getData().getSystemControl() != null) {
            List<SystemUrlControlModel.DataBean.SystemControlBean> systemControl = urlControlModel.getData().getSystemControl();
            if (systemControl != null) {
                try {
                    // Each lookup scans the whole list for one type code. getConfigByType returns
                    // an empty string, never null, when no row qualifies, so the isEmpty checks
                    // below are what skip settings the server did not send.
                    String csjAppId = activity.getConfigByType(100,systemControl);
                    String gdtAppId = activity.getConfigByType(101,systemControl);
                    String mainWebUrl = activity.getConfigByType(232,systemControl);
                    String myWebUrl = activity.getConfigByType(233,systemControl);
                    String adsSetting = activity.getConfigByType(1,systemControl);
                    String adIntervalBase = activity.getConfigByType(220, systemControl);
                    String adLimitDaily = activity.getConfigByType(231, systemControl);

                    String adPlacementSetting = activity.getConfigByType(218, systemControl);
                    String splashAdType = activity.getConfigByType(103, systemControl);
                    String testH5Url=activity.getConfigByType(239,systemControl);
                    String banners=activity.getConfigByType(240,systemControl);
                    String textRolls=activity.getConfigByType(241,systemControl);
                    String testFloatImages=activity.getConfigByType(242,systemControl);
                    String privacyUrl=activity.getConfigByType(243,systemControl);
                    String userAgreementUrl=activity.getConfigByType(244,systemControl);
                    String aboutUrl=activity.getConfigByType(245,systemControl);
                    String serviceUrl=activity.getConfigByType(246,systemControl);
                    String contactUrl=activity.getConfigByType(247,systemControl);
                    String hotTestList=activity.getConfigByType(250,systemControl);
                    String testRollFalseSetting=activity.getConfigByType(254,systemControl);
                    String hideClassifySetting=activity.getConfigByType(255,systemControl);
                    String redEnvelopeSetting=activity.getConfigByType(252,systemControl);
                    String reviewModeSetting=activity.getConfigByType(264,systemControl);

                    // Setting 1 is applied twice: here to the instance switch that picks the route
                    // at the end, and further down to AdConfigStore.adsEnabled.
                    if (adsSetting != null && !adsSetting.isEmpty()) {
                        activity.adEnabled = Boolean.parseBoolean(adsSetting);
                    }

                    // These ids from types 100 and 101 go to AppConfig. initAdSdk reads
                    // AdConfigStore.csjAppId instead, which the ad placement JSON sets further
                    // down.
                    if (csjAppId != null && !csjAppId.isEmpty()) {
                        AppConfig.csjAppId = csjAppId;
                    }
                    if (gdtAppId != null && !gdtAppId.isEmpty()) {
                        AppConfig.gdtAppId = gdtAppId;
                    }
                    // Only the two web URLs are stored in preferences. The other settings live in
                    // static fields, so they last only as long as the process.
                    if (mainWebUrl != null && !mainWebUrl.isEmpty()) {
                        PreferenceStore.getInstance(activity).putString("main_web_url", mainWebUrl);
                    }

                    if (myWebUrl != null && !myWebUrl.isEmpty()) {
                        PreferenceStore.getInstance(activity).putString("my_web_url", myWebUrl);
                    }

                    if (adsSetting != null && !adsSetting.isEmpty()) {
                        AdConfigStore.adsEnabled = Boolean.parseBoolean(adsSetting);
                    }
                    if (adIntervalBase != null && !adIntervalBase.isEmpty()) {
                        // A non-numeric value throws NumberFormatException. The outer catch
                        // skips every later step in this block and goes on to MainActivity.
                        AdConfigStore.adIntervalBase = Integer.parseInt(adIntervalBase);
                    }
                    if (adLimitDaily != null && !adLimitDaily.isEmpty()) {
                        AdConfigStore.adLimitDaily = Integer.parseInt(adLimitDaily);
                    }
                    if (splashAdType != null && !splashAdType.isEmpty()) {
                        AdConfigStore.splashAdType = splashAdType;
                    }
                    // Each flag changes only when its setting is present; an empty value keeps the
                    // current static value instead of resetting it to false.
                    if (testRollFalseSetting != null && !testRollFalseSetting.isEmpty()) {
                        AppConfig.useTestRollFalse = Boolean.parseBoolean(testRollFalseSetting);
                    }
                    if (hideClassifySetting != null && !hideClassifySetting.isEmpty()) {
                        AppConfig.hideClassify = Boolean.parseBoolean(hideClassifySetting);
                    }

                    // This inner try keeps a malformed list away from the outer catch. If, for
                    // example, the banner JSON fails to parse, the error is logged, the remaining
                    // steps of this try (text rolls through review mode) are skipped, and the ad
                    // placement step below still runs.
                    try {
                        if(testH5Url!=null && !testH5Url.isEmpty()) {
                            List<TestH5Url> getH5Url;
                            // The TypeToken carries the element type, so Gson builds TestH5Url
                            // objects instead of generic maps.
                            getH5Url = gson.fromJson(testH5Url, new TypeToken<List<TestH5Url>>(){}.getType());
                            AppConfig.testUrls=getH5Url;
                            // Collections.sort reorders the same list object that
                            // AppConfig.testUrls holds, so the stored list ends up sorted.
                            Collections.sort(getH5Url,new SortByOrderComparator(0));

                        }

                        Log.d("http请求","config240 1");
                        if(banners!=null && !banners.isEmpty()) {
                            Log.d("http请求","config240 2");
                            List<MainBannerModel> mainWeb = gson.fromJson(banners, new TypeToken<List<MainBannerModel>>() {
                            }.getType());
                            AppConfig.bannerList = mainWeb;
                            Log.d("http请求","config240 3数量："+AppConfig.bannerList.size());

                        }
                        if(textRolls!=null && !textRolls.isEmpty()){
                            List<TextRollModel> textRollModels=gson.fromJson(textRolls,new TypeToken<List<TextRollModel>>(){}.getType());
                            AppConfig.textRollList=textRollModels;
                            Collections.sort(textRollModels,new SortByOrderComparator(1));
                        }
                        if(testFloatImages!=null && !testFloatImages.isEmpty()){
                            // Float images keep their server order; unlike the test URLs and text
                            // rolls, they are not sorted.
                            List<TestFloatImage> testFloatImageList=gson.fromJson(testFloatImages,new TypeToken<List<TestFloatImage>>(){}.getType());
                            AppConfig.floatImageList=testFloatImageList;
                        }
                        if(privacyUrl!=null && !privacyUrl.isEmpty()){
                            AppConfig.privacyUrl=privacyUrl;
                        }if(userAgreementUrl!=null && !userAgreementUrl.isEmpty()){
                            AppConfig.userAgreementUrl=userAgreementUrl;
                        }if(aboutUrl!=null && !aboutUrl.isEmpty()){
                            AppConfig.aboutUrl=aboutUrl;
                        }
                        if(serviceUrl!=null && !serviceUrl.isEmpty()){
                            AppConfig.serviceUrl=serviceUrl;
                        }if(contactUrl!=null && !contactUrl.isEmpty()){
                            AppConfig.contactUrl=contactUrl;
                        }
                        if(hotTestList!=null && !hotTestList.isEmpty()){
                            AppConfig.hotTestList=gson.fromJson(hotTestList, new TypeToken<List<HotTestList>>(){}.getType());
                        }
                        if(redEnvelopeSetting!=null && !redEnvelopeSetting.isEmpty()){
                            AppConfig.showRedEnvelope=Boolean.parseBoolean(redEnvelopeSetting);
                        }
                        if(reviewModeSetting!=null && !reviewModeSetting.isEmpty()){
                            // One review-mode setting feeds two flags, so
                            // AppConfig.useHuaweiFalsePages and AdConfigStore.isAuditMode get the
                            // same value here.
                            AppConfig.useHuaweiFalsePages=Boolean.parseBoolean(reviewModeSetting);
                            AdConfigStore.isAuditMode=Boolean.parseBoolean(reviewModeSetting);
                        }
                    } catch (Exception e) {
                        Log.d("http请求", "错误" + e.getMessage());
                        e.printStackTrace();
                    }

                    if(adPlacementSetting!=null && !adPlacementSetting.isEmpty()){
                        try{
                            // CRLF pairs are removed before parsing. JSONObject.get throws for any
                            // absent key, so the placement JSON needs splash, appid with csj, gdt
                            // and ks, and the five slot keys below. Otherwise the catch runs:
                            // fields assigned before the missing key keep their new values, and
                            // the ad SDK is not started.
                            JSONObject jsonAll=new JSONObject(adPlacementSetting.replace("\r\n",""));
                            // A key that holds a non-object value makes this cast throw
                            // ClassCastException, which the same catch handles.
                            JSONObject jsonSplash=(JSONObject) jsonAll.get("splash");
                            AdConfigStore.splashAd = new Gson().fromJson(jsonSplash.toString(), AdvertInfoBean.class);
                            JSONObject jsonAppId=(JSONObject) jsonAll.get("appid");
                            AdConfigStore.csjAppId = jsonAppId.get("csj").toString();
                            AdConfigStore.gdtAppId = jsonAppId.get("gdt").toString();
                            AdConfigStore.ksAppId = jsonAppId.get("ks").toString();
                            // Each slot is turned back into a JSON string and parsed by Gson into
                            // an AdvertInfoBean.
                            AdConfigStore.adConfig = new Gson().fromJson(jsonAll.get("home_insert_screen").toString(), AdvertInfoBean.class);
                            AdConfigStore.dailyTestTipAd = new Gson().fromJson(jsonAll.get("daily_test_tip_xxl").toString(), AdvertInfoBean.class);
                            AdConfigStore.dailyTestResultAd = new Gson().fromJson(jsonAll.get("daily_test_result_banner").toString(), AdvertInfoBean.class);
                            AdConfigStore.dailyTestRewardAd = new Gson().fromJson(jsonAll.get("daily_test_reward").toString(), AdvertInfoBean.class);
                            AdConfigStore.advertInfo = new Gson().fromJson(jsonAll.get("mine_insert_screen").toString(), AdvertInfoBean.class);
                            // The route is picked only after every slot has parsed. Example: with
                            // privacyDialogShown false, setting 1 "true" and a complete placement
                            // JSON, initAdSdk runs; with setting 1 "false" or absent, goToMain
                            // runs.
                            if (!privacyDialogShown) {
                                if (activity.adEnabled) {
                                    // 如果广告开关为开，则初始化广告
                                    activity.initAdSdk();
                                } else {
                                    // 如果广告开关为关，则直接跳转至首页
                                    activity.goToMain();
                                }

                            }
                        }catch (Exception e){
                            if (!privacyDialogShown) {
                                activity.goToMain();
                            }
                        }

                    }else{
                        // Without a placement setting there is no ad route, so a false
                        // privacyDialogShown goes straight to the main screen.
                        if (!privacyDialogShown) {
                            activity.goToMain();
                        }
                    }

                } catch (Exception e) {
                    // Reached mainly when Integer.parseInt fails on the interval or daily limit.
                    // The steps after that point are skipped, and the route falls back to goToMain
                    // as in the other failure paths.
                    e.printStackTrace();
                    if (!privacyDialogShown) {
                        activity.goToMain();
                    }
                }
            }
            // Once the control list is present this runs however the settings above fared, so a
            // true privacyDialogShown leads to the ActivityRunnable and never to initAdSdk or
            // goToMain from this method.
            if(privacyDialogShown){
                activity.runOnUiThread(new ActivityRunnable(activity, 4));
            }

        // 日志记录阶段
        Log.d("ForLoop", "隐私协议" + AppConfig.csjAppId + "用户协议" + AppConfig.gdtAppId);
        }
    }

    //根据类型从System_Control中获取数据
    public final String getConfigByType(int type,List<SystemUrlControlModel.DataBean.SystemControlBean> list) {
        // Every row is checked and each qualifying row overwrites config, so the last qualifying
        // row in list order wins. A row with no package name is taken without checking version or
        // channel. Example: [type 1, no package, "false"] followed by [type 1, this package, no
        // version, no channel, "true"] gives "true"; in the reverse order it gives "false".
        String packageName=this.getPackageName();
        // Returned as is when nothing qualifies, so callers get an empty string, never null.
        String config = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == type) {

                // version 和 channel允许以下几种情况：
                // 1. version 和 channel 都为 null
                // 2. version 为 null, channel 不为 null 且与当前 channel 相同
                // 3. version 不为 null 且与当前版本号相同, channel 为 null
                // 4. version 不为 null 且与当前版本号相同, channel 不为 null 且与当前 channel 相同
                // 即，当channel为null时，忽略其比较;当version为null的时候忽略其比较。
                // 如果 packageName 为 null 或为空，则直接使用 config
                if (list.get(i).getPackageName() == null || list.get(i).getPackageName().isEmpty()) {
                    config = list.get(i).getConfiguration();
                } else if (list.get(i).getPackageName().equals(packageName)) {
                    // 比较 version 和 channel，如果 null 的字段则忽略比较
                    if (list.get(i).getVersions() == null || list.get(i).getVersions().isEmpty()) {
                        if (list.get(i).getChannel() == null || list.get(i).getChannel().isEmpty()) {
                            config = list.get(i).getConfiguration();
                            Log.d(LogFormatter.format("广告设置", type), "index" + i + "config" + config);
                        } else if (list.get(i).getChannel().equals(ChannelUtil.getChannel(this))) {
                            config = list.get(i).getConfiguration();
                            Log.d(LogFormatter.format("广告设置", type), "index" + i + "config" + config);
                        }
                    } else if (list.get(i).getVersions().equals(AppVersionHelper.getVersionName(this))) {
                        if (list.get(i).getChannel() == null || list.get(i).getChannel().isEmpty()) {
                            config = list.get(i).getConfiguration();
                        } else if (list.get(i).getChannel().equals(ChannelUtil.getChannel(this))) {
                            config = list.get(i).getConfiguration();
                        }
                    }
                }
            }
        }
        return config;
    }

    /**
     * Reads the app id from AdConfigStore.csjAppId. applySystemControl calls this only after
     * setting that field from the placement JSON's appid.csj, so on that path it is not null.
     */
    public final void initAdSdk() {
        String appName = "";
        Log.d("初始化sdk", "");
        String appId = AdConfigStore.csjAppId;
        SplashInitListener listener = new SplashInitListener(this);
        // An empty id means no ad SDK, and the flow continues at once through the listener's
        // onSuccess. Otherwise the same listener is handed to the start callback.
        if (appId.length() == 0) {
            // 没有广告 appid 时直接继续后续流程
            listener.onSuccess();
        } else {
            // 广告SDK内部页面取消屏幕适配
            AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(Stub_Activity.class)
                    .addCancelAdaptOfActivity(Stub_SingleTask_Activity.class)
                    .addCancelAdaptOfActivity(Stub_SingleTask_Activity_T.class)
                    .addCancelAdaptOfActivity(Stub_Standard_Activity.class)
                    .addCancelAdaptOfActivity(Stub_Standard_Activity_T.class)
                    .addCancelAdaptOfActivity(Stub_Standard_Landscape_Activity.class)
                    .addCancelAdaptOfActivity(Stub_Standard_Portrait_Activity.class)
                    .addCancelAdaptOfActivity(AppPrivacyPolicyActivity.class)
                    .addCancelAdaptOfActivity(AppDetailInfoActivity.class)
                    .addCancelAdaptOfActivity(TTDelegateActivity.class).addCancelAdaptOfActivity(JumpKllkActivity.class)
                    .addCancelAdaptOfActivity(DownloadTaskDeleteActivity.class)
                    .addCancelAdaptOfActivity(JumpUnknownSourceActivity.class);
            // The SDK gets the application context from AnalyticsTracker, not this activity.
            Context context = AnalyticsTracker.getAppContext();
            TTAdConfig.Builder builder = new TTAdConfig.Builder().appId(appId);
            ApplicationInfo applicationInfo = getApplicationInfo();
            // The app name sent to the SDK is the label from the package manager, which replaces
            // the empty default set above.
            appName = getPackageManager().getApplicationLabel(applicationInfo).toString();
            TTAdSdk.init(context,
                    builder.appName(appName).titleBarTheme(1).allowShowNotify(true).debug(false).directDownloadNetworkType(4)
                    .supportMultiProcess(false).customController(new NonePrivacyController()).build());
            // start runs after init has configured the SDK, and it reports back through
            // AdSdkInitCallback, which holds this activity and the listener.
            TTAdSdk.start(new AdSdkInitCallback(this, listener));
        }
    }

    /**
     * 跳转到主页面
     */
    public final void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK clears every activity in the task before MainActivity starts,
        // so Back from the main screen does not return to the splash. finish() ends this instance
        // as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 初始化Bugly
     */
    public final void initCrashReport() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel( ChannelUtil.getChannel(this));
        // Crash reports are tagged with the install channel and with the device manufacturer and
        // model joined by a space. The app id comes from AppConfig.buglyAppId.
        strategy.setDeviceModel(Build.MANUFACTURER + " " + Build.MODEL);
        CrashReport.initCrashReport(getApplicationContext(), AppConfig.buglyAppId, false, strategy);
    }


}
