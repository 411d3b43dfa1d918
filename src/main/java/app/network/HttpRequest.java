/*
 * Sends requests to the API base URL string resource through one shared OkHttp client whose
 * RetryInterceptor has maxRetries set to 4. Each method builds the same header set: channel,
 * package name, platform, version, an empty host-app-name and the stored device token. Device
 * details are added only when the privacy_dialog_shown preference is true. Each method then
 * rewrites the URL with query parameters, logs it with the token header removed, and enqueues it
 * with an HttpCallback tagged by request type. Results reach the ResponseListener asynchronously
 * on OkHttp's threads.
 */
package app.network;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import storage.PreferenceStore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

import app.util.ZeroCallback;
import interceptor.RetryInterceptor;
import device.AppVersionHelper;
import util.ChannelUtil;
import com.nordevex.xlylyytest.R;

public abstract class HttpRequest {

    /**
     * One client for all requests, so every call shares its connection pool, dispatcher and retry
     * interceptor.
     */
    public static final OkHttpClient CLIENT;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        RetryInterceptor retryInterceptor = new RetryInterceptor(new ZeroCallback(0));
        retryInterceptor.maxRetries = 4;
        CLIENT = builder.addInterceptor(retryInterceptor).build();
    }

    /**
     * 拼接 URL 参数
     */
    public static String appendParams(String baseUrl, Map<String, ?> params) {
        // Always appends "?" or "&" and then drops the last character, which removes the trailing
        // "&" when there are parameters and the separator itself when the map is empty. "/a" with
        // {} stays "/a", and "/a?x=1" with {k: "a b"} becomes "/a?x=1&k=a%20b". Keys are not
        // encoded, null values become the text "null", and order follows map iteration.
        StringBuilder url = new StringBuilder(baseUrl);

        if (baseUrl.indexOf('?') == -1) {
            url.append("?");
        } else {
            url.append("&");
        }

        for (Map.Entry<String, ?> entry : params.entrySet()) {
            url.append(entry.getKey())
                    .append("=")
                    .append(Uri.encode(String.valueOf(entry.getValue())))
                    .append("&");
        }

        url.deleteCharAt(url.length() - 1);
        return url.toString();
    }

    /**
     * GET 请求（自带公共参数）
     */
    public static void get2(Context context, String url, ResponseListener responseListener, Map<String, ?> params) {
        Request.Builder builder = new Request.Builder()
                .url(context.getString(R.string.api_base_url) + url)
                .get();
        PreferenceStore appSettingsManager = PreferenceStore.getInstance(context);
        // addHeader rejects a null value, so the token header here requires getString to return a
        // non-null token.
        String deviceToken = appSettingsManager.getString("device_token");

        Log.d("", "url:" + url);

        // add custom headers
        builder.addHeader("channel", ChannelUtil.getChannel(context));
        builder.addHeader("packagename", context.getPackageName());
        builder.addHeader("device-platform", "Android");
        builder.addHeader("host-version", AppVersionHelper.getVersionName(context));
        builder.addHeader("host-app-name", "");
        builder.addHeader("token", deviceToken);
        if (appSettingsManager.getBoolean("privacy_dialog_shown")) {
            builder.addHeader("device-system", AppVersionHelper.getSystemVersion());
            builder.addHeader("device-brand", AppVersionHelper.getBrand());
            builder.addHeader("device-model", AppVersionHelper.getModel());
            builder.addHeader("device-id", AppVersionHelper.getDeviceId(context));

            Log.d("", "");
        }


        // A null map is treated as empty, so appendParams leaves the base URL unchanged.
        if (params == null) {
            params = new HashMap<>();
        }
        url = appendParams(context.getString(R.string.api_base_url) + url, params);

        // Replaces the URL given to the builder above with the one carrying the query string.
        builder.url(url);

        Request request = builder.build();
        Log.d("HttpRequest", "Request URL: " + url);
        Log.d("HttpRequest", "Request Headers: " + request.headers().newBuilder().removeAll("token").build().toString());

        CLIENT.newCall(request).enqueue(new HttpCallback(responseListener, 0));
    }

    public static void getWithParams(Context context, String url, ResponseListener responseListener, HashMap<String, Object> params) {
        Request.Builder builder = new Request.Builder()
                .url(context.getString(R.string.api_base_url).concat(url))
                .get();
        PreferenceStore appSettingsManager = PreferenceStore.getInstance(context);
        String deviceToken = appSettingsManager.getString("device_token");

        // add custom headers
        builder.addHeader("channel", ChannelUtil.getChannel(context));
        builder.addHeader("packagename", context.getPackageName());
        builder.addHeader("device-platform", "Android");
        builder.addHeader("host-version", AppVersionHelper.getVersionName(context));
        builder.addHeader("host-app-name", "");
        builder.addHeader("token", deviceToken);
        if (appSettingsManager.getBoolean("privacy_dialog_shown")) {
            builder.addHeader("device-system", AppVersionHelper.getSystemVersion());
            builder.addHeader("device-brand", AppVersionHelper.getBrand());
            builder.addHeader("device-model", AppVersionHelper.getModel());
            builder.addHeader("device-id", AppVersionHelper.getDeviceId(context));

            Log.d("", "");
        }

        // Builds the query inline instead of calling appendParams. A null value becomes an empty
        // value ("k="), and the last character is removed only when params is non-empty. An empty
        // map therefore leaves a trailing separator: "/a" becomes "/a?". params must not be null.
        StringBuilder stringBuilder = new StringBuilder(context.getString(R.string.api_base_url).concat(url));
        if (stringBuilder.indexOf("?") == -1) {
            stringBuilder.append("?");
        } else {
            stringBuilder.append("&");
        }

        Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            stringBuilder.append(entry.getKey()).append("=").append(entry.getValue() == null ? "" : Uri.encode(entry.getValue().toString())).append("&");
        }

        if (params.size() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        url = stringBuilder.toString();

        builder.url(url);

        Request request = builder.build();
        Log.d("HttpRequest", "Request URL: " + url);
        Log.d("HttpRequest", "Request Headers: " + request.headers().newBuilder().removeAll("token").build().toString());

        // Tag 3 takes HttpCallback's default branch.
        CLIENT.newCall(request).enqueue(new HttpCallback(responseListener, 3));
    }

    public static void post2(Context context, String url, ResponseListener responseListener, HashMap<String, Object> params) {
        // The params map travels as a JSON object in the body; the query string added below is
        // built from an empty map.
        Request.Builder builder = new Request.Builder()
                .url(context.getString(R.string.api_base_url).concat(url))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        (new JSONObject(params)).toString()));
        PreferenceStore appSettingsManager = PreferenceStore.getInstance(context);
        String deviceToken = appSettingsManager.getString("device_token");

        // add custom headers
        builder.addHeader("channel", ChannelUtil.getChannel(context));
        builder.addHeader("packagename", context.getPackageName());
        builder.addHeader("device-platform", "Android");
        builder.addHeader("host-version", AppVersionHelper.getVersionName(context));
        builder.addHeader("host-app-name", "");
        // Unlike the GET methods, this one leaves out the token header when the token is empty.
        // deviceToken must be non-null for isEmpty.
        if (!deviceToken.isEmpty()) {
            builder.addHeader("token", deviceToken);
        }
        if (appSettingsManager.getBoolean("privacy_dialog_shown")) {
            builder.addHeader("device-system", AppVersionHelper.getSystemVersion());
            builder.addHeader("device-brand", AppVersionHelper.getBrand());
            builder.addHeader("device-model", AppVersionHelper.getModel());
            builder.addHeader("device-id", AppVersionHelper.getDeviceId(context));

            Log.d("", "");
        }

        // With an empty map, appendParams adds one separator and removes it again, so the URL is
        // unchanged.
        url = appendParams(context.getString(R.string.api_base_url).concat(url), new HashMap<>());

        builder.url(url);

        Request request = builder.build();
        Log.d("HttpRequest", "Request URL: " + url);
        Log.d("HttpRequest", "Request Headers: " + request.headers().newBuilder().removeAll("token").build().toString());

        CLIENT.newCall(request).enqueue(new HttpCallback(responseListener, 1));
    }
}
