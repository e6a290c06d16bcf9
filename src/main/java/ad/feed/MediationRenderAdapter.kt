package ad.feed

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.albevo.combine.strategy.mixfeed.MixFeedAdExposureListener
import ad.feed2.ToutiaoFeedAd

/**
 * Implements MediationExpressRenderListener for a ToutiaoFeedAd on behalf of exposureListener.
 */
class MediationRenderAdapter(
    combineAd: ToutiaoFeedAd,
    val exposureListener: MixFeedAdExposureListener
) : MediationExpressRenderListener
