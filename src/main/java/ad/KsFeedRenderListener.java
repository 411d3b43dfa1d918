package ad;

import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

/**
 * Render outcome of a Kuaishou feed ad. Failures use the same showError path as load errors.
 */
public final class KsFeedRenderListener implements KsFeedAd.AdRenderListener {
    public final FeedAdHolder callback;

    public KsFeedRenderListener(FeedAdHolder callback) {
        this.callback = callback;
    }

    @Override
    public void onAdRenderFailed(int errorCode, String errorMsg) {
        h0.b.m(errorMsg, "errorMsg");
        callback.showError(errorCode, errorMsg);
    }

    @Override
    public void onAdRenderSuccess(View view) {
        h0.b.m(view, "view");
        FeedAdHolder holder = this.callback;
        // Index 0 matches the only ad that KsFeedLoadListener ever renders.
        AdLoader.onKsClick(holder.loadedFlag, holder.shownFlag, holder.renderFlag,
                holder.adHolder, holder.callback, 0, view);
    }
}
