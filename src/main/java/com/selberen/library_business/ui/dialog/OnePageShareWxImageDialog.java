/*
 * A dialog shows the application's label, a close button and two share buttons for an image, and
 * sends that image to WeChat through the shared SDK handle in AdCache. setupViews wires the
 * buttons and, only when a bitmap was given, posts a LayoutPostRunnable to the QR-code view.
 * shareBitmapToWx writes the image to a fixed file under the app's external files directory and
 * asks the media scanner to index it. It then builds a WXImageObject from a content URI plus a
 * scaled thumbnail and sends the request. Once it has a non-null image, it closes the dialog on
 * each path that ends normally.
 */
package com.selberen.library_business.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import ad.AdCache;
import ad.FileUriUtil;

import app.dialog.LayoutPostRunnable;
import app.dialog.ShareImageClickListener;

import appinit.AppContextProvider;

import helper.ShareDialogHelper;

import app.ui.ClickAction;

import com.selberen.library_business.R;
import com.selberen.library_common.ui.dialog.BaseDialogFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@StabilityInferred(parameters = 0)
public final class OnePageShareWxImageDialog extends BaseDialogFragment {

    /**
     * Only tested for null in setupViews; the share method works on its own buffer argument
     * instead.
     */
    public final Bitmap bitmap;

    /**
     * Fixed name, so each share overwrites the same file, wx_share_image/mryy.png.
     */
    public final String fileName;

    public OnePageShareWxImageDialog(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.fileName = "mryy.png";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_one_page_share_wx_image;
    }

    @Override
    public final void setupViews(View view) {
        // 获取屏幕宽度
        screenWidth = AppContextProvider.Companion.getAppContext().getResources().getDisplayMetrics().widthPixels;
        // Screen width minus a helper offset; for example, a 1080 px screen with a 60 px offset
        // gives 1020. Both screenWidth and dialogWidth are declared outside this class.
        dialogWidth = ShareDialogHelper.getScreenWidthPx(AppContextProvider.Companion.getAppContext()) - ShareDialogHelper.getOffsetPx(requireActivity());
        view.findViewById(R.id.share_close).setOnClickListener(new ClickAction(this, 8));
        TextView appName = view.findViewById(R.id.share_tv_app_name);
        // 显示应用名称
        Context context = appName.getContext();
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        appName.setText(context.getPackageManager().getApplicationLabel(applicationInfo).toString());
        ImageView qrCode = view.findViewById(R.id.share_iv_qrcode);
        ImageView ivSession = view.findViewById(R.id.share_iv_session);
        LinearLayout llBottom = view.findViewById(R.id.share_ll_bottom);
        ImageView ivTimeline = view.findViewById(R.id.share_iv_timeline);
        if (bitmap != null) {
            // View.post runs the runnable after the view is attached, so the views it receives can
            // be measured by then.
            qrCode.post(new LayoutPostRunnable(qrCode, this, llBottom, ivSession, ivTimeline));
        }
        // Both share buttons pass the timeline image view; only the trailing flag (0 for session,
        // 1 for timeline) differs.
        view.findViewById(R.id.share_btn_session).setOnClickListener((new ShareImageClickListener(this, ivTimeline, 0)));
        view.findViewById(R.id.share_btn_timeline).setOnClickListener(new ShareImageClickListener(this, ivTimeline, 1));
    }

    public final void shareBitmapToWx(int shareFlag, Bitmap buffer) {
        if (buffer == null) {
            return;
        }
        String path = requireContext().getExternalFilesDir(null) + "/wx_share_image/";
        // 保存图片到本地并通知媒体库扫描
        Context context = requireContext();
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdir creates only this last directory and its result is ignored; a failure shows up
            // as an IOException from FileOutputStream below.
            dir.mkdir();
        }
        File imageFile = new File(path.concat(fileName));
        try {
            FileOutputStream stream = new FileOutputStream(imageFile);
            // The bytes are JPEG at quality 100, whatever the file name's extension. compress
            // answers false when the bytes could not be written.
            boolean written = buffer.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
            if (!written) {
                throw new IOException("share image not written");
            }
            Uri uri = Uri.fromFile(imageFile);
            // The broadcast asks the media scanner to index the saved file. If writing fails, the
            // dialog closes without sharing.
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
        } catch (IOException e) {
            e.printStackTrace();
            dismiss();
            return;
        }
        Context shareContext = requireContext();
        String fullPath = path.concat(fileName);
        // A null handle means the SDK was never initialised; each branch ends in a toast or a
        // send, then the dialog is dismissed.
        IWXAPI wxApi = AdCache.wxApi;
        if (wxApi == null) {
            ShareDialogHelper.showToast("微信SDK初始化失败");
        } else if (!wxApi.isWXAppInstalled()) {
            ShareDialogHelper.showToast("请先安装微信客户端");
        } else if (fullPath == null) {
            // 图片不存在
        } else {
            try {
                // 检查微信版本是否支持分享图片
                int wxSdkVersion = AdCache.wxApi.getWXAppSupportAPI();
                // The installed client's supported API level is compared with this fixed
                // threshold; below it, a toast asks the user to upgrade.
                if (wxSdkVersion >= 654314752) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        String shareImage = FileUriUtil.getFileUri(shareContext, new File(fullPath));

                        // A null URI sends nothing, yet the dialog is still dismissed below.
                        if (shareImage != null) {
                            WXImageObject imgObj = new WXImageObject();
                            imgObj.imagePath = shareImage; // 图片路径

                            // Decoded from the JPEG just written, not from the buffer, and it
                            // shadows the bitmap field.
                            Bitmap bitmap = BitmapFactory.decodeFile(fullPath);
                            WXMediaMessage msg = new WXMediaMessage();
                            msg.mediaObject = imgObj;

                            // 设置缩略图
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 200, false);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] thumbData = baos.toByteArray();
                            msg.thumbData = thumbData;

                            // The limit is 32 * 1024 = 32768 bytes; a larger PNG thumbnail means
                            // no request is sent, and nothing tells the user.
                            if (thumbData.length <= 32 * 1024) { // 32KB
                                // 创建发送消息请求
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                // A millisecond timestamp keeps transaction IDs distinct across
                                // separate shares.
                                req.transaction = "img" + System.currentTimeMillis();
                                req.message = msg;

                                // 根据分享类型设置分享场景
                                switch (shareFlag) {
                                    case 1:
                                        req.scene = SendMessageToWX.Req.WXSceneSession; // 分享给好友
                                        break;
                                    case 2:
                                        req.scene = SendMessageToWX.Req.WXSceneTimeline; // 分享到朋友圈
                                        break;
                                    default:
                                        break;
                                }
                                // 发送请求到微信
                                AdCache.wxApi.sendReq(req);
                            }
                        }
                    } else {
                        ShareDialogHelper.showToast("安卓版本过低");
                    }
                } else {
                    ShareDialogHelper.showToast("微信版本过低，请升级微信");
                }
            } catch (Exception e) {
                // Any failure from the SDK, the URI lookup or the decoding is logged only, and the
                // dismissal below still runs.
                e.printStackTrace();
            }
        }
        // Every path that got past the null-buffer check and the file write reaches this point; a
        // failed write has already dismissed the dialog and returned.
        dismiss();
    }
}
