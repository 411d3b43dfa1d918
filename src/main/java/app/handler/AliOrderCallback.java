/*
 * Receives the create-order reply for the web page's Alipay purchase. On success or failure it
 * closes the loading dialog and resets canCreateOrder to true, so another order can start. On
 * success it stores the order id on the fragment, runs PayTask.payV2 on a new thread and posts the
 * result to the main thread.
 */
package app.handler;

import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.nordevex.xlylyytest.model.CreateAliOrderModel;
import com.nordevex.xlylyytest.ui.fragment.WebViewFragment2;

import java.util.Map;

import app.network.ResponseListener;
import app.util.LoadingDialogs;

/**
 * 创建支付宝订单回调: pays the new order with Alipay on a worker thread and tells the page the result
 * with the order's id (AlipayResultTask mode 1).
 */
public final class AliOrderCallback implements ResponseListener {

    public final WebViewFragment2 fragment;

    public AliOrderCallback(WebViewFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseBody) {
        CreateAliOrderModel model = new Gson().fromJson(responseBody, CreateAliOrderModel.class);
        LoadingDialogs.dismiss();
        fragment.canCreateOrder = true;
        // The id is stored before paying so that it is already in place when the result task runs.
        fragment.aliTestOrderId = model.getData().getTestOrderId();
        String orderInfo = model.getData().getOrderInfo();
        new Thread(() -> {
            // payV2 blocks until Alipay returns, which is why it runs on its own thread; true asks
            // Alipay to show its loading view while waiting.
            Map<String, String> result = new PayTask(fragment.getActivity()).payV2(orderInfo, true);
            fragment.runOnMainThread(new AlipayResultTask(fragment, result, 1));
        }).start();
        Log.e("ContentValues", "创建订单" + responseBody);
    }

    @Override
    public void onFailure(Exception e) {
        LoadingDialogs.dismiss();
        fragment.canCreateOrder = true;
        Log.e("ContentValues", "创建订单" + e.getMessage(), e);
    }
}
