/*
 * Adapts OkHttp's asynchronous callback to a ResponseListener. Failures are logged and passed on
 * unchanged. A response body is read into a string, logged, and parsed as a JSON object. It counts
 * as success only when the HTTP status is successful and the body's code field is 200; otherwise
 * the listener gets an IOException carrying the body's msg. The requestType tag selects a switch
 * branch, and all branches act alike except in which exceptions they catch.
 */
package app.network;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpCallback implements Callback {
    /**
     * HttpRequest passes 0 for get2, 1 for post2 and 3 for getWithParams. Any value other than 0,
     * 1 or 2 takes the default branch.
     */
    public final int requestType;
    /**
     * May be null; in that case responses and failures are still logged but not reported anywhere.
     */
    public final ResponseListener listener;

    public HttpCallback(ResponseListener responseListener, int requestType) {
        this.requestType = requestType;
        this.listener = responseListener;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Every branch logs the exception message under the HttpRequest tag and hands the same
        // exception to the listener if there is one.
        int requestType = this.requestType;
        ResponseListener responseListener = this.listener;
        switch (requestType) {
            case 0:
                Log.e("HttpRequest", "Request failed: " + e.getMessage());
                if (responseListener != null) {
                    responseListener.onFailure(e);
                    return;
                }
                return;
            case 1:
                Log.e("HttpRequest", "Request failed: " + e.getMessage());
                if (responseListener != null) {
                    responseListener.onFailure(e);
                    return;
                }
                return;
            case 2:
                Log.e("HttpRequest", "Request failed: " + e.getMessage());
                if (responseListener != null) {
                    responseListener.onFailure(e);
                    return;
                }
                return;
            default:
                Log.e("HttpRequest", "Request failed: " + e.getMessage());
                if (responseListener != null) {
                    responseListener.onFailure(e);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        int requestType = this.requestType;
        ResponseListener responseListener = this.listener;
        switch (requestType) {
            case 0:
                // string() reads the whole body into memory and consumes it, so the body cannot be
                // read a second time in this callback.
                String string = response.body().string();
                logging.Logger.log("HTTP Status Code: " + response.code());
                logging.Logger.log(string);
                if (responseListener != null) {
                    try {
                        JSONObject json = new JSONObject(string);
                        // optInt yields -1 when code is missing or not a number, so such a body is
                        // a failure. HTTP 200 with {"code":401,"msg":"x"} reports "Business error:
                        // x", and HTTP 500 with code 200 is also a failure.
                        int code = json.optInt("code", -1);
                        if (!response.isSuccessful() || code != 200) {
                            // Falls back to "Unknown error" when the body has no msg.
                            String message = json.optString("msg", "Unknown error");
                            responseListener.onFailure(new IOException("Business error: " + message));
                        } else {
                            responseListener.onSuccess(string);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        responseListener.onFailure(
                                new IOException("Invalid JSON response: " + string, e));
                    }
                }
                break;
            case 1:
                String string2 = response.body().string();
                logging.Logger.log("HTTP Status Code: " + response.code());
                logging.Logger.log(string2);
                if (responseListener != null) {
                    try {
                        JSONObject json2 = new JSONObject(string2);
                        int code2 = json2.optInt("code", -1);
                        if (!response.isSuccessful() || code2 != 200) {
                            String message2 = json2.optString("msg", "Unknown error");
                            responseListener.onFailure(
                                    new IOException("Business error: " + message2));
                        } else {
                            responseListener.onSuccess(string2);
                        }
                    } catch (JSONException e2) {
                        responseListener.onFailure(
                                new IOException("Invalid JSON response: " + string2, e2));
                    }
                }
                break;
            case 2:
                String string3 = response.body().string();
                logging.Logger.log("HTTP Status Code: " + response.code());
                logging.Logger.log(string3);
                if (responseListener != null) {
                    try {
                        JSONObject json3 = new JSONObject(string3);
                        int code3 = json3.optInt("code", -1);
                        if (!response.isSuccessful() || code3 != 200) {
                            String message3 = json3.optString("msg", "Unknown error");
                            responseListener.onFailure(
                                    new IOException("Business error: " + message3));
                        } else {
                            responseListener.onSuccess(string3);
                        }
                    } catch (JSONException e3) {
                        responseListener.onFailure(
                                new IOException("Invalid JSON response: " + string3, e3));
                    }
                }
                break;
            default:
                String string4 = response.body().string();
                logging.Logger.log("HTTP Status Code: " + response.code());
                logging.Logger.log(string4);
                if (responseListener != null) {
                    try {
                        JSONObject json4 = new JSONObject(string4);
                        int code4 = json4.optInt("code", -1);
                        if (!response.isSuccessful() || code4 != 200) {
                            String message4 = json4.optString("msg", "Unknown error");
                            responseListener.onFailure(
                                    new IOException("Business error: " + message4));
                        } else {
                            responseListener.onSuccess(string4);
                        }
                    } catch (JSONException e4) {
                        responseListener.onFailure(
                                new IOException("Invalid JSON response: " + string4, e4));
                    }
                }
                break;
        }
    }
}
