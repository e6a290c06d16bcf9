// Stand-in for Tanx SDK ITanxRewardExpressAd: a reward ad.
package com.alimm.tanx.core.ad.ad.template.rendering.reward;

/** A loaded reward ad. */
public interface ITanxRewardExpressAd extends com.alimm.tanx.core.ad.ITanxAd {
}
