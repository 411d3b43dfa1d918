/*
 * Reports the render result of a Kuaishou feed ad: failures go to the holder's showError, and a
 * rendered view goes with the holder's flags and tracker to AdLoader.onKsClick.
 */
package ad;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

public final class KsFeedRenderListener implements KsFeedAd.AdRenderListener {
    public final FeedAdHolder callback;

    public KsFeedRenderListener(FeedAdHolder callback) {
        this.callback = callback;
    }

    @Override
    public void onAdRenderFailed(int errorCode, String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        callback.showError(errorCode, errorMsg);
    }

    @Override
    public void onAdRenderSuccess(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FeedAdHolder holder = this.callback;
        // The holder is the same one given to KsFeedLoadListener, so AdLoader sees the state
        // shared with that load.
        AdLoader.onKsClick(holder.getLoadedFlag(), holder.getClickFlag(), holder.getRenderFlag(),
                holder.getStateTracker(), holder.getCallback(), 0, view);
    }
}
