/*
 * Wraps the heytap InterstitialAd for the combine layer. Force-close removes decorView, which
 * outside code sets, straight from the app's WindowManager, then tracks the close and tears the ad
 * down. Teardown reports a bid loss when this ad bid and did not win, destroys the SDK ad and
 * drops the reference.
 */
package ad.interstitial

import android.content.Context
import android.view.View
import android.view.WindowManager
import com.heytap.msp.mobad.api.ad.InterstitialAd
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.core.base.AbstractCombineAd
import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener
import com.albevo.combine.track.TrackFunnel
import com.albevo.combine.utils.CombineLog
import com.albevo.combine.utils.RandomJitter
import com.albevo.combine.view.IAdForceClose
import com.albevo.player.services.base.Apps
import com.lanrenex.toolkits.java.Strings
import org.json.JSONObject

class OppoInterstitialAd(
        timeoutDelay: Long,
        private val adConfig: AdConfigModel,
        ad: AdModel?,
        requestHash: String?,
        adTag: String?,
        bidConfig: JSONObject?,
        isBidTag: Boolean,
        extraFlag: Boolean
) : AbstractCombineAd<InterstitialAd>(ad, requestHash, adTag, isBidTag, bidConfig, timeoutDelay, extraFlag),
    IAdForceClose {

    override fun getConfig(): AdConfigModel {
        return adConfig
    }

    var exposureListener: InterstitialAdExposureListener? = null

    /**
     * The view added to the window for this ad; force-close takes it off that window.
     */
    var decorView: View? = null

    override fun forceClose(bizScene: Map<String, String>?) {
        CombineLog.logInfoOrError("oppo force close:$decorView")
        decorView?.apply {
            // A bizScene whose type is "reward" leaves the view in place. A null map, or any other
            // type, removes it.
            if (bizScene == null || !Strings.equals(bizScene["type"], "reward")) {
                // Takes the ad's view off the window it was added to
                val appContext = Apps.getAppContext()
                try {
                    (appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(decorView)
                } catch (e: Exception) {
                    // A failed removal is only logged, and the close still goes on to tracking and
                    // teardown.
                    CombineLog.logTaggedError("ViewUtil", "remove decorView failed")
                }
            }
        } ?: let {
            // With no decorView there is nothing to remove, so succeed is cleared instead.
            succeed = false
        }
        TrackFunnel.trackForceClose(this)
        onDestroy()
    }

    override fun getDownloadStatus(ad: InterstitialAd?): Int {
        return 0
    }

    override fun onDestroy() {
        if (ad != null) {
            // The loss price is price passed through randomEnlarge and then truncated by toInt, so
            // a result such as 12.9 is sent as 12.
            if (bidding && !winner) {
                val userPrice = RandomJitter.randomEnlarge(price)
                ad!!.notifyRankLoss(1, "other", userPrice.toInt())
            }
            ad!!.destroyAd()
            // Clearing ad makes any later onDestroy call do nothing, so the loss is never reported
            // twice.
            ad = null
        }
    }

}
