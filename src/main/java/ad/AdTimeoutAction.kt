/*
 * Receives countdown ticks and, on the final tick, reports a timeout to the callback if none of
 * the four ad types has loaded.
 */
package ad

import kotlin.jvm.internal.Ref

class AdTimeoutAction(
    private val timeoutMillis: Long,
    private val splashLoaded: Ref.BooleanRef,
    private val nativeLoaded: Ref.BooleanRef,
    private val rewardLoaded: Ref.BooleanRef,
    private val interstitialLoaded: Ref.BooleanRef,
    private val timedOut: Ref.BooleanRef,
    private val callback: AdEventCallback
) : (Long?) -> Unit {
    override fun invoke(result: Long?) {
        // Only the last tick of the countdown counts as a timeout
        if (result != timeoutMillis - 1) return
        if (!splashLoaded.element && !nativeLoaded.element && !rewardLoaded.element && !interstitialLoaded.element) {
            timedOut.element = true
            callback.onAdError(1, -1, "", "load advert timeout")
        }
    }
}
