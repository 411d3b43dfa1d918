/*
 * Receives results sent back by the WeChat SDK and passes them on to the rest of the app. onCreate
 * and onNewIntent give the incoming intent to an IWXAPI, preferring MainActivity.wxApi over
 * AdCache.wxApi, with this activity as the handler, so the SDK calls onReq or onResp. onResp turns
 * the response code into a VxAliPay event on the app's bus and into an analytics event carrying
 * the stored user_id. It then logs the command type and closes the activity.
 */
package com.nordevex.xlylyytest.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import ad.AdCache;

import com.nordevex.xlylyytest.MainActivity;
import com.nordevex.xlylyytest.event.Event;
import com.nordevex.xlylyytest.event.EventBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import analytics.AnalyticsTracker;

import storage.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// MainActivity.wxApi is null when MainActivity has not run in this process; the API that the
		// splash registered serves then.
		(MainActivity.wxApi != null ? MainActivity.wxApi : AdCache.wxApi).handleIntent(getIntent(), this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The activity instance is reused here, so setIntent makes getIntent() return this new
		// delivery rather than the first one.
		setIntent(intent);
		(MainActivity.wxApi != null ? MainActivity.wxApi : AdCache.wxApi).handleIntent(intent, this);

	}

	/**
	 * Requests coming from WeChat are ignored; only responses are acted on.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Map map = new HashMap<>();
		// When no user_id is stored, 0 is used, so the analytics map always has that key.
		SharedPreferences userPrefs = PreferenceStore.getInstance(this).preferences;
		map.put("user_id", userPrefs.getInt("user_id", 0));

		// Each branch does the same three steps with its own event name: it puts the code under
		// "code", posts VxAliPay with that code, and tracks the event. The success branch posts a
		// literal 0, which equals ERR_OK in the SDK.
		switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
				map.put("code", BaseResp.ErrCode.ERR_OK);
                EventBus.post(new Event.VxAliPay(0));
                AnalyticsTracker.trackEvent(this, "PAY_ERR_USER_SUCCESS", map); //用户点击成功

                Log.d("微信支付", "onResperrcode_success");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
				map.put("code", BaseResp.ErrCode.ERR_USER_CANCEL);
                EventBus.post(new Event.VxAliPay(BaseResp.ErrCode.ERR_USER_CANCEL));
                AnalyticsTracker.trackEvent(this, "PAY_ERR_USER_CANCEL", map); //用户点击取消并返回

                Log.d("微信支付", "onResperrcode_cancel");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
				map.put("code", BaseResp.ErrCode.ERR_AUTH_DENIED);
                EventBus.post(new Event.VxAliPay(BaseResp.ErrCode.ERR_AUTH_DENIED));
                AnalyticsTracker.trackEvent(this, "PAY_ERR_AUTH_DENIED", map);

                Log.d("微信支付", "onResperrcode_deny");
				break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
				map.put("code", BaseResp.ErrCode.ERR_UNSUPPORT);
                EventBus.post(new Event.VxAliPay(BaseResp.ErrCode.ERR_UNSUPPORT));
                AnalyticsTracker.trackEvent(this, "PAY_ERR_UNSUPPORT", map);

                Log.d("微信支付", "onResperrcode_unsupported");
                break;
            // Codes not listed above, such as a general or send failure, are passed through
            // unchanged under PAY_ERR_CODE_UNKNOWN, so bus listeners still see the raw value.
            default:
				map.put("code", resp.errCode);
                EventBus.post(new Event.VxAliPay(resp.errCode));
                AnalyticsTracker.trackEvent(this, "PAY_ERR_CODE_UNKNOWN", map); //错误代码未定义

                Log.d("微信支付", "onResperrcode_unknown");
                break;
        }


        // These type checks only write logs. They run after the switch, so the bus and analytics
        // events fire for every response type, not only payments.
        if (resp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE) {
            Log.d("微信支付", "onRespCOMMAND_SUBSCRIBE_MESSAGE");
        }
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            Log.d("微信支付", "onRespCOMMAND_LAUNCH_WX_MINIPROGRAM");
        }
        if (resp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW) {
            Log.d("微信支付", "onRespCOMMAND_OPEN_BUSINESS_VIEW");
        }
        if (resp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_WEBVIEW) {
            Log.d("微信支付", "onRespCOMMAND_OPEN_BUSINESS_WEBVIEW");
        }
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            Log.d("微信支付", "onRespCOMMAND_SENDAUTH");
        }

        // Runs for every response, so the activity closes once the result has been handled.
        finish();

    }
}
