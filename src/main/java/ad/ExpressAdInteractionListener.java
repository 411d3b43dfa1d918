/*
 * Adapts Pangle express ad interaction events to the ExpressAdCallback of a banner handler,
 * passing clicked and shown views straight through. Render results first reapply AutoSize's global
 * density for the activity and then reach the handler. Dismissal is ignored.
 */
package ad;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import me.jessyan.autosize.AutoSize;

public final class ExpressAdInteractionListener implements TTNativeExpressAd.AdInteractionListener {
    public final ExpressAdCallback listener;
    public final Activity activity;

    public ExpressAdInteractionListener(BannerExpressAdHandler handler, Activity activity) {
        this.listener = handler;
        this.activity = activity;
    }

    @Override
    public void onAdClicked(View view, int type) {
        Intrinsics.checkNotNullParameter(view, "p0");
        listener.onClicked(view);
    }

    @Override
    public void onAdDismiss() {
    }

    @Override
    public void onAdShow(View view, int type) {
        Intrinsics.checkNotNullParameter(view, "p0");
        listener.onShown(view);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        Intrinsics.checkNotNullParameter(view, "p0");
        Intrinsics.checkNotNullParameter(msg, "p1");
        // Density is reapplied before the handler runs, so any layout work the handler does sees
        // the converted values.
        AutoSize.autoConvertDensityOfGlobal(activity);
        listener.onRenderFail(view, msg, code);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Intrinsics.checkNotNullParameter(view, "view");
        AutoSize.autoConvertDensityOfGlobal(activity);
        listener.onRendered(view);
    }
}
