/*
 * Stock-aware load delegate for mixed draw and feed ads, where the wrapper class depends on both
 * the ad's adType and its adSource. produceWrapper branches first on the adType string and then on
 * the adSource string. It then casts the ad to the adapter class that pairs with the chosen
 * wrapper. Any adType or adSource not listed gives null, so such ads are pruned from stock and
 * never delivered from it.
 */
package com.albevo.combine.strategy.mixdraw

import app.ad.feed.KsFeedAd2
import app.ad.feed.TtFeedAd
import com.albevo.combine.core.base.ICombineAd
import com.albevo.combine.core.mix.mixdraw.feed.KsMixFeedDrawWrapper
import com.albevo.combine.core.mix.mixdraw.feed.TtMixFeedDrawWrapper
import com.albevo.combine.core.mix.mixdraw.rd.TTRdDrawWrapper
import com.albevo.combine.core.mix.mixfeed.MixFeedAdWrapper
import com.albevo.combine.core.mix.mixfeed.rdfeed.BdMixRdFeedWrapper
import com.albevo.combine.core.mix.mixfeed.rdfeed.FengLanMixRdFeedWrapper
import com.albevo.combine.core.mix.mixfeed.rdfeed.GdtMixRdFeedWrapper
import com.albevo.combine.core.mix.mixfeed.rdfeed.HuaweiMixRdFeedWrapper
import com.albevo.combine.core.mix.mixfeed.rdfeed.JadMixRdFeedWrapper
import com.albevo.combine.core.mix.mixfeed.rdfeed.KsMixRdFeedWrapper
import com.albevo.combine.core.mix.mixfeed.rdfeed.KyMixRdFeedWrapper
import com.albevo.combine.core.mix.mixfeed.rdfeed.LxMixRdFeedWrapper
import com.albevo.combine.core.mix.mixfeed.rdfeed.MTGMixRdFeedWrapper
import com.albevo.combine.core.mix.mixfeed.rdfeed.OppoMixRdFeedWrapper
import com.albevo.combine.core.mix.mixfeed.rdfeed.QmMixRdFeedWrapper
import com.albevo.combine.core.mix.mixfeed.rdfeed.TanxMixRdFeedWrapper
import com.albevo.combine.core.mix.mixfeed.rdfeed.TtMixRdFeedWrapper
import com.albevo.combine.core.mix.mixfeed.rdfeed.VivoMixRdFeedWrapper
import com.albevo.combine.strategy.AbsLoadListenerDelegate
import com.lanrenex.toolkits.java.Strings
import drararo.TtDraraRoAd
import ad.adapter.BaiduFeedAd
import ad.adapter.GdtFeedAd
import ad.adapter.HuaweiNativeAdapter
import ad.adapter.JdNativeAdapter
import ad.adapter.KsNativeAdapter
import ad.adapter.KyRdFeedAd
import ad.adapter.LxNativeAdAdapter
import ad.adapter.GaltedorFeedAd
import ad.adapter.MintegralFeedAd
import ad.adapter.OppoNativeAdapter
import ad.adapter.QumengFeedAd
import ad.adapter.TanxFeedAdapter
import ad.adapter.TouTiaoFeedAd
import ad.adapter.VivoNativeAdapter

class MixDrawLoadListenerDelegate(
    listener: MixDrawLoadListener,
    groupId: Int,
    requestHash: String,
) : AbsLoadListenerDelegate<MixFeedAdWrapper<*>>(listener, groupId, requestHash),
    MixDrawLoadListener {
    /**
     * Each as cast throws ClassCastException when the ad's runtime class is not the expected
     * adapter. So each adSource entry must name the adapter class that source really produces.
     */
    override fun produceWrapper(combineAd: ICombineAd<*>): MixFeedAdWrapper<*>? {
        //  adn不区分接口，在此进行区分
        val adn = combineAd.adModel.adSource
        val type = combineAd.adModel.adType
        return when {
            // adType is compared with Strings.equals. adSource is matched by when, which uses
            // equals and is therefore case-sensitive.
            Strings.equals(type, "feed_draw") -> {
                when (adn) {
                    "ks" -> KsMixFeedDrawWrapper(combineAd as KsFeedAd2)
                    "ocean_engine" -> TtMixFeedDrawWrapper(combineAd as TtFeedAd)
                    else -> null
                }
            }

            // Only one adSource is handled for this adType, and any other source gives null.
            Strings.equals(type, "rd_draw") -> {
                when (adn) {
                    "ocean_engine" -> TTRdDrawWrapper(combineAd as TtDraraRoAd)
                    else -> null
                }
            }

            // The same adSource value can map to different wrappers under different adTypes, as
            // "ks" does here and under feed_draw. That is why the adType branch is checked first.
            Strings.equals(type, "rd_feed_ad") -> {
                when (adn) {
                    "albevo" -> KyMixRdFeedWrapper(combineAd as KyRdFeedAd)
                    "baidu" -> BdMixRdFeedWrapper(combineAd as BaiduFeedAd)
                    "gdt" -> GdtMixRdFeedWrapper(combineAd as GdtFeedAd)
                    "jad" -> JadMixRdFeedWrapper(combineAd as JdNativeAdapter)
                    "ks" -> KsMixRdFeedWrapper(combineAd as KsNativeAdapter)
                    "lx" -> LxMixRdFeedWrapper(combineAd as LxNativeAdAdapter)
                    "qm" -> QmMixRdFeedWrapper(combineAd as QumengFeedAd)
                    "FengLan" -> FengLanMixRdFeedWrapper(combineAd as GaltedorFeedAd)
                    "huawei" -> HuaweiMixRdFeedWrapper(combineAd as HuaweiNativeAdapter)
                    "Mintegral" -> MTGMixRdFeedWrapper(combineAd as MintegralFeedAd)
                    "oppo" -> OppoMixRdFeedWrapper(combineAd as OppoNativeAdapter)
                    "tanx" -> TanxMixRdFeedWrapper(combineAd as TanxFeedAdapter)
                    "ocean_engine" -> TtMixRdFeedWrapper(combineAd as TouTiaoFeedAd)
                    "vivo" -> VivoMixRdFeedWrapper(combineAd as VivoNativeAdapter)
                    else -> null
                }
            }

            else -> null
        }
    }
}
