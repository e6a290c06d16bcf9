/*
 * Bridges several ad-framework callback interfaces to app behaviour and, through its companion
 * object, turns a loaded ad object into the matching display wrapper. An instance answers
 * identifier requests with nothing, forwards reported events to one statically stored callback,
 * grants listening time after a rewarded view and decides whether shake interaction is filtered.
 * The static create methods each read the ad model's source string, and for the mixed, TelvaRel
 * and reward kinds also its type string. They then cast the ad to the class expected for that pair
 * and wrap it. Unmatched pairs yield null, so every caller must check the result before use.
 */
package app.ad

import ad.callback.AdEventCallback
import adutils.AdFilterCallback
import util.AdUtils
import android.view.View
import com.brirarix.ad.core.base.AdStrategyManger
import com.brirarix.ad.core.base.strategy.ShakeTac
import com.brirarix.reader.ad.AdStateListener
import com.brirarix.reader.tts.TtsVipManager
import com.albevo.combine.core.base.ICombineAd
import com.albevo.combine.core.base.feed.wrapper.*
import com.albevo.combine.core.base.fullscreen.wrapper.*
import com.albevo.combine.core.base.interstitial.wrapper.*
import com.albevo.combine.core.base.rdfeed.wrapper.*
import com.albevo.combine.core.base.reward.wrapper.*
import com.albevo.combine.core.base.splash.wrapper.*
import com.albevo.combine.core.mix.mixfeed.MixFeedAdWrapper
import com.albevo.combine.core.mix.mixfeed.feed.*
import com.albevo.combine.core.mix.mixfeed.rdfeed.*
import com.albevo.combine.core.mix.mixinterstitial.MixInterstitialWrapper
import com.albevo.combine.core.mix.mixinterstitial.interstitial.*
import com.albevo.combine.core.mix.mixinterstitial.rdfeed.*
import com.albevo.combine.core.mix.telvarel.TelvaRelAdWrapper
import com.albevo.combine.core.mix.telvarel.fullscreen.*
import com.albevo.combine.core.mix.telvarel.interstitial.*
import com.albevo.combine.core.mix.telvarel.rdfeed.*
import com.albevo.combine.core.mix.telvarel.zallero.*
import com.albevo.combine.core.mix.telvarel.splash.*
import com.albevo.combine.core.mix.reward.RewardWrapper
import com.albevo.combine.core.mix.reward.insterstitial.*
import com.galtedor.adsdk.view.ext.NativeShakeLayout
import com.lanrenex.toolkits.java.Strings
import com.tanx.onlyid.api.OAIDException
import com.xiaomi.push.RewardCallback
import ad.feed2.BaiduExpressFeedAd
import ad.feed2.GdtExpressFeedAd
import ad.feed2.GromoreFeedAd
import ad.feed2.JdFeedAd
import ad.feed2.KuaishouFeedAd
import ad.feed2.AlbevoFeedAd
import ad.feed2.NativeExpressAd
import ad.feed2.QumengFeedAd
import ad.feed2.TanxFeedAd
import ad.feed2.TemplateFeedAd
import ad.feed2.ToutiaoExpressFeedAd
import ad.feed2.ToutiaoFeedAd
import ad.feed2.VivoFeedAd
import app.reward2.GdtInterstitialRewardAd
import app.reward2.KuaishouRewardVideoAd
import app.reward2.ToutiaoRewardVideoAd
import ad.interstitial.BaiduDialogInterstitial
import ad.interstitial.BaiduInterstitial
import ad.interstitial.BeiziInterstitial
import ad.interstitial.GdtInterstitial
import ad.interstitial.GromoreInterstitial
import ad.interstitial.HuaweiInterstitialAd
import ad.interstitial.IflyInterstitialAd
import ad.interstitial.KsInterstitial
import ad.interstitial.LxInterstitialAd
import ad.interstitial.OctopusInterstitialAd
import ad.interstitial.OppoInterstitialAd
import ad.interstitial.QmInterstitial
import ad.interstitial.SigmobInterstitial
import ad.interstitial.TanxInterstitial
import ad.interstitial.TtFullScreenInterstitial
import ad.interstitial.VivoInterstitialAd
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import oaid.OaidListener
import oaid.OaidProvider
import ad.adapter.BaiduFeedAd
import ad.adapter.GdtFeedAd
import ad.adapter.HuaweiNativeAdapter
import ad.adapter.JdNativeAdapter
import ad.adapter.KsNativeAdapter
import ad.adapter.KyRdFeedAd
import ad.adapter.LxNativeAdAdapter
import ad.adapter.GaltedorFeedAd
import ad.adapter.MintegralFeedAd
import ad.adapter.OctopusNativeAdAdapter
import ad.adapter.OppoNativeAdapter
import ad.adapter.QumengFeedAd as QumengRdFeedAd
import ad.adapter.ShuNativeAdapter
import ad.adapter.TanxFeedAdapter
import ad.adapter.TouTiaoFeedAd
import ad.adapter.UmengFeedAd
import ad.adapter.VivoNativeAdapter
import app.ad.nativeinterstitial.KsNativeInterstitialAd
import app.ad.nativeinterstitial.TtNativeInterstitialAd
import ad.reward.BaiduRewardAdStock
import ad.reward.GdtRewardAdStock
import ad.reward.GromoreRewardAdStock
import ad.reward.HuaweiRewardAdStock
import ad.reward.KsRewardAdStock
import ad.reward.LxRewardAd
import ad.reward.MintegralRewardAdStock
import ad.reward.OctopusRewardAd
import ad.reward.OppoRewardAdStock
import ad.reward.QumengRewardAdStock
import ad.reward.SigmobRewardAdStock
import ad.reward.TanxRewardAdStock
import ad.reward.TouTiaoRewardAdStock
import ad.reward.VivoRewardAdStock
import elralin.AdLoaderHolder
import elralin.BaiduAdWrapper
import elralin.BeiziAd
import elralin.FengLanAd
import elralin.GdtSplashAdapter
import elralin.GromoreSplashAdapter
import elralin.HuaweiSplashAdapter
import elralin.IflySplashAdapter
import elralin.JadAdWrapper
import elralin.KsAdWrapper
import elralin.KyAdInfo
import elralin.LxSplashAd
import elralin.MintegralSplashAdapter
import elralin.OppoAdInfo
import elralin.QmAdInfo
import elralin.TtSplashAdapter
import elralin.VivoSplashAdapter
import elralin.ZhangyuSplashAd
import toast.ToastUtil

/**
 * Description:封装 ElraLin 的集合类
 */
class AdWrapperFactory : OaidProvider, RewardCallback, NativeShakeLayout.ShakeCallBack, AdEventCallback, AdFilterCallback,
    AdStateListener {
    @JvmField
    val rewardMinutes: Int

    /**
     * No advertising identifier is supplied: callers always receive null here, so any code that
     * needs one must cope with its absence.
     */
    override fun getOaid(): String? {
        return null
    }

    /**
     * Fails every asynchronous identifier request at once, on the calling thread, by passing a new
     * OAIDException to the listener. No path in this class ever reports a successful identifier to
     * the listener.
     */
    override fun requestOaid(callback: OaidListener) {
        callback.oaidError(OAIDException("Unsupported"))
    }

    /**
     * Always answers false; no field or outside state is consulted, so the result never changes
     * over the object's life.
     */
    override fun isEnabled(): Boolean {
        return false
    }

    /**
     * Forwards an event unchanged to the shared companion callback. Because mCallback is static,
     * the target is whichever callback was stored most recently, by any instance or by direct
     * assignment. It is not necessarily the one this instance was built with.
     */
    override fun reportEvent(event: String?, code: Int, source: Any?, target: Any?, value: Any?, params: MutableMap<String, Any>?) {
        // Any exception thrown by the receiving callback is caught here, so a failing listener
        // never propagates back into the ad code that reported the event.
        try {
            // With no callback registered the event is dropped without a log line or any other
            // trace.
            if (mCallback != null) {
                mCallback!!.reportEvent(event, code, source, target, value, params)
            }
        } catch (e: Exception) {
            // Only the stack trace is printed; the event is not retried, queued or passed anywhere
            // else.
            e.printStackTrace()
        }

    }

    /**
     * Delegates to the primary constructor with 16 minutes before its own body runs, so
     * rewardMinutes is already assigned when the callback is stored. Storing the callback replaces
     * the companion's callback for every existing instance as well, not just this one.
     */
    constructor(callback: AdEventCallback) : this(16) {
        mCallback = callback
    }

    /**
     * Primary constructor, usable directly when no event callback is needed. It leaves the shared
     * mCallback untouched, so events from such an instance go to whatever callback was registered
     * earlier, or nowhere.
     */
    constructor(minutes: Int) {
        rewardMinutes = minutes
    }

    /**
     * Reward result handler. The minute argument is not consulted; the granted time always comes
     * from rewardMinutes. With the callback constructor, a successful view therefore adds 16
     * minutes whatever value the ad layer passes in.
     */
    override fun onRewardChanged(minute: Int, success: Boolean) {
        // On failure only a message is shown and nothing is added to the listening time. The early
        // return keeps the success toast and the credit below from also running.
        if (!success) {
            ToastUtil.show("视频观看失败，未能领取奖励")
            return
        }
        // Credit is added before the success toast, so the message appears only after
        // TtsVipManager.addDuration has returned normally; an exception thrown there would skip
        // the toast entirely.
        TtsVipManager.addDuration(rewardMinutes, false)
        // The toast text is built from the same rewardMinutes value just credited, so the number
        // shown always matches the amount added.
        ToastUtil.show("观看视频成功，获得" + rewardMinutes + "分钟听书时长")
    }

    /**
     * Close notifications are ignored; any time credit happens only in onRewardChanged.
     */
    override fun onClose() {}

    /**
     * Only failures reach the user: the framework-supplied failMsg is shown verbatim, and success
     * produces no visible feedback. The parameter is declared non-null, so a Java caller passing
     * null fails at method entry with a NullPointerException.
     */
    override fun onAdStatusChanged(failMsg: String, success: Boolean) {
        if (!success) {
            ToastUtil.show(failMsg)
        }
    }

    /**
     * Interface accessor returning the same value stored in rewardMinutes, so Java field readers
     * and interface callers always agree.
     */
    override fun getRewardMinutes(): Int {
        return rewardMinutes
    }

    /**
     * Shake start is accepted but ignored; whether shaking applies at all is decided by
     * shouldFilterShake, not here.
     */
    override fun shakeStart() {}

    /**
     * The view and the three axis values delivered by the shake layout are all discarded.
     */
    override fun shakeEnd(v: View?, x: Float, y: Float, z: Float) {}

    /**
     * Page ad changes, successful or not, are not tracked by this class.
     */
    override fun onPageAdChanged(adFlag: Int, success: Boolean) {}

    /*
    * 对摇一摇功能是否生效进行过滤
    * */
    override fun shouldFilterShake(): Boolean {
        // Filtering decision keyed on rewardMinutes. A value of exactly 8 bypasses the strategy
        // check and never filters. Any other value, including the 16 set by the callback
        // constructor, defers to the current shake strategy.
        return when (rewardMinutes) {
            // Returns false directly, so no log line is written for this case.
            8 -> false
            else -> {
                // Collects the reason text appended to the log message below; it stays empty when
                // nothing is filtered.
                val sb = StringBuilder()
                //过滤摇一摇
                var result = false
                // Reads the shake strategy from the AdStrategyManger singleton at call time, so a
                // strategy change takes effect on the next call without recreating this object.
                // Example: with rewardMinutes 16 and a strategy that ShakeTac.isSupportShake
                // rejects, result becomes true and the reason text is filled. A supported strategy
                // leaves result false and the reason empty.
                if (!ShakeTac.isSupportShake(AdStrategyManger.getInstance().shakeTac)) {
                    sb.append("过滤摇一摇")
                    result = true
                }
                // Logged for both outcomes of this branch, with the boolean and the reason text,
                // so the log records each decision made outside the 8-minute case.
                AdUtils.log(false,"[加载]","LoaderFilter", "是否需要过滤加载器:$result,$sb")
                // The last expression of the else block becomes the value of the when, and so the
                // method's return value.
                result
            }
        }
    }


    /**
     * Static state and factory functions. Each create method is annotated so Java callers can
     * invoke it directly on the class without going through the companion.
     */
    companion object {
        /**
         * Single process-wide event receiver shared by all instances; the callback constructor
         * writes it and reportEvent reads it. As a public static field it can also be reassigned
         * from Java or Kotlin, and any such assignment redirects events for every instance.
         */
        @JvmField
        var mCallback: AdEventCallback? = null

        /**
         * 比较两个类型构造器是否相等
         */
        @JvmStatic
        fun areTypesEqual(
            type1: TypeConstructor,
            type2: TypeConstructor
        ): Boolean {
            // Equality is delegated to the TypeConstructor's own equals, since Kotlin's == calls
            // equals; both arguments are non-null by their declared types, so no null case arises.
            return type1 == type2
        }

        //feedWrapper
        @JvmStatic
        fun createFeedWrapper(
            combineAd: ICombineAd<*>
        ): FeedAdWrapper<*>? {
            // Maps the source key to an express-feed wrapper without looking at the ad type.
            // Matching is exact and case-sensitive: "GroMore" and "SplitGroMore" pick different
            // wrappers and ad classes. Each cast is unchecked, so an ad whose class differs from
            // the one listed for its key throws ClassCastException rather than returning null.
            // Keys absent here, such as "zhangyu" or "huawei", yield null.
            return when (combineAd.adModel.getAdSource()) {
                "ks" -> KsFeedAdWrapper(combineAd as KuaishouFeedAd)
                "jad" -> JadFeedAdWrapper(combineAd as JdFeedAd)
                "baidu" -> BdFeedAdWrapper(combineAd as BaiduExpressFeedAd)
                "gdt" -> GdtFeedAdWrapper(combineAd as GdtExpressFeedAd)
                "lx" -> LxFeedWrapper(combineAd as NativeExpressAd)
                "GroMore" -> TtGroMoreFeedAdWrapper(combineAd as ToutiaoFeedAd)
                "ocean_engine" -> TtFeedAdWrapper(combineAd as ToutiaoExpressFeedAd)
                "albevo" -> KyFeedAdWrapper(combineAd as AlbevoFeedAd)
                "SplitGroMore" -> GroMoreFeedAdWrapper(combineAd as GromoreFeedAd)
                "tanx" -> TanxFeedAdWrapper(combineAd as TanxFeedAd)
                "oppo" -> OppoFeedWrapper(combineAd as TemplateFeedAd)
                "vivo" -> VivoFeedAdWrapper(combineAd as VivoFeedAd)
                "qm" -> QmFeedAdWrapper(combineAd as QumengFeedAd)
                else -> null
            }
        }

        //rdFeedWrapper
        @JvmStatic
        fun createRdFeedWrapper(
            combineAd: ICombineAd<*>
        ): RdFeedWrapper<*>? {
            // Same dispatch for self-rendered feed ads, with a wider key set that adds "um",
            // "zhangyu", "huawei", "xunfei", "Mintegral" and "FengLan" but drops "SplitGroMore".
            // "GroMore" and "ocean_engine" expect the same ad class yet receive different
            // wrappers, so the key alone decides between them. For example, a TouTiaoFeedAd
            // reported as "ocean_engine" gets a TTRdFeedWrapper.
            return when (combineAd.adModel.getAdSource()) {
                "ks" -> KsRdFeedWrapper(combineAd as KsNativeAdapter)
                "jad" -> JadRdFeedWrapper(combineAd as JdNativeAdapter)
                "baidu" -> BdRdFeedWrapper(combineAd as BaiduFeedAd)
                "gdt" -> GdtRdFeedWrapper(combineAd as GdtFeedAd)
                "lx" -> LxRdFeedWrapper(combineAd as LxNativeAdAdapter)
                "GroMore" -> TTGroMoreRdFeedWrapper(combineAd as TouTiaoFeedAd)
                "ocean_engine" -> TTRdFeedWrapper(combineAd as TouTiaoFeedAd)
                "albevo" -> KyRdFeedWrapper(combineAd as KyRdFeedAd)
                "qm" -> QmRdFeedWrapper(combineAd as QumengRdFeedAd)
                "um" -> UmRdFeedWrapper(combineAd as UmengFeedAd)
                "zhangyu" -> OctopusRdFeedWrapper(combineAd as OctopusNativeAdAdapter)
                "tanx" -> TanxRdFeedWrapper(combineAd as TanxFeedAdapter)
                "huawei" -> HuaweiRdFeedWrapper(combineAd as HuaweiNativeAdapter)
                "oppo" -> OppoRdFeedWrapper(combineAd as OppoNativeAdapter)
                "vivo" -> VivoRdFeedWrapper(combineAd as VivoNativeAdapter)
                "xunfei" -> XunFeiRdFeedWrapper(combineAd as ShuNativeAdapter)
                "Mintegral" -> MTGRdFeedWrapper(combineAd as MintegralFeedAd)
                "FengLan" -> FengLanRdFeedWrapper(combineAd as GaltedorFeedAd)
                else -> null
            }
        }

        //SplashWrapper
        @JvmStatic
        fun createSplashWrapper(
            combineAd: ICombineAd<*>
        ): SplashWrapper<*>? {
            // Splash dispatch. Here "GroMore" and "ocean_engine" both produce a TtSplashWrapper
            // from a TtSplashAdapter, unlike the feed factories, where they differ. "Beizi" and
            // "FengLan" are recognised for splash; "um" and "sigmob" are not and fall through to
            // null.
            return when (combineAd.adModel.getAdSource()) {
                "ks" -> KsSplashWrapper(combineAd as KsAdWrapper)
                "jad" -> JadSplashWrapper(combineAd as JadAdWrapper)
                "baidu" -> BdSplashWrapper(combineAd as BaiduAdWrapper)
                "gdt" -> GdtSplashWrapper(combineAd as GdtSplashAdapter)
                "lx" -> LxSplashWrapper(combineAd as LxSplashAd)
                "GroMore" -> TtSplashWrapper(combineAd as TtSplashAdapter)
                "ocean_engine" -> TtSplashWrapper(combineAd as TtSplashAdapter)
                "albevo" -> KySplashWrapper(combineAd as KyAdInfo)
                "SplitGroMore" -> GroMoreSplashWrapper(combineAd as GromoreSplashAdapter)
                "tanx" -> TanxSplashWrapper(combineAd as AdLoaderHolder)
                "oppo" -> OppoSplashWrapper(combineAd as OppoAdInfo)
                "vivo" -> VivoSplashWrapper(combineAd as VivoSplashAdapter)
                "qm" -> QmSplashWrapper(combineAd as QmAdInfo)
                "zhangyu" -> OctopusSplashWrapper(combineAd as ZhangyuSplashAd)
                "xunfei" -> XunFeiSplashWrapper(combineAd as IflySplashAdapter)
                "huawei" -> HuaweiSplashWrapper(combineAd as HuaweiSplashAdapter)
                "Mintegral" -> MTGSplashWrapper(combineAd as MintegralSplashAdapter)
                "Beizi" -> BeiziSplashWrapper(combineAd as BeiziAd)
                "FengLan" -> FengLanSplashWrapper(combineAd as FengLanAd)
                else -> null
            }
        }

        //InterstitialWrapper
        @JvmStatic
        fun createInterstitialWrapper(
            combineAd: ICombineAd<*>
        ): InterstitialWrapper<*>? {
            // Interstitial dispatch. "jad", "um", "Mintegral" and "FengLan" have no entry and
            // return null. The "albevo" key expects a BaiduDialogInterstitial, so an ad reported
            // under that key must be of that class for the cast to succeed.
            return when (combineAd.adModel.getAdSource()) {
                "ks" -> KsInterstitialWrapper(combineAd as KsInterstitial)
                "baidu" -> BdInterstitialWrapper(combineAd as BaiduInterstitial)
                "gdt" -> GdtInterstitialWrapper(combineAd as GdtInterstitial)
                "lx" -> LxInterstitialWrapper(combineAd as LxInterstitialAd)
                "GroMore" -> TtInterstitialWrapper(combineAd as TtFullScreenInterstitial)
                "ocean_engine" -> TtInterstitialWrapper(combineAd as TtFullScreenInterstitial)
                "albevo" -> KyInterstitialWrapper(combineAd as BaiduDialogInterstitial)
                "SplitGroMore" -> GroMoreInterstitialWrapper(combineAd as GromoreInterstitial)
                "tanx" -> TanxInterstitialWrapper(combineAd as TanxInterstitial)
                "oppo" -> OppoInterstitialWrapper(combineAd as OppoInterstitialAd)
                "vivo" -> VivoInterstitialWrapper(combineAd as VivoInterstitialAd)
                "qm" -> QmInterstitialWrapper(combineAd as QmInterstitial)
                "huawei" -> HuaweiInterstitialWrapper(combineAd as HuaweiInterstitialAd)
                "xunfei" -> XunFeiInterstitialWrapper(combineAd as IflyInterstitialAd)
                "zhangyu" -> OctopusInterstitialWrapper(combineAd as OctopusInterstitialAd)
                "sigmob" -> SigmobInterstitialWrapper(combineAd as SigmobInterstitial)
                "Beizi" -> BeiZiInterstitialWrapper(combineAd as BeiziInterstitial)
                else -> null
            }
        }

        /**
         * Mixed feed factory: the ad type chooses the wrapper family first, then the source key
         * chooses the wrapper within it.
         */
        @JvmStatic
        fun createMixFeedWrapper(
            combineAd: ICombineAd<*>
        ): MixFeedAdWrapper<*>? {
            // Only the exact type "feed_ad" selects express-feed wrappers; every other type value
            // goes to the self-rendered branch below. Example: source "gdt" with type "feed_ad"
            // casts to GdtExpressFeedAd and yields GdtMixFeedAdWrapper. The same source with type
            // "rd_feed_ad" casts to GdtFeedAd and yields GdtMixRdFeedWrapper.
            return if (Strings.equals(combineAd.adModel.adType, "feed_ad")) {
                // The key set and ad classes mirror createFeedWrapper, so a source missing there
                // is also missing here.
                when (combineAd.adModel.getAdSource()) {
                    "ks" -> KsMixFeedWrapper(combineAd as KuaishouFeedAd)
                    "jad" -> JadMixFeedWrapper(combineAd as JdFeedAd)
                    "baidu" -> BdMixFeedWrapper(combineAd as BaiduExpressFeedAd)
                    "gdt" -> GdtMixFeedAdWrapper(combineAd as GdtExpressFeedAd)
                    "lx" -> LxMixFeedWrapper(combineAd as NativeExpressAd)
                    "GroMore" -> TtGroMoreMixFeedWrapper(combineAd as ToutiaoFeedAd)
                    "ocean_engine" -> TtMixFeedWrapper(combineAd as ToutiaoExpressFeedAd)
                    "albevo" -> KyMixFeedAdWrapper(combineAd as AlbevoFeedAd)
                    "SplitGroMore" -> GroMoreMixFeedAdWrapper(combineAd as GromoreFeedAd)
                    "tanx" -> TanxMixFeedAdWrapper(combineAd as TanxFeedAd)
                    "oppo" -> OppoMixFeedWrapper(combineAd as TemplateFeedAd)
                    "vivo" -> VivoMixFeedWrapper(combineAd as VivoFeedAd)
                    "qm" -> QmMixFeedAdWrapper(combineAd as QumengFeedAd)

                    else -> {
                        // Unknown sources return null, just as in the self-rendered branch.
                        null
                    }
                }
            } else {
                // 信息流未包含 sigmob 渠道
                when (combineAd.adModel.getAdSource()) {
                    "ks" -> KsMixRdFeedWrapper(combineAd as KsNativeAdapter)
                    "jad" -> JadMixRdFeedWrapper(combineAd as JdNativeAdapter)
                    "baidu" -> BdMixRdFeedWrapper(combineAd as BaiduFeedAd)
                    "gdt" -> GdtMixRdFeedWrapper(combineAd as GdtFeedAd)
                    "lx" -> LxMixRdFeedWrapper(combineAd as LxNativeAdAdapter)
                    "GroMore" -> TtGroMoreMixRdFeedWrapper(combineAd as TouTiaoFeedAd)
                    "ocean_engine" -> TtMixRdFeedWrapper(combineAd as TouTiaoFeedAd)
                    "zhangyu" -> OctopusMixRdFeedWrapper(combineAd as OctopusNativeAdAdapter)
                    "albevo" -> KyMixRdFeedWrapper(combineAd as KyRdFeedAd)
                    "qm" -> QmMixRdFeedWrapper(combineAd as QumengRdFeedAd)
                    "tanx" -> TanxMixRdFeedWrapper(combineAd as TanxFeedAdapter)
                    "huawei" -> HuaweiMixRdFeedWrapper(combineAd as HuaweiNativeAdapter)
                    "oppo" -> OppoMixRdFeedWrapper(combineAd as OppoNativeAdapter)
                    "vivo" -> VivoMixRdFeedWrapper(combineAd as VivoNativeAdapter)
                    "xunfei" -> XunFeiMixRdFeedWrapper(combineAd as ShuNativeAdapter)
                    "Mintegral" -> MTGMixRdFeedWrapper(combineAd as MintegralFeedAd)
                    "FengLan" -> FengLanMixRdFeedWrapper(combineAd as GaltedorFeedAd)
                    else -> null
                }
            }
        }

        /**
         * Mixed interstitial factory: two recognised types lead to separate key tables, and any
         * other type returns null before the source is examined.
         */
        @JvmStatic
        fun createMixInterstitialWrapper(
            combineAd: ICombineAd<*>
        ): MixInterstitialWrapper<*>? {
            // Interstitial-type ads map like createInterstitialWrapper, with the same ad classes
            // per key, except that "albevo" has no entry here and returns null.
            return if (Strings.equals(combineAd.adModel.adType, "interstitial_ad")) {
                when (combineAd.adModel.getAdSource()) {
                    "ks" -> KsMixInterstitialWrapper(combineAd as KsInterstitial)
                    "baidu" -> BdMixInterstitialWrapper(combineAd as BaiduInterstitial)
                    "gdt" -> GdtMixInterstitialWrapper(combineAd as GdtInterstitial)
                    "lx" -> LxMixInterstitialWrapper(combineAd as LxInterstitialAd)
                    "GroMore" -> TtMixInterstitialWrapper(combineAd as TtFullScreenInterstitial)
                    "ocean_engine" -> TtMixInterstitialWrapper(combineAd as TtFullScreenInterstitial)
                    "SplitGroMore" -> GroMoreMixInterstitialWrapper(combineAd as GromoreInterstitial)
                    "tanx" -> TanxMixInterstitialWrapper(combineAd as TanxInterstitial)
                    "oppo" -> OppoMixInterstitialWrapper(combineAd as OppoInterstitialAd)
                    "vivo" -> VivoMixInterstitialWrapper(combineAd as VivoInterstitialAd)
                    "qm" -> QmMixInterstitialWrapper(combineAd as QmInterstitial)
                    "huawei" -> HuaweiMixInterstitialWrapper(combineAd as HuaweiInterstitialAd)
                    "xunfei" -> XunFeiMixInterstitialWrapper(combineAd as IflyInterstitialAd)
                    "zhangyu" -> OctopusMixInterstitialWrapper(combineAd as OctopusInterstitialAd)
                    "sigmob" -> SigmobMixInterstitialWrapper(combineAd as SigmobInterstitial)
                    "Beizi" -> BeiZiMixInterstitialWrapper(combineAd as BeiziInterstitial)
                    else -> null
                }
            } else if (Strings.equals(
                    combineAd.adModel.adType,
                    "rd_feed_ad"
                )
            ) {
                // Self-rendered feed ads can also fill an interstitial slot. The ad classes match
                // those used by createRdFeedWrapper for the same key, and "um" is the only key
                // from that factory with no entry here. Example: source "qm" with type
                // "rd_feed_ad" casts to the aliased QumengRdFeedAd and yields
                // QmMixInterstitialRdFeedWrapper.
                when (combineAd.adModel.getAdSource()) {
                    "gdt" -> GdtMixInterstitialRdFeedWrapper(combineAd as GdtFeedAd)
                    "albevo" -> KyMixInterstitialRdFeedWrapper(combineAd as KyRdFeedAd)
                    "lx" -> LxMixInterstitialRdFeedWrapper(combineAd as LxNativeAdAdapter)
                    "baidu" -> BdMixInterstitialRdFeedWrapper(combineAd as BaiduFeedAd)
                    "tanx" -> TanxMixInterstitialRdFeedWrapper(combineAd as TanxFeedAdapter)
                    "ks" -> KsMixInterstitialRdFeedWrapper(combineAd as KsNativeAdapter)
                    "vivo" -> VivoMixInterstitialRdFeedWrapper(combineAd as VivoNativeAdapter)
                    "jad" -> JadMixInterstitialRdFeedWrapper(combineAd as JdNativeAdapter)
                    "oppo" -> OppoMixInterstitialRdFeedWrapper(combineAd as OppoNativeAdapter)
                    "GroMore" -> TtMixInterstitialRdFeedWrapper(combineAd as TouTiaoFeedAd)
                    "ocean_engine" -> TtMixInterstitialRdFeedWrapper(combineAd as TouTiaoFeedAd)
                    "qm" -> QmMixInterstitialRdFeedWrapper(combineAd as QumengRdFeedAd)
                    "zhangyu" -> OctopusMixInterstitialRdFeedWrapper(
                        combineAd as OctopusNativeAdAdapter
                    )

                    "huawei" -> HuaweiMixInterstitialRdFeedWrapper(combineAd as HuaweiNativeAdapter)
                    "xunfei" -> XunFeiMixInterstitialRdFeedWrapper(combineAd as ShuNativeAdapter)
                    "Mintegral" -> MTGMixInterstitialRdFeedWrapper(combineAd as MintegralFeedAd)
                    "FengLan" -> FengLanMixInterstitialRdFeedWrapper(combineAd as GaltedorFeedAd)
                    else -> null
                }
            } else {
                // Types such as "feed_ad" or "launch_screen" are not interstitial candidates and
                // always yield null here.
                null
            }
        }

        @JvmStatic
        fun createTelvaRelWrapper(
            combineAd: ICombineAd<*>
        ): TelvaRelAdWrapper<*>? {
            // Read once and reused for every source and type test below.
            val adModel = combineAd.adModel
            // Two-level dispatch: source key first, then ad type within that source. An unknown
            // source returns null without reading the type, and a known source with an unsupported
            // type returns null from its inner branch. Example: source "jad" with type
            // "interstitial_ad" matches the "jad" branch but neither of its two types, so the
            // result is null.
            return when (adModel.getAdSource()) {
                "ks" -> {
                    when {
                        // "ks" covers five types, the widest set along with "GroMore" and
                        // "ocean_engine". The tests run in order, but each compares against a
                        // distinct literal, so at most one can match and the order does not change
                        // the result.
                        Strings.equals(adModel.adType, "launch_screen") -> KsTelvaRelWrapper(
                            combineAd as KsAdWrapper
                        )

                        Strings.equals(adModel.adType, "rd_feed_ad") -> KsTelvaRelRdFeedWrapper(
                            combineAd as KsNativeAdapter
                        )

                        Strings.equals(adModel.adType, "interstitial_ad") -> KsTelvaRelInterstitialWrapper(
                            combineAd as KsInterstitial
                        )
                        // This type expects a native interstitial class from this app's
                        // nativeinterstitial package. Only "ks", "GroMore" and "ocean_engine"
                        // accept it.
                        Strings.equals(adModel.adType, "rd_interstitial_ad") -> KsTelvaRelZalleRoWrapper(
                            combineAd as KsNativeInterstitialAd
                        )
                        // The full-screen type reuses the reward-video ad class, the same class
                        // createRewardWrapper casts to for "ks" with type "full_screen".
                        Strings.equals(adModel.adType, "full_screen") -> KsTelvaRelFullScreenWrapper(
                            combineAd as KuaishouRewardVideoAd
                        )
                        else -> null
                    }
                }

                "jad" -> {
                    // "jad" supports only splash and self-rendered feed in this family; its splash
                    // class matches createSplashWrapper's.
                    if (Strings.equals(adModel.adType, "launch_screen")) {
                        JadTelvaRelWrapper(combineAd as JadAdWrapper)
                    } else if (Strings.equals(adModel.adType, "rd_feed_ad")) {
                        JadTelvaRelRdFeedWrapper(combineAd as JdNativeAdapter)
                    } else {
                        null
                    }
                }
                "zhangyu" -> {
                    // "zhangyu" adds the interstitial type but has no full-screen or
                    // native-interstitial entry.
                    if (Strings.equals(adModel.adType, "launch_screen")) {
                        OctopusTelvaRelWrapper(combineAd as ZhangyuSplashAd)
                    } else if (Strings.equals(adModel.adType, "rd_feed_ad")) {
                        OctopusTelvaRelRdFeedWrapper(combineAd as OctopusNativeAdAdapter)
                    } else if (Strings.equals(adModel.adType, "interstitial_ad")) {
                        OctopusTelvaRelInterstitialWrapper(combineAd as OctopusInterstitialAd)
                    } else {
                        null
                    }
                }

                "baidu" -> {
                    // "baidu" supports splash, self-rendered feed and interstitial; the ad classes
                    // match the ones the single-purpose factories use for this key.
                    if (Strings.equals(adModel.adType, "launch_screen")) {
                        BdTelvaRelWrapper(combineAd as BaiduAdWrapper)
                    } else if (Strings.equals(adModel.adType, "rd_feed_ad")) {
                        BdTelvaRelRdFeedWrapper(combineAd as BaiduFeedAd)
                    } else if (Strings.equals(adModel.adType, "interstitial_ad")) {
                        BdTelvaRelInterstitialWrapper(combineAd as BaiduInterstitial)
                    } else {
                        null
                    }
                }

                "gdt" -> {
                    // Apart from "ks", "GroMore" and "ocean_engine", "gdt" is the only source with
                    // a full-screen entry. It casts to the same class createRewardWrapper uses for
                    // full-screen "gdt" ads.
                    if (Strings.equals(adModel.adType, "launch_screen")) {
                        GdtTelvaRelWrapper(combineAd as GdtSplashAdapter)
                    } else if (Strings.equals(adModel.adType, "rd_feed_ad")) {
                        GdtTelvaRelRdFeedWrapper(combineAd as GdtFeedAd)
                    } else if (Strings.equals(adModel.adType, "interstitial_ad")) {
                        GdtTelvaRelInterstitialWrapper(combineAd as GdtInterstitial)
                    } else if (Strings.equals(adModel.adType, "full_screen")) {
                        GdtTelvaRelFullScreenWrapper(combineAd as GdtInterstitialRewardAd)
                    } else {
                        null
                    }
                }

                "GroMore" -> {
                    // The "GroMore" and "ocean_engine" branches are identical, so both keys
                    // produce the same wrapper classes for each of the five types. Editing one
                    // without the other would make the two keys diverge.
                    if (Strings.equals(adModel.adType, "launch_screen")) {
                        TtTelvaRelWrapper(combineAd as TtSplashAdapter)
                    } else if (Strings.equals(adModel.adType, "rd_feed_ad")) {
                        TtTelvaRelRdFeedWrapper(combineAd as TouTiaoFeedAd)
                    } else if (Strings.equals(adModel.adType, "interstitial_ad")) {
                        TtTelvaRelInterstitialWrapper(combineAd as TtFullScreenInterstitial)
                    } else if (Strings.equals(adModel.adType, "rd_interstitial_ad")) {
                        TtTelvaRelZalleRoWrapper(combineAd as TtNativeInterstitialAd)
                    } else if (Strings.equals(adModel.adType, "full_screen")) {
                        TtTelvaRelFullScreenWrapper(combineAd as ToutiaoRewardVideoAd)
                    } else {
                        null
                    }
                }

                "SplitGroMore" -> {
                    // "SplitGroMore" takes part only as a splash; every other type returns null.
                    if (Strings.equals(adModel.adType, "launch_screen")) {
                        GroMoreTelvaRelWrapper(combineAd as GromoreSplashAdapter)
                    } else {
                        null
                    }
                }

                "ocean_engine" -> {
                    // Same five mappings as the "GroMore" branch above.
                    if (Strings.equals(adModel.adType, "launch_screen")) {
                        TtTelvaRelWrapper(combineAd as TtSplashAdapter)
                    } else if (Strings.equals(adModel.adType, "rd_feed_ad")) {
                        TtTelvaRelRdFeedWrapper(combineAd as TouTiaoFeedAd)
                    } else if (Strings.equals(adModel.adType, "interstitial_ad")) {
                        TtTelvaRelInterstitialWrapper(combineAd as TtFullScreenInterstitial)
                    } else if (Strings.equals(adModel.adType, "rd_interstitial_ad")) {
                        TtTelvaRelZalleRoWrapper(combineAd as TtNativeInterstitialAd)
                    } else if (Strings.equals(adModel.adType, "full_screen")) {
                        TtTelvaRelFullScreenWrapper(combineAd as ToutiaoRewardVideoAd)
                    } else {
                        null
                    }
                }

                "albevo" -> {
                    // "albevo" interstitials are cast to BaiduDialogInterstitial, matching
                    // createInterstitialWrapper's entry for this key.
                    if (Strings.equals(adModel.adType, "launch_screen")) {
                        KyTelvaRelWrapper(combineAd as KyAdInfo)
                    } else if (Strings.equals(adModel.adType, "rd_feed_ad")) {
                        KyTelvaRelRdFeedWrapper(combineAd as KyRdFeedAd)
                    } else if (Strings.equals(adModel.adType, "interstitial_ad")) {
                        KyTelvaRelInterstitialWrapper(combineAd as BaiduDialogInterstitial)
                    } else {
                        null
                    }
                }

                "tanx" -> {
                    // Splash ads for "tanx" arrive as an AdLoaderHolder, the same class
                    // createSplashWrapper expects for this key.
                    if (Strings.equals(adModel.adType, "launch_screen")) {
                        TanxTelvaRelWrapper(combineAd as AdLoaderHolder)
                    } else if (Strings.equals(adModel.adType, "interstitial_ad")) {
                        TanxTelvaRelInterstitialWrapper(combineAd as TanxInterstitial)
                    } else if (Strings.equals(adModel.adType, "rd_feed_ad")) {
                        TanxTelvaRelRdFeedWrapper(combineAd as TanxFeedAdapter)
                    } else {
                        null
                    }
                }

                "qm" -> {
                    // "qm" self-rendered feed uses the aliased adapter class, not the express
                    // QumengFeedAd that is imported under its own name.
                    if (Strings.equals(adModel.adType, "launch_screen")) {
                        QmTelvaRelWrapper(combineAd as QmAdInfo)
                    } else if (Strings.equals(adModel.adType, "interstitial_ad")) {
                        QmTelvaRelInterstitialWrapper(combineAd as QmInterstitial)
                    } else if (Strings.equals(adModel.adType, "rd_feed_ad")) {
                        QmTelvaRelRdFeedWrapper(combineAd as QumengRdFeedAd)
                    } else {
                        null
                    }
                }

                "oppo" -> {
                    // "oppo" splash ads are cast to OppoAdInfo, as in createSplashWrapper.
                    if (Strings.equals(adModel.adType, "launch_screen")) {
                        OppoTelvaRelWrapper(combineAd as OppoAdInfo)
                    } else if (Strings.equals(adModel.adType, "interstitial_ad")) {
                        OppoTelvaRelInterstitialWrapper(combineAd as OppoInterstitialAd)
                    } else if (Strings.equals(adModel.adType, "rd_feed_ad")) {
                        OppoTelvaRelRdFeedWrapper(combineAd as OppoNativeAdapter)
                    } else {
                        null
                    }
                }

                "lx" -> {
                    // "lx" supports splash, interstitial and self-rendered feed, each with the
                    // class used by the matching single-purpose factory.
                    if (Strings.equals(adModel.adType, "launch_screen")) {
                        LxTelvaRelWrapper(combineAd as LxSplashAd)
                    } else if (Strings.equals(adModel.adType, "interstitial_ad")) {
                        LxTelvaRelInterstitialWrapper(combineAd as LxInterstitialAd)
                    } else if (Strings.equals(adModel.adType, "rd_feed_ad")) {
                        LxTelvaRelRdFeedWrapper(combineAd as LxNativeAdAdapter)
                    } else {
                        null
                    }
                }

                "vivo" -> {
                    // "vivo" supports the same three types; its splash class is VivoSplashAdapter.
                    if (Strings.equals(adModel.adType, "launch_screen")) {
                        VivoTelvaRelWrapper(combineAd as VivoSplashAdapter)
                    } else if (Strings.equals(adModel.adType, "interstitial_ad")) {
                        VivoTelvaRelInterstitialWrapper(combineAd as VivoInterstitialAd)
                    } else if (Strings.equals(adModel.adType, "rd_feed_ad")) {
                        VivoTelvaRelRdFeedWrapper(combineAd as VivoNativeAdapter)
                    } else {
                        null
                    }
                }

                "xunfei" -> {
                    // "xunfei" self-rendered feed is cast to ShuNativeAdapter, as in
                    // createRdFeedWrapper.
                    if (Strings.equals(adModel.adType, "launch_screen")) {
                        XunFeiTelvaRelWrapper(combineAd as IflySplashAdapter)
                    } else if (Strings.equals(adModel.adType, "interstitial_ad")) {
                        XunFeiTelvaRelInterstitialWrapper(combineAd as IflyInterstitialAd)
                    } else if (Strings.equals(adModel.adType, "rd_feed_ad")) {
                        XunFeiTelvaRelRdFeedWrapper(combineAd as ShuNativeAdapter)
                    } else {
                        null
                    }
                }

                "huawei" -> {
                    // "huawei" has no interstitial entry in this family, although
                    // createInterstitialWrapper accepts that type for this key.
                    when {
                        Strings.equals(adModel.adType, "launch_screen") -> HuaweiTelvaRelWrapper(
                            combineAd as HuaweiSplashAdapter
                        )
                        Strings.equals(adModel.adType, "rd_feed_ad") -> HuaweiTelvaRelRdFeedWrapper(
                            combineAd as HuaweiNativeAdapter
                        )
                        else -> null
                    }
                }

                "Mintegral" -> {
                    // "Mintegral" has the same two types as "huawei": splash and self-rendered
                    // feed only.
                    when {
                        Strings.equals(adModel.adType, "launch_screen") -> MTGTelvaRelWrapper(
                            combineAd as MintegralSplashAdapter
                        )
                        Strings.equals(adModel.adType, "rd_feed_ad") -> MTGTelvaRelRdFeedWrapper(
                            combineAd as MintegralFeedAd
                        )
                        else -> null
                    }
                }

                "sigmob" -> {
                    // "sigmob" appears only as an interstitial here, consistent with its absence
                    // from the splash and feed factories.
                    when {
                        Strings.equals(adModel.adType, "interstitial_ad") -> SigmobTelvaRelInterstitialWrapper(
                            combineAd as SigmobInterstitial
                        )
                        else -> null
                    }
                }

                "FengLan" -> {
                    // "FengLan" self-rendered feed uses GaltedorFeedAd, as in createRdFeedWrapper.
                    when {
                        Strings.equals(adModel.adType, "launch_screen") -> FengLanTelvaRelWrapper(
                            combineAd as FengLanAd
                        )
                        Strings.equals(adModel.adType, "rd_feed_ad") -> FengLanTelvaRelRdFeedWrapper(
                            combineAd as GaltedorFeedAd
                        )
                        else -> null
                    }
                }
                "Beizi" -> {
                    // "Beizi" is splash-only in this family, though createInterstitialWrapper also
                    // maps its interstitials.
                    when {
                        Strings.equals(adModel.adType, "launch_screen") -> BeiziTelvaRelWrapper(
                            combineAd as BeiziAd
                        )
                        else -> null
                    }
                }

                else -> null
            }
        }

        @JvmStatic
        fun createRewardWrapper(
            combineAd: ICombineAd<*>
        ): RewardWrapper<*>? {
            // The ad type selects one of three key tables, and any other type returns null without
            // the source being read.
            val adModel = combineAd.adModel
            // Example: source "sigmob" with type "reward_video" casts to SigmobRewardAdStock and
            // yields SigmobRewardWrapper, while "FengLan" or "Beizi" with the same type yield
            // null. "GroMore" and "ocean_engine" share TtRewardWrapper here.
            return if (Strings.equals(adModel.adType, "reward_video")) {
                // "jad", "albevo" and "xunfei" have no reward-video entry and return null.
                when (adModel.getAdSource()) {
                    "ks" -> KsRewardWrapper(combineAd as KsRewardAdStock)
                    "baidu" -> BdRewardWrapper(
                        combineAd as BaiduRewardAdStock
                    )

                    "gdt" -> GdtRewardWrapper(combineAd as GdtRewardAdStock)
                    "lx" -> LxRewardWrapper(combineAd as LxRewardAd)
                    "GroMore" -> TtRewardWrapper(combineAd as TouTiaoRewardAdStock)
                    "ocean_engine" -> TtRewardWrapper(combineAd as TouTiaoRewardAdStock)
                    "SplitGroMore" -> GroMoreRewardWrapper(combineAd as GromoreRewardAdStock)
                    "tanx" -> TanxRewardWrapper(combineAd as TanxRewardAdStock)
                    "oppo" -> OppoRewardWrapper(combineAd as OppoRewardAdStock)
                    "vivo" -> VivoRewardWrapper(combineAd as VivoRewardAdStock)
                    "qm" -> QmRewardWrapper(combineAd as QumengRewardAdStock)
                    "zhangyu" -> OctopusRewardWrapper(combineAd as OctopusRewardAd)
                    "huawei" -> HuaweiRewardWrapper(combineAd as HuaweiRewardAdStock)
                    "sigmob" -> SigmobRewardWrapper(combineAd as SigmobRewardAdStock)
                    "Mintegral" -> MTGRewardWrapper(combineAd as MintegralRewardAdStock)
                    else -> null
                }
            } else if (Strings.equals(adModel.adType, "full_screen")) {
                // Only three sources accept the full-screen type. "GroMore" has no entry here,
                // even though createTelvaRelWrapper maps its full-screen ads.
                when (adModel.getAdSource()) {
                    "ocean_engine" -> TtFullScreenWrapper(combineAd as ToutiaoRewardVideoAd)
                    "ks" -> KsFullScreenWrapper(combineAd as KuaishouRewardVideoAd)
                    "gdt" -> GdtFullScreenWrapper(combineAd as GdtInterstitialRewardAd)
                    else -> null
                }
            } else if (Strings.equals(
                    combineAd.adModel.adType,
                    "interstitial_ad"
                )
            ) {
                // "huawei", "xunfei" and "Beizi" have entries in createMixInterstitialWrapper but
                // not here, so they return null. "albevo" is accepted here but not there.
                when (combineAd.adModel.getAdSource()) {
                    "ks" -> KsMixRewardInterstitialWrapper(combineAd as KsInterstitial)
                    "baidu" -> BdMixRewardInterstitialWrapper(combineAd as BaiduInterstitial)
                    "gdt" -> GdtMixRewardInterstitialWrapper(combineAd as GdtInterstitial)
                    "lx" -> LxMixRewardInterstitialWrapper(combineAd as LxInterstitialAd)
                    "GroMore" -> TtMixRewardInterstitialWrapper(combineAd as TtFullScreenInterstitial)
                    "ocean_engine" -> TtMixRewardInterstitialWrapper(combineAd as TtFullScreenInterstitial)
                    "albevo" -> KyMixRewardInterstitialWrapper(combineAd as BaiduDialogInterstitial)
                    "SplitGroMore" -> GroMoreMixRewardInterstitialWrapper(combineAd as GromoreInterstitial)
                    "tanx" -> TanxMixRewardInterstitialWrapper(combineAd as TanxInterstitial)
                    "oppo" -> OppoMixRewardInterstitialWrapper(combineAd as OppoInterstitialAd)
                    "vivo" -> VivoMixRewardInterstitialWrapper(combineAd as VivoInterstitialAd)
                    "qm" -> QmMixRewardInterstitialWrapper(combineAd as QmInterstitial)
                    "zhangyu" -> OctopusMixRewardInterstitialWrapper(combineAd as OctopusInterstitialAd)
                    "sigmob" -> SigmobMixRewardInterstitialWrapper(combineAd as SigmobInterstitial)
                    else -> null
                }
            } else {
                // Types such as "launch_screen" or "rd_feed_ad" are never reward candidates.
                null
            }
        }

    }


}
