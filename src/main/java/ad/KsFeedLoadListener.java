/*
 * Handles a Kuaishou feed ad load for a FeedAdHolder: errors go to the holder's showError, and the
 * first loaded ad gets interaction and render listeners bound to the same holder before it
 * renders.
 */
package ad;

import kotlin.jvm.internal.Intrinsics;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public final class KsFeedLoadListener implements KsLoadManager.FeedAdListener {
    public final FeedAdHolder callback;

    public KsFeedLoadListener(FeedAdHolder feedAdHolder) {
        this.callback = feedAdHolder;
    }

    @Override
    public void onError(int code, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        callback.showError(code, msg);
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> ksFeedAdList) {
        // A null or empty list returns without telling the holder anything.
        if (ksFeedAdList == null) {
            return;
        }
        if (ksFeedAdList.isEmpty()) {
            return;
        }
        KsFeedAd ksFeedAd = ksFeedAdList.get(0);
        ksFeedAd.setAdInteractionListener(new KsFeedInteractionListener(callback));
        // With dataFlowAutoStart(false), video playback does not start on its own over mobile
        // data.
        KsAdVideoPlayConfig config = new KsAdVideoPlayConfig.Builder()
                .dataFlowAutoStart(false)
                .videoAutoPlayType(1)
                .build();
        ksFeedAd.setVideoPlayConfig(config);
        ksFeedAd.render(new KsFeedRenderListener(callback));
    }
}
