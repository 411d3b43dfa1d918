/*
 * Each instance stores a kind and up to two objects, and run casts first and second to whatever
 * that kind needs, so a mismatched pair fails with ClassCastException only when run executes.
 * Kinds that bind server data receive the raw response body as second and parse it with Gson
 * themselves. Any kind not listed falls to the default branch, where it is treated as a
 * review-mode list binding. Kinds 20 and 21 hand the placement and container to the same ad loader
 * and AdContainerCallback that AdLoaderTest drives.
 */
package task;

import android.app.Activity;
import android.widget.FrameLayout;

import ad.AdCache;
import ad.AdContainerCallback;
import config.AdConfigStore;
import kotlin.jvm.internal.Ref;

import com.google.gson.Gson;
import com.nordevex.xlylyytest.event.Event;
import com.nordevex.xlylyytest.event.EventBus;
import com.nordevex.xlylyytest.model.CreateVxOrderModel;
import com.nordevex.xlylyytest.model.DailyTestModel;
import com.nordevex.xlylyytest.model.GetTestModel;
import com.nordevex.xlylyytest.ui.adapter.DailyTestFalseOneAdapter;
import com.nordevex.xlylyytest.ui.adapter.MainTabAdapter;
import com.nordevex.xlylyytest.ui.fragment.ClassifyListFragment;
import com.nordevex.xlylyytest.ui.fragment.FunTestFragment;
import com.nordevex.xlylyytest.ui.fragment.WebViewFragment2;
import com.nordevex.xlylyytest.ui.fragment.huaweiFalsePage.ClassifyListFalseOneFragment;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import app.handler.FunTestCallback;
import app.handler.OwnerListHolder;
import app.view.ClassifyListOneCallback;
import app.view.ClassifyListTwoCallback;
import app.view.ItemListHolder;

/**
 * One Runnable for several small jobs on the UI thread,
 * picked by kind. 7 and 9 take a list back to its top; 10 binds the paid tests of getMbttMoney to
 * FunTestFragment; 12 pays a WeChat order (first the WebViewFragment2, second the
 * CreateVxOrderModel): without WeChat the app reports the missing client to the server and answers
 * the page as WeChat does for an unsupported request; 15 and 16 bind a response's tests to the
 * review-mode list; 20 and 21 load the daily-test screens' ads into a container (first the activity,
 * second the container).
 */
public final class UiThreadTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public UiThreadTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                ((ClassifyListFragment) first).recyclerView.scrollToPosition(0);
                return;
            case 9:
                ((FunTestFragment) first).recyclerView.scrollToPosition(0);
                return;
            case 10: {
                FunTestCallback callback = (FunTestCallback) first;
                // The parsed list is copied into one ArrayList that the adapter and the
                // OwnerListHolder both receive, so they work on the same items.
                ArrayList<GetTestModel.DataBean> items = new ArrayList<>(new Gson().fromJson((String) second, GetTestModel.class).getData());
                callback.fragment.recyclerView.setAdapter(new MainTabAdapter(items, new OwnerListHolder(callback, items)));
                return;
            }
            case 12: {
                WebViewFragment2 fragment = (WebViewFragment2) first;
                CreateVxOrderModel.DataBean data = ((CreateVxOrderModel) second).getData();
                // Any value other than 1 counts as WeChat missing. The page gets sendCustomData
                // and the payment result event with the unsupported error code, and no request is
                // built.
                if (fragment.isWeChatInstalled() != 1) {
                    fragment.sendCustomData();
                    EventBus.post(new Event.VxAliPay(BaseResp.ErrCode.ERR_UNSUPPORT));
                    return;
                }
                // Each PayReq field is copied one to one from the server's order data.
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
            // Type 3 with final argument 1 matches the feed loads in AdLoaderTest. The new
            // ObjectRef holds no view, so if every platform fails, no fallback view is put in the
            // container.
            case 20:
                // the daily-test tip screen's feed ad in its container
                AdCache.loader.loadAdvert((Activity) first, 3, AdConfigStore.dailyTestTipAd, (FrameLayout) second,
                        new AdContainerCallback((FrameLayout) second, new Ref.ObjectRef<>(), 1));
                return;
            // Type 2 with final argument 0 is the banner pairing that AdLoaderTest also uses.
            case 21:
                // the banner in the question screen's result container
                AdCache.loader.loadAdvert((Activity) first, 2, AdConfigStore.dailyTestResultAd, (FrameLayout) second,
                        new AdContainerCallback((FrameLayout) second, new Ref.ObjectRef<>(), 0));
                return;
            default: {
                // Kind 15 takes the fragment from a ClassifyListOneCallback; every other kind
                // reaching this branch takes it from a ClassifyListTwoCallback.
                ClassifyListFalseOneFragment fragment = kind == 15 ? ((ClassifyListOneCallback) first).fragment : ((ClassifyListTwoCallback) first).fragment;
                // The fragment's list is cleared and refilled in place rather than replaced, so
                // the new adapter and the ItemListHolder share that same list object.
                fragment.items.clear();
                fragment.items.addAll(new Gson().fromJson((String) second, DailyTestModel.class).getData());
                fragment.recyclerView.setAdapter(new DailyTestFalseOneAdapter(fragment.items, new ItemListHolder(fragment.items)));
                return;
            }
        }
    }
}
