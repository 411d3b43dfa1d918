/*
 * Receives Tencent (GDT) native express events for one request and drives them against a
 * RenderFailCallback that holds the request's shared flags and retry data. A load renders only the
 * first view while no flag marks the request as done. A valid render goes to AdLoader.onGdtClick,
 * an empty fill goes to AdLoader.retryGdt with the full request state, and a close goes to
 * AdLoader.onGdtTimeout. Clicks, exposures and leaving the app are only null-checked.
 */
package ad;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

import me.jessyan.autosize.AutoSize;

public final class GdtNativeExpressListener implements NativeExpressAD.NativeExpressADListener {
    public final Activity activity;
    public final RenderFailCallback callback;

    public GdtNativeExpressListener(Activity activity, RenderFailCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        Intrinsics.checkNotNull(adView);
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        Intrinsics.checkNotNull(adView);
        RenderFailCallback handler = this.callback;
        // Closing ends the ad through AdLoader with the handler's shared state.
        AdLoader.onGdtTimeout(handler.getListener(), handler.getExtra(), handler.getAdHolder2(), handler.getStateTracker());
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        Intrinsics.checkNotNull(adView);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        Intrinsics.checkNotNull(adView);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adViews) {
        // Density is reapplied even when the list turns out to be null or empty.
        AutoSize.autoConvertDensityOfGlobal(activity);
        if (adViews == null) {
            return;
        }
        if (adViews.isEmpty()) {
            return;
        }
        RenderFailCallback handler = this.callback;
        Intrinsics.checkNotNullParameter(adViews, "adViews");
        // The view renders only while the timed-out, ended and delivered flags are all unset, so a
        // late load does not render once any is set.
        if (!handler.getListener().element && !handler.getLoadedFlag().element && !handler.getClickFlag().element && !adViews.isEmpty()) {
            // Only the first view is rendered; any further views in the list are not used.
            NativeExpressADView adView = adViews.get(0);
            Intrinsics.checkNotNullParameter(adView, "adView");
            // The render result arrives in onRenderSuccess or onRenderFail below.
            adView.render();
        }
    }

    @Override
    public void onNoAD(AdError error) {
        AutoSize.autoConvertDensityOfGlobal(activity);
        Intrinsics.checkNotNull(error);
        int code = error.getErrorCode();
        String msg = error.getErrorMsg();
        Intrinsics.checkNotNullExpressionValue(msg, "getErrorMsg(...)");
        RenderFailCallback handler = this.callback;
        // The SDK's error code and message are appended after all request state the handler holds,
        // so this listener keeps nothing of its own.
        AdLoader.retryGdt(handler.getListener(), handler.getPosition(), handler.getStateTracker(), handler.getAdInfo(),
                handler.getLoadedFlag(), handler.getAdHolder2(), handler.getAdIndex(), handler.getActivity(),
                handler.getDensity(), handler.getContainer(), handler.getAdHolder(), handler.getClickFlag(), handler.getExtra(), code, msg);
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        Intrinsics.checkNotNull(adView);
        callback.onRenderFail(adView);
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        RenderFailCallback handler = this.callback;
        // A null view or one that is no longer valid counts as a render failure; only a valid view
        // goes on to AdLoader.onGdtClick.
        if (adView != null && adView.isValid()) {
            AdLoader.onGdtClick(handler.getListener(), handler.getLoadedFlag(), handler.getClickFlag(),
                    handler.getAdHolder2(), handler.getStateTracker(), 0, adView);
            return;
        }
        // checkNotNull throws for a null view, so only an invalid non-null view reaches
        // onRenderFail.
        Intrinsics.checkNotNull(adView);
        handler.onRenderFail(adView);
    }
}
