/*
 * Maps Ks feed ad interactions onto a FeedAdHolder. A show sets shownFlag and reports code 3.
 * Dislike is treated as a close through onKsTimeout. Other events are ignored.
 */
package ad

import com.kwad.sdk.api.KsFeedAd

class KsFeedInteractionListener(private val holder: FeedAdHolder) : KsFeedAd.AdInteractionListener {
    override fun onAdClicked() = Unit

    override fun onAdShow() {
        holder.shownFlag.element = true
        holder.callback.onAdShow(3)
    }

    override fun onDislikeClicked() {
        AdLoader.onKsTimeout(
            holder.loadedFlag, holder.adHolder, holder.stateTracker, holder.callback
        )
    }

    override fun onDownloadTipsDialogShow() = Unit

    override fun onDownloadTipsDialogDismiss() = Unit
}
