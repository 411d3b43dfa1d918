/*
 * Handles the reply to the WeChat test-order request that WebJsBridge sends. A successful body is
 * parsed into CreateVxOrderModel and handed to a UiThreadTask with code 12 through
 * fragment.runOnMainThread, then the loading dialog closes and the order id is kept. A failure
 * only closes the dialog and logs.
 */
package app.handler;

import android.util.Log;

import com.google.gson.Gson;
import com.nordevex.xlylyytest.model.CreateVxOrderModel;
import com.nordevex.xlylyytest.ui.fragment.WebViewFragment2;

import app.network.ResponseListener;
import app.util.LoadingDialogs;

import task.UiThreadTask;

/**
 * 创建订单回调
 */
public final class CreateOrderCallback implements ResponseListener {

    public final WebViewFragment2 fragment;

    public CreateOrderCallback(WebViewFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseBody) {
        Gson gson = new Gson();
        CreateVxOrderModel model = gson.fromJson(responseBody, CreateVxOrderModel.class);
        fragment.runOnMainThread(new UiThreadTask(12, fragment, model));
        LoadingDialogs.dismiss();
        // Both outcomes set this flag back to true, after WebJsBridge cleared it before sending,
        // so the page can start another order.
        fragment.canCreateOrder = true;
        fragment.wxTestOrderId = model.getData().getTestOrderId();
        Log.e("ContentValues", "创建订单" + responseBody);
    }

    @Override
    public void onFailure(Exception e) {
        // A failure leaves wxTestOrderId as it was.
        LoadingDialogs.dismiss();
        fragment.canCreateOrder = true;
        Log.e("ContentValues", "创建订单" + e.getMessage(), e);
    }

}
