/*
 * Sends a web-page link card to WeChat. Each call creates and registers an API object and stops if
 * WeChat isn't installed. It then builds a WXWebpageObject message with the title, description and
 * an optional thumbnail, and sends it.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import config.AppConfig;

/**
 * Shares a web page to WeChat: scene 0 a chat, 1 the moments.
 */
public final class ShareHelper {

    public static void share(String url, int scene, Context context, String title, String description, Bitmap thumb) {
        // the app id that the splash screen and MainActivity register
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), AppConfig.appId, true);
        wxApi.registerApp(AppConfig.appId);
        // Without WeChat the call only logs and returns, so the caller gets no signal that nothing
        // was shared.
        if (!wxApi.isWXAppInstalled()) {
            Log.d("分享", "微信未安装");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // WeChat takes a thumbnail of 32 KB at most
        if (thumb != null) {
            // The thumbnail is always scaled to 120×120 whatever its source size, which keeps it
            // small.
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 120, 120, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "webpage" followed by the current milliseconds, so each request
        // gets its own id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only scene 1 goes to the moments; 0 and any other value go to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }
}
