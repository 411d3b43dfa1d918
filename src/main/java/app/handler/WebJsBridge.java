/*
 * Object exposed to the web page in WebViewFragment2. Its @JavascriptInterface methods let page
 * script drive the header bar, back handling, login, WeChat or Alipay test orders, sharing, links,
 * the daily task and analytics events. These methods run on a WebView background thread, so view
 * work goes to the main thread through fragment.runOnMainThread or the activity's runOnUiThread.
 * That work travels as a JsTask or JsStringTask whose number selects the action. Order requests
 * are guarded by the fragment's canCreateOrder flag, which the order callbacks reset.
 */
package app.handler;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.nordevex.xlylyytest.event.Event;
import com.nordevex.xlylyytest.event.EventBus;
import com.nordevex.xlylyytest.ui.fragment.WebViewFragment2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import analytics.AnalyticsTracker;
import app.common.ShareHelper;
import config.AppConfig;
import text.LogFormatter;
import app.network.HttpRequest;
import app.task.TaskResultCallback;
import app.util.LoadingDialogs;

public final class WebJsBridge {
    public final WebViewFragment2 fragment;

    public WebJsBridge(WebViewFragment2 fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void invokeWxPay(String data) {
        // Code 0 carries the WeChat payment data to the main thread through the fragment, with no
        // attachment check here.
        fragment.runOnMainThread(new JsStringTask(this, data, 0));
    }

    @JavascriptInterface
    public void setCanGoBack(boolean could) {
        Log.d("js回调","是否返回-显示弹窗"+could+"");
        // Only the fragment's backAllowed flag is set; nothing is posted to the UI thread.
        fragment.backAllowed = could;
        fragment.getActivity();
    }

    @JavascriptInterface
    public void setHeaderBarTitle(String title) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new JsStringTask(this, title, 2));
        }
    }

    @JavascriptInterface
    public void setHeaderBarBackGroundColor(String color) {
        Log.d("js回调","状态栏颜色"+color+"");
        // The title uses JsStringTask code 2 and the color code 1. The color call also needs the
        // fragment's view, so a call made before the view exists changes nothing.
        if (fragment.getActivity() != null && fragment.getView() != null) {
            fragment.getActivity().runOnUiThread(new JsStringTask(this, color, 1));
        }
    }
    @JavascriptInterface
    public void showHeaderBar(boolean show) {
        Log.d("js回调","显示状态栏"+show+"");
        if (fragment.getActivity() != null) {
            // The MainBottomShow event always carries the opposite of show, while the header
            // itself changes through JsTask code 2 for true and 3 for false.
            if (show){
                EventBus.post(new Event.MainBottomShow(false));
                fragment.getActivity().runOnUiThread(new JsTask(this, 2));
            }else {
                EventBus.post(new Event.MainBottomShow(true));
                fragment.getActivity().runOnUiThread(new JsTask(this, 3));
            }
        }
    }

    @JavascriptInterface
    public void showHeaderBarBackIcon(boolean show) {
        Log.d("js回调","显示返回按钮"+show+"");
        if (fragment.getActivity() != null) {
            // The back icon uses JsTask code 0 to show and 1 to hide.
            if (show){
                fragment.getActivity().runOnUiThread(new JsTask(this, 0));
            }else {
                fragment.getActivity().runOnUiThread(new JsTask(this, 1));
            }
        }
    }
    @JavascriptInterface
    public void getLoginInfo() {  //登陆
        Log.d("js回调","开始调登陆");
        // Login runs as JsTask code 4 through the fragment, without the attachment check the
        // header methods make.
        fragment.runOnMainThread(new JsTask(this, 4));

    }

    @JavascriptInterface
    public void appCreatePayOrder(String id,String baoJi,String expand,String vxZfb) {
        Log.d("appCreatePayOrder",":"+id+":"+baoJi+":"+expand+":"+vxZfb);
        // While an order is in flight the flag is false and further calls are ignored silently. It
        // is cleared before the request and set true again by the callback or by the catch below.
        if (fragment.canCreateOrder){
            // vxZfb "1" sends the order to the WeChat endpoint with CreateOrderCallback, and any
            // other value goes to the Alipay endpoint with AliOrderCallback. Both send the same
            // parameters: id "12", expand "x" and baoJi "y" become id=12, expand=x, referrer=y.
            if (vxZfb.equals("1")){
                try {
                    fragment.canCreateOrder = false;
                    LoadingDialogs.show(fragment.getContext());
                    HashMap<String, Object> params = new HashMap<>();
                    // A non-numeric id makes parseInt throw, and because no callback will then
                    // run, the catch closes the loading dialog and re-enables ordering.
                    params.put("id",Integer.parseInt(id));
                    params.put("expand",expand);
                    params.put("referrer",baoJi);
                    HttpRequest.getWithParams(fragment.getContext(),"/api/token/createAppTestOrderWx",new CreateOrderCallback(fragment),params);
                }catch (Exception e){
                    LoadingDialogs.dismiss();
                    fragment.canCreateOrder = true;
                }
            }else {
                try {
                    fragment.canCreateOrder = false;
                    LoadingDialogs.show(fragment.getContext());
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("id",Integer.parseInt(id));
                    params.put("expand",expand);
                    params.put("referrer",baoJi);
                    HttpRequest.getWithParams(fragment.getContext(),"/api/token/createAppTestOrderAli",new AliOrderCallback(fragment),params);
                }catch (Exception e){
                    LoadingDialogs.dismiss();
                    fragment.canCreateOrder = true;
                }

            }

        }

    }

    @JavascriptInterface
    public void onTestCompleted() {
        Log.d("js回调","已完成测试");
        HashMap<String, Object> params = new HashMap<>();
        // The task id is joined onto the path and sent with an empty parameter map, and the reply
        // goes to TaskResultCallback with code 0.
        HttpRequest.getWithParams(fragment.getActivity(), LogFormatter.join("/api/token/updateEverydayTask/", AppConfig.everydayTaskId), new TaskResultCallback(0), params);
    }

    @JavascriptInterface
    public void invokeAlipayPay(String orderInfo) {
        Log.d("支付宝支付",""+orderInfo);
        // The Alipay order string runs as JsStringTask code 3 on a new thread, not on the main
        // thread.
        new Thread(new JsStringTask(this, orderInfo, 3)).start();

    }

    @JavascriptInterface
    public void openLink(String url) {
        // Any failure, such as no app for the URL or a detached fragment, is swallowed, so the
        // page gets no error.
        try {
            // 解析 URL 并创建 Intent
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // 启动 Intent
            fragment.startActivity(intent);
        } catch (Exception e) {
            // 无法打开时忽略
        }
    }
    @JavascriptInterface
    public void backMain() {
        EventBus.post(new Event.WebBackMain(true));
    }

    @JavascriptInterface
    public void wxShareToWeb(String type, String title, String content, String picUrl, String url) {
        Log.d("分享数据",":"+type+":"+title+":"+content+":"+picUrl+":"+url);
        // The picture is fetched synchronously on the calling bridge thread before sharing. A
        // failed or non-2xx fetch leaves bitmap null, and the share still goes ahead.
        OkHttpClient client = new OkHttpClient();
        Bitmap bitmap = null;
        // A picture address that is no http(s) URL, such as an empty one, shares without a picture.
        try (Response response = client.newCall(new Request.Builder().url(picUrl).build()).execute()) { // 在子线程中执行
            if (response.isSuccessful() && response.body() != null) {
                byte[] bytes = response.body().bytes();
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        // Type "1" shares with scene 0 and "2" with scene 1; any other type downloads the picture
        // but shares nothing.
        if (type.equals("1")){
            ShareHelper.share(url,0,fragment.getContext(),title,content,bitmap);
        }else if (type.equals("2")){
            ShareHelper.share(url,1,fragment.getContext(),title,content,bitmap);
        }
    }

    @JavascriptInterface
    public void onUMEvent(String eventId,String jsonObject) {
        try {
            if (fragment.getContext() != null) {
                HashMap<String, Object> map = null;
                // Null or empty JSON reports the event id alone, with a null map.
                if (jsonObject == null || jsonObject.isEmpty()) {
                    AnalyticsTracker.onEvent(fragment.getContext(), eventId, map);
                    Log.d("上报","eventId" + eventId);
                    Log.d("上报","jsonObject" + jsonObject);
                    return;
                }
                // Malformed JSON throws here and is caught by the outer catch, so that event is
                // not reported.
                JSONObject object = new JSONObject(jsonObject);
                map = new HashMap<>();
                try {
                    // Each top-level key is copied with its parsed value: {"level":3} gives map
                    // level=3, and nested objects stay JSONObject values.
                    if (object.length() > 0) {
                        Iterator<String> keys = object.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            map.put(key, object.get(key));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An object with no keys, {}, ends as a null map, which reports the same way as an
                // empty string.
                if (map.isEmpty()) {
                    //直接上照eventID
                    map = null;
                }
                AnalyticsTracker.onEvent(fragment.getContext(), eventId, map);
                Log.d("上报1","eventId" + eventId);
                Log.d("上报1","jsonObject" + jsonObject);
                Log.d("上报1","map" + map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
