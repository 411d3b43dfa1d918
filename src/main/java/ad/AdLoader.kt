/*
 * Loads one advert of the kind given by adType (1 to 5: splash, banner, feed, reward,
 * interstitial) from the csj, gdt or ks platform, stepping through that platform's code ids by
 * index. loadAdvert checks the bean, applies overrides and creates Ref flags plus a countdown
 * Disposable that every later step shares. Each load* method runs startTimeout, reports an error
 * once the index passes its list, or hands the shared state to an SDK listener; retry* moves to
 * index + 1 unless timed out. The on*Click and on*Timeout handlers end a request by setting a flag
 * and disposing the countdown.
 */
package ad

import android.app.Activity
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.model.SplashAdExtraData
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.splash.SplashAD
import com.selberen.library_business.bean.advert.AdvertInfoBean
import analytics.AnalyticsTracker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import me.jessyan.autosize.AutoSizeConfig
import util.DensityUtils
import config.AdConfigStore
import java.util.concurrent.TimeUnit

/**
 * Has no instance fields. Each request's state is the group of Ref objects made in loadAdvert,
 * passed as parameters to the companion functions, which need no AdLoader instance.
 */
class AdLoader {

    @Synchronized
    fun loadAdvert(activity: Activity, adType: Int, bean: AdvertInfoBean, container: FrameLayout?, callback: AdEventCallback) {
        // Platform number 0 in onAdError marks a failure before any platform was tried; the load*
        // methods report 1, 2 and 3 for csj, gdt and ks.
        if (!AdConfigStore.adsEnabled || bean.type == 0) {
            callback.onAdError(0, -1, "", "advert is dis enable")
            return
        }
        // Fails only when all three lists are empty, with a null ks list counting as empty. A
        // non-empty list still loads nothing if that platform's app id is empty, since load* then
        // returns early.
        if (bean.code_ids.csj.isEmpty() && bean.code_ids.gdt.isEmpty() && bean.code_ids.ks.isNullOrEmpty()) {
            callback.onAdError(0, -1, "", "advert ids is empty")
            return
        }
        // Overrides apply in order and each later one wins: a store override sets bean.type, then
        // a non-negative bean.type2 replaces it. Example: adTypeOverride 2 and type2 3 leave
        // bean.type at 3. The bean passed in is changed in place, and cover_type follows the same
        // order below.
        val typeO = AdConfigStore.adTypeOverride
        if (typeO > -1) {
            bean.type = typeO;
        }
        val coverO = AdConfigStore.coverTypeOverride
        if (coverO > -1) {
            bean.cover_type = coverO;
        }
        if (bean.type2 > -1) {
            bean.type = bean.type2;
        }
        if (bean.cover_type2 > -1) {
            bean.cover_type = bean.cover_type2;
        }
        // One set of mutable boxes per request. Every loader, retry, handler object and the
        // countdown receive these same objects, so a flag set by one is seen by all; startTimeout
        // clears the flags whenever a platform starts at index 0 or with resetTimeout.
        val timeoutDisposable = Ref.ObjectRef<Disposable?>()
        val timedOut = Ref.BooleanRef()
        val splashLoaded = Ref.BooleanRef()
        val rewardLoaded = Ref.BooleanRef()
        val interstitialLoaded = Ref.BooleanRef()
        val nativeLoaded = Ref.BooleanRef()

        // A non-empty circle_cover takes priority over bean.type. Only its first string is read,
        // split on commas; the first token picks the platform and the whole token list goes to
        // AdRetryAction.
        if (bean.circle_cover.isNotEmpty()) {
            val size = bean.circle_cover.size
            val platforms = bean.circle_cover[0].split(",")
            if (platforms.isEmpty()) {
                return
            }
            try {
                val platform = platforms[0]
                // A token other than the six listed starts nothing and reports nothing to the
                // callback.
                when (platform) {
                    "1", "csj" -> {
                        // The trailing 0, 1 or 2 given to AdRetryAction matches the number given
                        // to AdEventActionDelegate for the same platform. Loading starts at index
                        // 0 with resetTimeout true, so a fresh countdown begins.
                        val r=AdRetryAction(platforms, bean, callback, timedOut, splashLoaded, timeoutDisposable, adType, activity, rewardLoaded, interstitialLoaded, nativeLoaded, container, 0)
                        loadCsj(bean, timedOut, splashLoaded, timeoutDisposable, adType, activity, 0F, rewardLoaded, interstitialLoaded, nativeLoaded, true, 0, AdEventActionDelegate(callback, r, 0), -1, "unknow error")
                    }
                    "2", "gdt" -> {
                        val r = AdRetryAction(platforms, bean, callback, timedOut, splashLoaded, timeoutDisposable, adType, activity, rewardLoaded, interstitialLoaded, nativeLoaded, container, 1)
                        loadGdt(bean, timedOut, splashLoaded, timeoutDisposable, adType, activity, 0F, container, rewardLoaded, interstitialLoaded, nativeLoaded, true, 0, AdEventActionDelegate(callback, r, 1), -1, "unknow error")
                    }
                    "3", "ks" -> {
                        val r = AdRetryAction(platforms, bean, callback, timedOut, splashLoaded, timeoutDisposable, adType, activity, rewardLoaded, interstitialLoaded, nativeLoaded, container, 2)
                        loadKs(bean, timedOut, splashLoaded, timeoutDisposable, adType, activity, 0F, rewardLoaded, interstitialLoaded, nativeLoaded, true, 0, AdEventActionDelegate(callback,r, 2), -1, "unknow error")
                    }
                }
            } catch (e: Exception) {
                // Only exceptions thrown while starting the circle_cover branch are caught; they
                // are printed and the callback is not told.
                e.printStackTrace()
            }
        } else {
            // Without circle_cover the platform comes from bean.type after the overrides above: 1
            // csj, 2 gdt, 3 ks. Any other value loads nothing.
            when (bean.type) {
                1 -> {
                    // CoverAction receives the platform position (0 csj, 1 gdt, 2 ks) and all
                    // shared state; the delegate wraps the caller's callback together with it.
                    val action = CoverAction(adType, 0, activity, container, bean, callback, timedOut, splashLoaded, rewardLoaded, interstitialLoaded, nativeLoaded, timeoutDisposable)
                    loadCsj(bean, timedOut, splashLoaded, timeoutDisposable, adType, activity, 0F, rewardLoaded, interstitialLoaded, nativeLoaded, true, 0, AdEventActionDelegate(callback, action, 0), -1, "unknow error")
                }
                2 -> {
                    val action = CoverAction(adType, 1, activity, container, bean, callback, timedOut, splashLoaded, rewardLoaded, interstitialLoaded, nativeLoaded, timeoutDisposable)
                    loadGdt(bean, timedOut, splashLoaded, timeoutDisposable, adType, activity, 0F, container, rewardLoaded, interstitialLoaded, nativeLoaded, true, 0, AdEventActionDelegate(callback, action, 1), -1, "unknow error")
                }
                3 -> {
                    val action = CoverAction(adType, 2, activity, container, bean, callback, timedOut, splashLoaded, rewardLoaded, interstitialLoaded, nativeLoaded, timeoutDisposable)
                    loadKs(bean, timedOut, splashLoaded, timeoutDisposable, adType, activity, 0F, rewardLoaded, interstitialLoaded, nativeLoaded, true, 0, AdEventActionDelegate(callback, action, 2), -1, "unknow error")
                }
            }
        }
    }

    companion object {
        /**
         * Continues the csj list at index + 1 with the running countdown (resetTimeout false). If
         * that index is past the end, loadCsj reports code and message as the final error, so the
         * last failure's details reach the callback. Does nothing once timedOut is set.
         */
        fun retryCsj(padding: Float, index: Int, adType: Int, code: Int, activity: Activity, bean: AdvertInfoBean, callback: AdEventCallback, message: String, timedOut: Ref.BooleanRef, splashLoaded: Ref.BooleanRef, rewardLoaded: Ref.BooleanRef, interstitialLoaded: Ref.BooleanRef, nativeLoaded: Ref.BooleanRef, timeoutDisposable: Ref.ObjectRef<Disposable?>) {
            if (timedOut.element) {
                return
            }
            loadCsj(bean, timedOut, splashLoaded, timeoutDisposable, adType, activity, padding, rewardLoaded, interstitialLoaded, nativeLoaded, false, index + 1, callback, code, message)
        }

        @JvmStatic
        fun retryGdt(timedOut: Ref.BooleanRef, index: Int, callback: AdEventCallback, bean: AdvertInfoBean, splashLoaded: Ref.BooleanRef, timeoutDisposable: Ref.ObjectRef<Disposable?>, adType: Int, activity: Activity, padding: Float, container: ViewGroup?, rewardLoaded: Ref.BooleanRef, interstitialLoaded: Ref.BooleanRef, nativeLoaded: Ref.BooleanRef, code: Int, message: String) {
            if (timedOut.element) {
                return
            }
            loadGdt(bean, timedOut, splashLoaded, timeoutDisposable, adType, activity, padding, container, rewardLoaded, interstitialLoaded, nativeLoaded, false, index + 1, callback, code, message)
        }


        /**
         * ks counterpart of retryCsj. loadKs calls it itself for banners, so a banner request on
         * ks with two entries goes index 0, 1, 2 and then ends with the banner message as its
         * error.
         */
        fun retryKs(paddingDp: Float, index: Int, adType: Int, errorCode: Int, activity: Activity, bean: AdvertInfoBean, callback: AdEventCallback, message: String, timedOut: Ref.BooleanRef, splashLoaded: Ref.BooleanRef, rewardLoaded: Ref.BooleanRef, interstitialLoaded: Ref.BooleanRef, nativeLoaded: Ref.BooleanRef, timeoutDisposable: Ref.ObjectRef<Disposable?>) {
            if (timedOut.element) {
                return
            }
            loadKs(bean, timedOut, splashLoaded, timeoutDisposable, adType, activity, paddingDp, rewardLoaded, interstitialLoaded, nativeLoaded, false, index + 1, callback, errorCode, message)
        }

        /* 加载穿山甲（csj）广告；index 超出范围或广告位 id 为空时结束并回调失败 */
        fun loadCsj(bean: AdvertInfoBean, timedOut: Ref.BooleanRef, splashLoaded: Ref.BooleanRef, timeoutDisposable: Ref.ObjectRef<Disposable?>, adType: Int, activity: Activity, padding: Float, rewardLoaded: Ref.BooleanRef, interstitialLoaded: Ref.BooleanRef, nativeLoaded: Ref.BooleanRef, resetTimeout: Boolean, index: Int, callback: AdEventCallback, errorCode: Int, errorMessage: String) {
            // An empty csj app id ends here silently: no callback, and no countdown is started or
            // stopped.
            if (AdConfigStore.csjAppId.isEmpty()) {
                return
            }
            // A negative index, as when loadAdByPlatform or loadAdByIndex meets an empty list
            // (size - 1 = -1), also returns with no callback.
            if (index < 0 || bean.code_ids.csj == null) {
                return
            }
            // Starts a fresh countdown only at index 0 or when resetTimeout is true; retries keep
            // the running one, so the whole chain shares one bean.timeout budget.
            startTimeout(
                rewardLoaded,
                interstitialLoaded,
                splashLoaded,
                timedOut,
                nativeLoaded,
                bean,
                timeoutDisposable,
                resetTimeout,
                index,
                callback
            )
            // Only a retry can see true here, because a reset in startTimeout clears timedOut.
            if (timedOut.element) {
                return
            }
            // The chain ends when the index passes the last entry or lands on an entry whose id is
            // empty.
            if (index > bean.code_ids.csj.size - 1 || bean.code_ids.csj[index].id.isEmpty()) {
                if (timedOut.element) {
                    return
                }
                // Setting splashLoaded and disposing the countdown close the request: the on*Click
                // handlers return early once splashLoaded is true.
                splashLoaded.element = true
                timeoutDisposable.element?.dispose()
                var adCode = ""
                // Example: with three entries, index 3 reports the third entry's id; an empty id
                // at index 1 reports an empty code.
                if (index > bean.code_ids.csj.size - 1 && !bean.code_ids.csj.isEmpty()) {
                    adCode = bean.code_ids.csj.last().id
                }
                callback.onAdError(
                    1,
                    errorCode,
                    adCode,
                    errorMessage
                )
                return
            }
            // A disabled entry reports an error and ends the chain here. The next entry is not
            // tried.
            if (!bean.code_ids.csj[index].enabled) {
                splashLoaded.element = true
                timeoutDisposable.element?.dispose()
                callback.onAdError(1, -1, bean.code_ids.csj[index].id, "advert is disabled")
                return
            }
            val codeInfo = bean.code_ids.csj[index]
            // adType picks the ad kind. A value outside 1 to 5 starts no load, sends no callback
            // and leaves the countdown that startTimeout started running.
            when (adType) {
                1 -> {
                    val h1 = hashMapOf("type" to "csj", "advert_type" to "splash", "code_id" to codeInfo.id)
                    AnalyticsTracker.track(activity, "load_advert", h1)

                    val adId = codeInfo.id
                    // 按屏幕真实高度（乘以宽高比）计算开屏广告高度
                    val acceptSize: Number = if (codeInfo.ar > 0) {
                        val windowManager = AnalyticsTracker.getAppContext().getSystemService("window") as WindowManager
                        val point = Point()
                        windowManager.defaultDisplay.getRealSize(point)
                        codeInfo.ar * point.y
                    } else {
                        val windowManager = AnalyticsTracker.getAppContext().getSystemService("window") as WindowManager
                        val point = Point()
                        windowManager.defaultDisplay.getRealSize(point)
                        point.y
                    }
                    bean.preload
                    // Built with the computed height, the current index and all shared state, then
                    // passed into the splash listener.
                    val errorHandler = AdFailureHandler(
                        padding,
                        index,
                        adType,
                        activity,
                        bean,
                        callback,
                        acceptSize,
                        timedOut,
                        rewardLoaded,
                        splashLoaded,
                        interstitialLoaded,
                        nativeLoaded,
                        timeoutDisposable
                    )
                    val adNative = TTAdSdk.getAdManager().createAdNative(activity)
                    // Image size is asked for in pixels: full screen width by the height above
                    // truncated to Int, for example 1080 x 2040.
                    val slot = AdSlot.Builder()
                        .setCodeId(adId)
                        .setImageAcceptedSize(AnalyticsTracker.getAppContext().resources.displayMetrics.widthPixels, acceptSize.toInt())
                        .setAdLoadType(TTAdLoadType.PRELOAD)
                        .build()
                    // 3500 is the SDK's own load timeout argument for this splash, separate from
                    // the bean.timeout countdown.
                    adNative.loadSplashAd(slot, CsjSplashListener(activity, errorHandler), 3500)

                }
                2 -> {
                    val properties = hashMapOf<String, String>("type" to "csj", "advert_type" to "banner", "code_id" to codeInfo.id)
                    AnalyticsTracker.track(activity, "load_advert", properties)
                    // Width is screen pixels minus the padding converted by DensityUtils.toPx,
                    // divided by AutoSize's initial density. Example: 1080 px, padding converting
                    // to 48 px and initDensity 3.0 give 344.0.
                    var acceptedWidth = (AnalyticsTracker.getAppContext().resources.displayMetrics.widthPixels - DensityUtils.toPx(padding)) / AutoSizeConfig.getInstance().initDensity
                    var acceptedHeight = 0F

                    // Height follows the entry's width-to-height ratio: the 344.0 width with ar
                    // 6.4 gives 53.75. With ar at 0 or below the height stays 0.
                    if (codeInfo.ar > 0)
                        acceptedHeight = acceptedWidth / codeInfo.ar

                    val adId = codeInfo.id
                    val supportDeepLink = true
                    val adCount = 1
                    bean.preload

                    val errorHandler = BannerExpressAdHandler(
                        acceptedHeight,
                        padding,
                        index,
                        adType,
                        activity,
                        bean,
                        callback,
                        timedOut,
                        rewardLoaded,
                        splashLoaded,
                        interstitialLoaded,
                        nativeLoaded,
                        timeoutDisposable
                    )
                    val adNative = TTAdSdk.getAdManager().createAdNative(activity)
                    val slot = AdSlot.Builder()
                        .setCodeId(adId)
                        .setSupportDeepLink(supportDeepLink)
                        .setAdCount(adCount)
                        .setExpressViewAcceptedSize(acceptedWidth, acceptedHeight)
                        .setAdLoadType(TTAdLoadType.PRELOAD)
                        .build()
                    adNative.loadBannerExpressAd(slot, TtNativeExpressListener(activity, errorHandler))
                }
                3 -> {
                    val properties = hashMapOf<String, String>("type" to "csj", "advert_type" to "xxl", "code_id" to codeInfo.id)
                    AnalyticsTracker.track(activity, "load_advert", properties)

                    // Same width rule as the banner branch; the height passed to the slot is
                    // always 0 for this kind.
                    var expressViewWidth = (AnalyticsTracker.getAppContext().resources.displayMetrics.widthPixels - DensityUtils.toPx(padding)) / AutoSizeConfig.getInstance().initDensity

                    val adId = codeInfo.id
                    var expressViewHeight = 0F
                    val supportDeepLink = true
                    val adCount = 1
                    bean.preload
                    val errorHandler = NativeExpressAdHandler(
                        padding,
                        index,
                        adType,
                        activity,
                        bean,
                        callback,
                        timedOut,
                        splashLoaded,
                        interstitialLoaded,
                        rewardLoaded,
                        nativeLoaded,
                        timeoutDisposable
                    )
                    val adNative = TTAdSdk.getAdManager().createAdNative(activity)
                    val slot = AdSlot.Builder()
                        .setCodeId(adId)
                        .setSupportDeepLink(supportDeepLink)
                        .setAdCount(adCount)
                        .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                        .setAdLoadType(TTAdLoadType.PRELOAD)
                        .build()
                    adNative?.loadNativeExpressAd(slot, CsjNativeExpressForwarder(errorHandler))

                }
                4 -> {
                    val properties = hashMapOf<String, String>("type" to "csj", "advert_type" to "reward", "code_id" to codeInfo.id)
                    AnalyticsTracker.track(activity, "load_advert", properties)
                    val adId = codeInfo.id
                    bean.preload

                    val errorHandler = NativeExpressAdHandler(
                        padding,
                        index,
                        adType,
                        activity,
                        bean,
                        callback,
                        timedOut,
                        rewardLoaded,
                        splashLoaded,
                        interstitialLoaded,
                        nativeLoaded,
                        timeoutDisposable
                    )
                    val adNative = TTAdSdk.getAdManager().createAdNative(activity)
                    // The reward slot carries only the code id and load type; no size is
                    // requested.
                    val slot = AdSlot.Builder()
                        .setCodeId(adId)
                        .setAdLoadType(TTAdLoadType.PRELOAD)
                        .build()
                    adNative.loadRewardVideoAd(slot, CsjRewardVideoLoadListener(errorHandler))

                }
                5 -> {
                    val properties = hashMapOf<String, String>("type" to "csj", "advert_type" to "insert_screen", "code_id" to codeInfo.id)
                    AnalyticsTracker.track(activity, "load_advert", properties)
                    val adId = codeInfo.id
                    val supportDeepLink = true
                    bean.preload
                    val adNative = TTAdSdk.getAdManager().createAdNative(activity)
                    val slot = AdSlot.Builder()
                        .setCodeId(adId)
                        .setSupportDeepLink(supportDeepLink)
                        .setAdLoadType(TTAdLoadType.PRELOAD)
                        .build()
                    // Interstitials use loadFullScreenVideoAd. CsjFullScreenAdListener receives
                    // the entry itself plus every shared flag, the index and padding, and is
                    // wrapped in FullScreenAdLoader together with the activity.
                    adNative.loadFullScreenVideoAd(
                        slot, FullScreenAdLoader(
                            activity,
                            CsjFullScreenAdListener(
                                timedOut,
                                index,
                                callback,
                                codeInfo,
                                splashLoaded,
                                interstitialLoaded,
                                timeoutDisposable,
                                rewardLoaded,
                                nativeLoaded,
                                bean,
                                adType,
                                activity,
                                padding
                            )
                        )
                    )
                }
            }
        }

        /* 加载广点通（gdt）广告；index 超出范围或广告位 id 为空时结束并回调失败
        * @param container  广告 ViewGroup 容器（Banner 类型广告需要）
        * @param resetTimeout 是否重新开始倒计时
        * @param index 当前广告位 index
        * @param errorCode 广告出错 errorCode
        * @param errorMessage 广告出错 errorMessage
        * */
        fun loadGdt(bean: AdvertInfoBean, timedOut: Ref.BooleanRef, splashLoaded: Ref.BooleanRef, timeoutDisposable: Ref.ObjectRef<Disposable?>, adType: Int, activity: Activity, padding: Float, container: ViewGroup?, rewardLoaded: Ref.BooleanRef, interstitialLoaded: Ref.BooleanRef, nativeLoaded: Ref.BooleanRef, resetTimeout: Boolean, index: Int, callback: AdEventCallback, errorCode: Int, errorMessage: String) {
            // gdt keeps loadCsj's guards: an empty app id, a negative index or a null list returns
            // silently, and every error below reports platform 2.
            if (AdConfigStore.gdtAppId.isEmpty()) {
                return
            }
            if (index < 0 || bean.code_ids.gdt == null) {
                return
            }
            startTimeout(
                rewardLoaded,
                interstitialLoaded,
                splashLoaded,
                timedOut,
                nativeLoaded,
                bean,
                timeoutDisposable,
                resetTimeout,
                index,
                callback
            )
            if (timedOut.element) {
                return
            }
            // Chain end works as in loadCsj: past the end reports the last entry's id, an empty id
            // in range reports an empty code.
            if (index > bean.code_ids.gdt.size - 1 || bean.code_ids.gdt[index].id.isEmpty()) {
                if (timedOut.element) {
                    return
                }
                splashLoaded.element = true
                timeoutDisposable.element?.dispose()
                var adCode = ""
                if (index > bean.code_ids.gdt.size - 1 && !bean.code_ids.gdt.isEmpty() ) {
                    adCode = bean.code_ids.gdt.last().id
                }
                callback.onAdError(
                    2,
                    errorCode,
                    adCode,
                    errorMessage
                )
                return
            }
            // A disabled gdt entry likewise stops the chain with code -1 instead of moving to the
            // next entry.
            if (!bean.code_ids.gdt[index].enabled) {
                splashLoaded.element = true
                timeoutDisposable.element?.dispose()
                callback.onAdError(2, -1, bean.code_ids.gdt[index].id, "advert is disabled")
                return
            }
            var codeInfo = bean.code_ids.gdt[index]
            when (adType) {
                1 -> {
                    val h1 = hashMapOf<String, String>("type" to "gdt", "advert_type" to "splash", "code_id" to codeInfo.id)
                    AnalyticsTracker.track(activity, "load_advert", h1)
                    val sh: Number = if (codeInfo.ar > 0) {
                        val windowManager = AnalyticsTracker.getAppContext().getSystemService("window") as WindowManager
                        val point = Point()
                        windowManager.defaultDisplay.getRealSize(point)
                        codeInfo.ar * point.y
                    } else {
                        val windowManager = AnalyticsTracker.getAppContext().getSystemService("window") as WindowManager
                        val point = Point()
                        windowManager.defaultDisplay.getRealSize(point)
                        point.y
                    }

                    // AdParams carries the splash height computed above and, unlike the csj splash
                    // handler, the container too.
                    val params = AdParams(timedOut, index, callback, nativeLoaded, timeoutDisposable, rewardLoaded, sh, splashLoaded, interstitialLoaded, bean, adType, activity, padding, container)
                    // fetchAdOnly only loads the splash, so the same SplashAD instance is kept in
                    // AdCache.gdtSplashAd to be shown later.
                    val splashAd = SplashAD(activity, codeInfo.id, GdtSplashListener(params), 0)
                    AdCache.gdtSplashAd = splashAd
                    splashAd.fetchAdOnly()
                }
                2 -> {
                    val h1 = hashMapOf("type" to "gdt", "advert_type" to "banner", "code_id" to codeInfo.id)
                    AnalyticsTracker.track(activity, "load_advert", h1)
                    // Unlike csj, the gdt banner width stays in pixels: 1080 px minus a padding of
                    // 48 px gives 1032.0, and with ar 6.4 the height is 161.25.
                    val adWidth = (AnalyticsTracker.getAppContext().resources.displayMetrics.widthPixels - DensityUtils.toPx(padding)).toFloat()
                    var adHeight = 0F
                    if (codeInfo.ar > 0) {
                        adHeight = (adWidth) / codeInfo.ar
                    }
                    // A missing container counts as a failure of this entry: the chain moves to
                    // index + 1 with code -1 and this message, which becomes the final error if no
                    // entry remains.
                    if (container == null) {
                        retryGdt(  timedOut , index, callback, bean, splashLoaded, timeoutDisposable, adType, activity, padding, container, rewardLoaded, interstitialLoaded, nativeLoaded,  -1, "gdt banner ad container view cannot be null")
                        return
                    }
                    val params = AdConfig(timedOut, index, callback, adHeight, rewardLoaded, splashLoaded, interstitialLoaded, timeoutDisposable, nativeLoaded, bean, adType, activity, padding, container)
                    val bar = UnifiedBannerView(activity, codeInfo.id, GdtBannerListener(params))
                    // The banner starts loading before it is attached; the container is then
                    // emptied, resized to the pixel width and height above truncated to Int, and
                    // given the view. With ar at 0 or below the container height is set to 0.
                    bar.loadAD()
                    container.removeAllViews()
                    val layoutParams = container.layoutParams
                    layoutParams.width = adWidth.toInt()
                    layoutParams.height = adHeight.toInt()
                    container.layoutParams = layoutParams
                    container.addView(bar)
                }
                3 -> {
                    val h1 = hashMapOf<String, String>("type" to "gdt", "advert_type" to "xxl", "code_id" to codeInfo.id)
                    AnalyticsTracker.track(activity, "load_advert", h1)
                    val sh = AutoSizeConfig.getInstance().initDensity
                    // ft is the current display density over AutoSize's initial density. Example:
                    // 3.0 against 2.5 gives 1.2, so a 1032 px width becomes 1238.4 before
                    // DensityUtils.scale.
                    val ft = AnalyticsTracker.getAppContext().resources.displayMetrics.density / sh
                    val layoutWidth = DensityUtils.scale((AnalyticsTracker.getAppContext().resources.displayMetrics.widthPixels - DensityUtils.toPx(padding)) * ft)
                    val adSize = ADSize(layoutWidth.toInt(), -2)
                    val call = RenderFailCallback(
                        padding,
                        index,
                        adType,
                        activity,
                        container,
                        bean,
                        callback,
                        timedOut,
                        splashLoaded,
                        interstitialLoaded,
                        rewardLoaded,
                        nativeLoaded,
                        timeoutDisposable
                    )
                    val nadAD = NativeExpressAD(activity, adSize, codeInfo.id, GdtNativeExpressListener(activity, call))
                    // Video options are set on the ad before loadAD; autoplay is muted and the
                    // policy value 0 is passed as it stands.
                    val videoOption = VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build()
                    nadAD.setVideoOption(videoOption)
                    // Requests a single feed ad.
                    nadAD.loadAD(1)
                }
                4 -> {
                    val h1 = hashMapOf<String, String>("type" to "gdt", "advert_type" to "reward", "code_id" to codeInfo.id)
                    AnalyticsTracker.track(activity, "load_advert", h1)
                    // Feed and reward build RenderFailCallback with identical arguments, container
                    // included; only the adType value differs between them.
                    val call = RenderFailCallback(
                        padding,
                        index,
                        adType,
                        activity,
                        container,
                        bean,
                        callback,
                        timedOut,
                        splashLoaded,
                        interstitialLoaded,
                        rewardLoaded,
                        nativeLoaded,
                        timeoutDisposable
                    )
                    val rewardVideoAD = RewardVideoAD(activity, codeInfo.id, GdtRewardVideoListener(call))
                    // Kept in AdCache.gdtRewardAd so the loaded ad stays reachable after this
                    // method returns.
                    AdCache.gdtRewardAd = rewardVideoAD
                    rewardVideoAD.loadAD()
                }
                5 -> {
                    val h1 = hashMapOf<String, String>("type" to "gdt", "advert_type" to "insert_screen", "code_id" to codeInfo.id)
                    AnalyticsTracker.track(activity, "load_advert", h1)
                    val adId = codeInfo.id
                    // Here ar only acts as a switch: any positive value loads a full-screen
                    // interstitial, otherwise a regular one.
                    val isFullScreen = codeInfo.ar > 0
                    val call1 = AdEventHandler(timedOut, index, callback, codeInfo, splashLoaded, interstitialLoaded, timeoutDisposable, rewardLoaded, nativeLoaded, bean, adType, activity, padding, container)
                    // The listener is created before the ad exists, so it gets an empty Ref that
                    // is filled right after construction and before loading starts.
                    val adRef = Ref.ObjectRef<Any?>()
                    val ad = UnifiedInterstitialAD(activity, adId, GdtInterstitialListener(call1, isFullScreen, adRef, activity))
                    adRef.element = ad
                    if (isFullScreen) {
                        ad.loadFullScreenAD()
                    } else {
                        ad.loadAD()
                    }
                }
            }
        }

        /*广告加载完成判定方法*/
        @JvmStatic
        fun onCsjClick(
            timedOut: Ref.BooleanRef,
            splashLoaded: Ref.BooleanRef,
            rewardLoaded: Ref.BooleanRef,
            timeoutDisposable: Ref.ObjectRef<Disposable?>,
            callback: AdEventCallback,
            adType: Int,
            view: View?
        ) {
            // A request finishes once: after timedOut, splashLoaded or rewardLoaded is set, a
            // duplicate or late result is dropped. rewardLoaded serves as the done flag for every
            // adType here, not just reward.
            if (timedOut.element || splashLoaded.element || rewardLoaded.element)
                return
            rewardLoaded.element = true
            timeoutDisposable.element?.dispose()
            // onAdView reports platform 1 with the adType and the view, which may be null.
            callback.onAdView(1, adType, view)
        }

        @JvmStatic
        fun onGdtClick(timedOut: Ref.BooleanRef, splashLoaded: Ref.BooleanRef, rewardLoaded: Ref.BooleanRef, timeoutDisposable: Ref.ObjectRef<Disposable?>, callback: AdEventCallback, adType: Int, view: View?) {
            // gdt version of onCsjClick with the same guard; reports platform 2.
            if (timedOut.element || splashLoaded.element || rewardLoaded.element)
                return
            rewardLoaded.element = true
            timeoutDisposable.element?.dispose()
            callback.onAdView(2, adType, view)
        }

        @JvmStatic
        fun onKsClick(
            timedOut: Ref.BooleanRef,
            splashLoaded: Ref.BooleanRef,
            rewardLoaded: Ref.BooleanRef,
            timeoutDisposable: Ref.ObjectRef<Disposable?>,
            callback: AdEventCallback,
            adType: Int,
            view: View?
        ) {

            // ks version of onCsjClick with the same guard; reports platform 3.
            if (timedOut.element || splashLoaded.element || rewardLoaded.element)
                return
            rewardLoaded.element = true
            timeoutDisposable.element?.dispose()
            callback.onAdView(3, adType, view)
        }


        fun onCsjTimeout(
            timedOut: Ref.BooleanRef,
            splashLoaded: Ref.BooleanRef,
            timeoutDisposable: Ref.ObjectRef<Disposable?>,
            callback: AdEventCallback
        ) {
            // Unless timedOut is set, marks the request done through splashLoaded, which makes the
            // on*Click handlers ignore any later load, stops the countdown and calls onAdClick
            // with platform 1. splashLoaded does not block a repeated call here, so each call
            // reaches onAdClick.
            if (timedOut.element) {
                return
            }
            splashLoaded.element = true
            timeoutDisposable.element?.dispose()
            callback.onAdClick(1)
        }

        @JvmStatic
        fun onGdtTimeout(timedOut: Ref.BooleanRef, splashLoaded: Ref.BooleanRef, timeoutDisposable: Ref.ObjectRef<Disposable?>, callback: AdEventCallback) {
            // gdt version of onCsjTimeout; reports platform 2 to onAdClick.
            if (timedOut.element) {
                return
            }
            splashLoaded.element = true
            timeoutDisposable.element?.dispose()
            callback.onAdClick(2)
        }

        fun onKsTimeout(timedOut: Ref.BooleanRef, splashLoaded: Ref.BooleanRef, timeoutDisposable: Ref.ObjectRef<Disposable?>, callback: AdEventCallback) {
            // ks version of onCsjTimeout; reports platform 3 to onAdClick.
            if (timedOut.element) {
                return
            }
            splashLoaded.element = true
            timeoutDisposable.element?.dispose()
            callback.onAdClick(3)
        }

        /* 按平台标识（"1"/"csj"、"2"/"gdt"、"3"/"ks"）从最后一个广告位开始加载
         * @param platform   平台标识
         * */
        fun loadAdByPlatform(bean: AdvertInfoBean, callback: AdEventCallback, timedOut: Ref.BooleanRef, splashLoaded: Ref.BooleanRef, timeoutDisposable: Ref.ObjectRef<Disposable?>, adType: Int, activity: Activity, padding: Float, rewardLoaded: Ref.BooleanRef, interstitialLoaded: Ref.BooleanRef, nativeLoaded: Ref.BooleanRef, container: ViewGroup?, platform: String) {
            // Tries only the last entry of the chosen platform: index size - 1 with a fresh
            // countdown, so a retry at size runs past the end and reports the error. Example:
            // three csj ids start at index 2. An empty list gives -1 and the loader returns
            // without a callback; a null ks list counts as size 0. An unknown platform string does
            // nothing.
            when (platform) {
                "1", "csj" -> loadCsj(bean, timedOut, splashLoaded, timeoutDisposable, adType, activity, padding, rewardLoaded, interstitialLoaded, nativeLoaded, true, bean.code_ids.csj.size - 1, AdEventDelegate(callback, 0), -1, "unknow error")
                "2", "gdt" -> loadGdt( bean, timedOut, splashLoaded, timeoutDisposable, adType, activity, padding, container, rewardLoaded, interstitialLoaded, nativeLoaded, true, bean.code_ids.gdt.size - 1, AdEventDelegate(callback, 1), -1, "unknow error")
                "3", "ks" -> loadKs(bean, timedOut, splashLoaded, timeoutDisposable, adType, activity, padding, rewardLoaded, interstitialLoaded, nativeLoaded, true, (bean.code_ids.ks?.size ?: 0) - 1, AdEventDelegate(callback, 2), -1, "unknow error")
            }
        }

        /* 加载快手（ks）广告；index 超出范围或广告位 id 为空时结束并回调失败 */
        fun loadKs(bean: AdvertInfoBean, timedOut: Ref.BooleanRef, splashLoaded: Ref.BooleanRef, timeoutDisposable: Ref.ObjectRef<Disposable?>, adType: Int, activity: Activity, padding: Float, rewardLoaded: Ref.BooleanRef, interstitialLoaded: Ref.BooleanRef, nativeLoaded: Ref.BooleanRef, resetTimeout: Boolean, index: Int, callback: AdEventCallback, errorCode: Int, errorMessage: String) {
            // ks follows loadCsj's guards and chain-end rules, reporting platform 3 in its errors.
            if (AdConfigStore.ksAppId.isEmpty()) return
            if (index < 0 || bean.code_ids.ks == null) {
                return
            }
            startTimeout(rewardLoaded, interstitialLoaded, splashLoaded, timedOut, nativeLoaded, bean, timeoutDisposable, resetTimeout, index, callback)
            if (timedOut.element) {
                return
            }
            if (index > bean.code_ids.ks.size - 1 || bean.code_ids.ks[index].id.isEmpty()) {
                if (timedOut.element) {
                    return
                }
                splashLoaded.element = true
                timeoutDisposable.element?.dispose()
                var adCode = ""
                if (index > bean.code_ids.ks.size - 1 && !bean.code_ids.ks.isEmpty()) {
                    adCode = bean.code_ids.ks.last().id
                }
                callback.onAdError(3, errorCode, adCode, errorMessage)
                return
            }
            if (!bean.code_ids.ks[index].enabled) {
                splashLoaded.element = true
                timeoutDisposable.element?.dispose()
                callback.onAdError(3, -1, bean.code_ids.ks[index].id, "advert is disabled");
                return

            }
            val codeInfo = bean.code_ids.ks[index]
            // Same adType numbering as csj and gdt; an unknown value leaves the countdown running
            // with no callback.
            when (adType) {
                1 -> {
                    val h1 = hashMapOf("type" to "ks", "advert_type" to "splash", "code_id" to codeInfo.id)
                    AnalyticsTracker.track(activity, "load_advert", h1)
                    val acceptedHeight: Number = if (codeInfo.ar > 0) {
                        val windowManager = AnalyticsTracker.getAppContext().getSystemService("window") as WindowManager
                        val point = Point()
                        windowManager.defaultDisplay.getRealSize(point)
                        codeInfo.ar * point.y
                    } else {
                        val windowManager = AnalyticsTracker.getAppContext().getSystemService("window") as WindowManager
                        val point = Point()
                        windowManager.defaultDisplay.getRealSize(point)
                        point.y
                    };

                    val errorHandler = AdFailureHandler(padding, index, adType, activity, bean, callback, acceptedHeight, timedOut, rewardLoaded, splashLoaded, interstitialLoaded, nativeLoaded, timeoutDisposable)
                    val adId = codeInfo.id
                    // The code id is parsed with toLong, so a non-numeric id throws
                    // NumberFormatException here before any load starts.
                    val scene = KsScene.Builder(adId.toLong()).setSplashExtraData(SplashAdExtraData().apply {
                        setDisableShakeStatus(true)
                    }).build()
                    val method = KsAdSDK.getLoadManager()
                    // A null ks load manager ends here with the countdown still running and no
                    // error reported.
                    if (method == null) {
                        return
                    }

                    // The manager is fetched again rather than reusing method. The other ks
                    // branches use a safe call instead, so a null manager there also ends without
                    // a callback.
                    KsAdSDK.getLoadManager().loadSplashScreenAd(scene, KsSplashListener(errorHandler, activity))
                }
                2 -> {
                    // A banner on ks moves straight to index + 1 with code -1 and this message as
                    // the pending final error.
                    retryKs(padding, index, adType, -1, activity, bean, callback, "ks can not support banner advert", timedOut, splashLoaded, rewardLoaded, interstitialLoaded, nativeLoaded, timeoutDisposable)
                }
                3 -> {
                    val h1 = hashMapOf<String, String>("type" to "ks", "advert_type" to "xxl", "code_id" to codeInfo.id)
                    AnalyticsTracker.track(activity, "load_advert", h1)
                    // Feed width is in plain pixels, screen width minus toPx(padding), truncated
                    // to Int; the scene then asks for one ad.
                    val acceptedSize = (AnalyticsTracker.getAppContext().resources.displayMetrics.widthPixels - DensityUtils.toPx(padding)).toInt()
                    val adId = codeInfo.id
                    val errorHandler = FeedAdHolder(padding, index, adType, activity, bean, callback, timedOut, rewardLoaded, nativeLoaded, splashLoaded, interstitialLoaded, timeoutDisposable)
                    val scene = KsScene.Builder(adId.toLong()).width(acceptedSize).adNum(1).build()
                    KsAdSDK.getLoadManager()?.loadConfigFeedAd(scene, KsFeedLoadListener(errorHandler))
                }
                4 -> {
                    val h1 = hashMapOf("type" to "ks", "advert_type" to "reward", "code_id" to codeInfo.id)
                    AnalyticsTracker.track(activity, "load_advert", h1)
                    val adId = codeInfo.id
                    // Unlike the other handlers, KsRewardVideoHolder also receives the incoming
                    // errorCode and errorMessage of the previous failure.
                    val errorHandler = KsRewardVideoHolder(padding, index, errorCode, adType, activity, bean, callback, errorMessage, timedOut, rewardLoaded, splashLoaded, interstitialLoaded, nativeLoaded, timeoutDisposable)
                    val scene = KsScene.Builder(adId.toLong()).build()
                    KsAdSDK.getLoadManager()?.loadRewardVideoAd(scene, KsRewardVideoLoadListener(activity, errorHandler))
                }
                5 -> {
                    val h1 = hashMapOf("type" to "ks", "advert_type" to "insert_screen", "code_id" to codeInfo.id)
                    AnalyticsTracker.track(activity, "load_advert", h1)
                    val adId = codeInfo.id
                    val callback1 = AdEventListener(timedOut, index, callback, codeInfo, splashLoaded, interstitialLoaded, timeoutDisposable, rewardLoaded, nativeLoaded, bean, adType, activity, padding)
                    // An empty Ref is handed to the interstitial listener together with the
                    // activity; this method never fills it.
                    val mKsFullScreenVideoAD = Ref.ObjectRef<Any?>()
                    val scene = KsScene.Builder(adId.toLong()).build()
                    KsAdSDK.getLoadManager()?.loadInterstitialAd(scene, KsInterstitialLoadListener(callback1, mKsFullScreenVideoAD, activity))
                }
            }
        }

        /**
         * 按平台序号（1 csj、2 gdt、3 ks）从最后一个广告位开始加载
         *  @param adType     广告位置标识
         *  @param platform    平台序号
         *  @param padding   广告 View 外 Padding
         *  @param container  广告 View 容器
         * */
        fun loadAdByIndex(padding: Float, adType: Int, platform: Int, activity: Activity, container: ViewGroup?, bean: AdvertInfoBean,  callback: AdEventCallback, timedOut: Ref.BooleanRef, splashLoaded: Ref.BooleanRef, rewardLoaded: Ref.BooleanRef, interstitialLoaded: Ref.BooleanRef, nativeLoaded: Ref.BooleanRef, timeoutDisposable: Ref.ObjectRef<Disposable?>) {
            // Numeric twin of loadAdByPlatform: 1 csj, 2 gdt, 3 ks, each starting at its last
            // entry with a fresh countdown and an AdEventDelegate numbered 0, 1 or 2. Any other
            // number does nothing.
            when (platform) {
                1 -> loadCsj(bean, timedOut, splashLoaded, timeoutDisposable, adType, activity, padding, rewardLoaded, interstitialLoaded, nativeLoaded, true, bean.code_ids.csj.size - 1, AdEventDelegate(callback, 0), -1, "unknow error")
                2 -> loadGdt(bean, timedOut, splashLoaded, timeoutDisposable, adType, activity, padding, container, rewardLoaded, interstitialLoaded, nativeLoaded, true, bean.code_ids.gdt.size - 1, AdEventDelegate(callback, 1), -1, "unknow error")
                3 -> loadKs(bean, timedOut, splashLoaded, timeoutDisposable, adType, activity, padding, rewardLoaded, interstitialLoaded, nativeLoaded, true, (bean.code_ids.ks?.size ?: 0) - 1, AdEventDelegate(callback, 2), -1, "unknow error")
            }
        }

        /**
         * 广告定时：首个广告位或需要重置时，清空各加载状态并按 bean.timeout 秒开始倒计时
         * @param bean            广告实体类
         * @param timeoutDisposable  倒计时订阅（封装在 Ref 中，可以被子函数修改）
         * @param resetTimeout 是否重新开始倒计时
         * @param index 当前广告位 index
         * @param callback   广告回调对象
         * */
        fun startTimeout(rewardLoaded: Ref.BooleanRef, interstitialLoaded: Ref.BooleanRef, splashLoaded: Ref.BooleanRef, timedOut: Ref.BooleanRef, nativeLoaded: Ref.BooleanRef, bean: AdvertInfoBean, timeoutDisposable: Ref.ObjectRef<Disposable?>, resetTimeout: Boolean, index: Int, callback: AdEventCallback) {
            // Runs when a platform starts at index 0 or resetTimeout is true; otherwise the
            // running countdown and flags are left as they are, which is how retries share one
            // time budget.
            if (index == 0 || resetTimeout) {
                // Clearing all five flags lets this state accept a new result even if it finished
                // an earlier run.
                rewardLoaded.element = false
                interstitialLoaded.element = false
                splashLoaded.element = false
                timedOut.element = false
                nativeLoaded.element = false
                val countdown = bean.timeout
                // bean.timeout is both the tick count of the countdown and the value given to
                // AdTimeoutAction.
                val delegate = AdTimeoutAction(countdown, rewardLoaded, interstitialLoaded, splashLoaded, nativeLoaded, timedOut, callback)
                // The previous subscription is disposed before being replaced, so only one
                // countdown runs per Ref.
                timeoutDisposable.element?.dispose()
                // intervalRange emits 0 up to countdown - 1, the first at once and then one per
                // second, on the computation scheduler, delivered on the main thread to
                // FunctionConsumer. Example: a timeout of 5 emits 0 to 4 over about four seconds.
                // A timeout of 0 emits nothing, and a negative one makes intervalRange throw
                // IllegalArgumentException.
                timeoutDisposable.element = Observable.intervalRange(
                    0L,
                    countdown,
                               0,
                    1,
                    TimeUnit.SECONDS
                )
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FunctionConsumer(delegate, 0))
            }

        }


    }
}
