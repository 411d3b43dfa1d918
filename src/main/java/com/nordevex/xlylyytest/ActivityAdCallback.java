/*
 * Handles ad events for one activity, with adType choosing the behavior. On the splash screen
 * (adType 0), errors and clicks go to the main page, and a loaded ad is placed in the splash
 * container. Elsewhere, errors show a toast and a loaded ad starts two view-model loads. Each
 * event casts the activity to SplashActivity or TestQuestionActivity, so the activity and adType
 * given to the constructor must match.
 */
package com.nordevex.xlylyytest;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import ad.AdCache;
import ad.AdEventCallback;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity;
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel;

import kotlin.jvm.internal.Intrinsics;

import util.ToastUtil;

/**
 * 广告回调
 */
public final class ActivityAdCallback implements AdEventCallback {
    // 0 为开屏页，其他值为答题页
    public final int adType;
    /**
     * When adType is 0 this is cast to SplashActivity; otherwise onAdView casts it to
     * TestQuestionActivity, and a mismatched activity throws ClassCastException.
     */
    public final AppCompatActivity activity;

    public ActivityAdCallback(AppCompatActivity activity, int adType) {
        this.adType = adType;
        this.activity = activity;
    }

    @Override
    public void onAdError(int adNetwork, int errorCode, String codeId, String msg) {
        // The null checks run only in the else branch, so a null codeId or msg throws only off the
        // splash screen.
        if (adType == 0) {
            ((SplashActivity) activity).goToMain();
        } else {
            Intrinsics.checkNotNullParameter(codeId, "codeId");
            Intrinsics.checkNotNullParameter(msg, "msg");
            ToastUtil.show("加载视频广告失败");
        }
    }

    @Override
    public void onAdView(int adNetwork, int height, View view) {
        if (adType == 0) {

            // For cases 1 and 2 the ad object is read from AdCache, while case 3 adds the view
            // passed in; any other adNetwork does nothing.
            if (adNetwork == 1) {
                SplashActivity activity_ = ((SplashActivity) activity);
                activity_.splashContainer.removeAllViews(); // 清除旧的视图
                FrameLayout adContainer = activity_.splashContainer;
                Intrinsics.checkNotNullParameter(adContainer, "view");
                CSJSplashAd cache = AdCache.splashAd;
                // A missing cached ad is skipped quietly here, unlike case 2, where checkNotNull
                // throws.
                if (cache != null) {
                    cache.showSplashView(adContainer);
                }
            } else if (adNetwork == 2) {
                SplashActivity activity_ = ((SplashActivity) activity);
                activity_.splashContainer.removeAllViews(); // 清除旧的视图
                // The height comes from the callback in pixels.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                // Only cases 2 and 3 resize the container to the callback height; case 1 keeps its
                // current layout params.
                activity_.splashContainer.setLayoutParams(layoutParams);
                FrameLayout adContainer = activity_.splashContainer;
                Intrinsics.checkNotNullParameter(adContainer, "adContainer");
                SplashAD gdtSplashAd = AdCache.gdtSplashAd;
                Intrinsics.checkNotNull(gdtSplashAd);
                gdtSplashAd.showAd(adContainer);
            } else if (adNetwork == 3) {

                SplashActivity activity_ = ((SplashActivity) activity);
                activity_.splashContainer.removeAllViews(); // 清除旧的视图
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                activity_.splashContainer.setLayoutParams(layoutParams);
                activity_.splashContainer.addView(view);
            }
        } else {

            // Off the splash screen the view and height are ignored, and this event only starts
            // the two data loads.
            TestQuestionActivity activity_ = ((TestQuestionActivity) activity);
            ((TestQuestionViewModel) activity_.getViewModel()).getDailyTestResultByVersion();
            ((TestQuestionViewModel) activity_.getViewModel()).getDailyTestList();

        }
    }

    @Override
    public void onAdShow(int adNetwork) {

    }

    @Override
    public void onAdClick(int adNetwork) {
        // Clicks are ignored off the splash screen.
        if (adType == 0) {
            ((SplashActivity) activity).goToMain();
        }
    }
}
