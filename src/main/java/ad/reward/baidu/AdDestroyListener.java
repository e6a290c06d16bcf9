/*
 * Removes a destroyed ad from its loader's ads list, so that list keeps only the ads that have not
 * been destroyed.
 */
package ad.reward.baidu;

import com.brirarix.ad.mediation.base.KMAd;

import util.AdUtils;

public final class AdDestroyListener implements KMAd.AdStatusListener {
    public final BaiduRewardVideoLoader owner;

    public AdDestroyListener(BaiduRewardVideoLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onDestroy(KMAd kmAd) {
        if (kmAd != null) {
            BaiduRewardVideoLoader owner = this.owner;
            // Removal is skipped when AdUtils.isEmpty reports no tracked ads.
            if (!AdUtils.isEmpty(owner.ads)) {
                owner.ads.remove(kmAd);
            }
        }
    }
}
