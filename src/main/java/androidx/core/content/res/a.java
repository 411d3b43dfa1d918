package androidx.core.content.res;

import com.nordevex.xlylyytest.event.Event;
import com.nordevex.xlylyytest.event.EventBus;
import com.nordevex.xlylyytest.model.CreateVxOrderModel;
import com.nordevex.xlylyytest.ui.fragment.WebViewFragment2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * One Runnable serving several posted steps, chosen by kind (the code's merged style). Kind 12: pays
 * a WeChat order (x the WebViewFragment2, y the CreateVxOrderModel). Without WeChat the app reports
 * the missing client to the server and answers the page as WeChat does for an unsupported request.
 */
public final class a implements Runnable {
    public final int kind;
    public final Object x;
    public final Object y;

    public a(int kind, Object x, Object y) {
        this.kind = kind;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 12:
                WebViewFragment2 fragment = (WebViewFragment2) this.x;
                CreateVxOrderModel.DataBean data = ((CreateVxOrderModel) this.y).getData();
                if (fragment.isWeChatInstalled() != 1) {
                    fragment.sendCustomData();
                    EventBus.post(new Event.VxAliPay(BaseResp.ErrCode.ERR_UNSUPPORT));
                    return;
                }
                PayReq req = new PayReq();
                req.appId = data.getAppid();
                req.partnerId = data.getPartnerid();
                req.prepayId = data.getPrepayid();
                req.packageValue = data.getPackageValue();
                req.nonceStr = data.getNoncestr();
                req.timeStamp = data.getTimestamp();
                req.sign = data.getSign();
                // the order's app id: WeChat pays only a request whose app id is registered
                IWXAPI api = WXAPIFactory.createWXAPI(fragment.requireContext().getApplicationContext(), data.getAppid(), false);
                api.registerApp(data.getAppid());
                api.sendReq(req);
                return;
        }
    }
}
