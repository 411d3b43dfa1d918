/*
 * Adapts Pangle express ad interaction events to the ExpressAdCallback of a native express
 * handler, passing each click, show and render result straight through. Unlike
 * ExpressAdInteractionListener, it does not reapply AutoSize density.
 */
package ad;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public final class TtExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final ExpressAdCallback listener;

    public TtExpressInteractionListener(NativeExpressAdHandler handler) {
        this.listener = handler;
    }

    @Override
    public void onAdClicked(View view, int type) {
        Intrinsics.checkNotNullParameter(view, "view");
        listener.onClicked(view);
    }

    @Override
    public void onAdShow(View view, int type) {
        Intrinsics.checkNotNullParameter(view, "view");
        listener.onShown(view);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // The failed view and the SDK's message and code are passed on unchanged.
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(msg, "msg");
        listener.onRenderFail(view, msg, code);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Width and height from the SDK are dropped; only the view reaches the handler.
        listener.onRendered(view);
    }
}
