package ad;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

import me.jessyan.autosize.AutoSize;

/**
 * GDT native express listener. A load renders the first view, a valid render is shown, and load
 * failures go to AdLoader with the whole handler state.
 */
public final class GdtNativeExpressListener implements NativeExpressAD.NativeExpressADListener {
    public final Activity activity;
    public final RenderFailCallback callback;

    public GdtNativeExpressListener(Activity activity, RenderFailCallback callback) {
        h0.b.m(activity, "activity");
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Clicks, exposure and leaving the app reach no handler.
     */
    @Override
    public void onADClicked(NativeExpressADView adView) {
        h0.b.j(adView);
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        h0.b.j(adView);
        RenderFailCallback handler = this.callback;
        // Closing hands the loaded flag, container, holder and callback to AdLoader.
        AdLoader.onGdtExpressClosed(handler.loadedFlag, handler.adContainer, handler.adHolder, handler.callback);
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        h0.b.j(adView);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        h0.b.j(adView);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adViews) {
        // Density is reapplied before the list checks, so it also runs for null or empty results.
        AutoSize.autoConvertDensityOfGlobal(activity);
        if (adViews == null) {
            return;
        }
        if (adViews.isEmpty()) {
            return;
        }
        RenderFailCallback handler = this.callback;
        h0.b.m(adViews, "adViews");
        // The view renders only while the loaded, shown and render flags are all unset, so a late
        // load does not render once any is set.
        if (!handler.loadedFlag.a && !handler.shownFlag.a && !handler.renderFlag.a && !adViews.isEmpty()) {
            NativeExpressADView adView = adViews.get(0);
            h0.b.m(adView, "adView");
            adView.render();
        }
    }

    @Override
    public void onNoAD(AdError error) {
        AutoSize.autoConvertDensityOfGlobal(activity);
        h0.b.j(error);
        int code = error.getErrorCode();
        String msg = error.getErrorMsg();
        h0.b.l(msg, "getErrorMsg(...)");
        RenderFailCallback handler = this.callback;
        // Every handler field plus the error code and message go to AdLoader's failure path.
        AdLoader.onGdtExpressLoadFail(handler.loadedFlag, handler.activity, handler.callback, handler.advertInfo,
                handler.shownFlag, handler.adHolder, handler.adWidth, handler.adHeight, handler.adSlot,
                handler.listener, handler.successFlag, handler.renderFlag, handler.adContainer, code, msg);
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        h0.b.j(adView);
        callback.onRenderFail(adView);
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        RenderFailCallback handler = this.callback;
        // A null or invalid view is not shown; it takes the render-failure path instead.
        if (adView != null && adView.isValid()) {
            handler.successFlag.a = true;
            // Platform 2 marks this path; the CSJ splash listener passes 1.
            handler.callback.setAdPlatform(2);
            AdLoader.onGdtExpressShow(handler.loadedFlag, handler.shownFlag, handler.renderFlag,
                    handler.adHolder, handler.callback, 0, adView);
            return;
        }
        h0.b.j(adView);
        handler.onRenderFail(adView);
    }
}
