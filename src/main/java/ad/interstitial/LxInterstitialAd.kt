/*
 * Wraps an LXInterstitial for the combine layer. Force-close asks the SDK to close the ad, tracks
 * the close and destroys the ad. getDialog reaches into the SDK's private fields by reflection to
 * find the Dialog on screen, and as it does so it sets isGdt from the type of the inner ad it
 * finds. Callers should read isGdt only after getDialog has run.
 */
package ad.interstitial

import android.app.Dialog
import com.albevo.combine.analysis.BidFieldScanner
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.core.base.AbstractCombineAd
import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener
import com.albevo.combine.track.TrackFunnel
import com.albevo.combine.utils.CombineLog
import com.albevo.combine.view.IAdForceClose
import com.albevo.combine.view.IDialogInterstitial
import com.lx.sdk.ads.interstitial.LXInterstitial
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import org.json.JSONObject

class LxInterstitialAd(
        timeoutDelay: Long,
        private val adConfig: AdConfigModel,
        ad: AdModel?,
        requestHash: String?,
        adTag: String?,
        bidConfig: JSONObject?,
        isBidTag: Boolean,
        extraFlag: Boolean
) : AbstractCombineAd<LXInterstitial>(ad, requestHash, adTag, isBidTag, bidConfig, timeoutDelay, extraFlag),
        IAdForceClose,
        IDialogInterstitial {

    override fun getConfig(): AdConfigModel {
        return adConfig
    }

    var exposureListener: InterstitialAdExposureListener? = null
    /** Whether the inner ad the LX SDK shows is a GDT (UnifiedInterstitialAD) one; found by getDialog. */
    var isGdt = false

    override fun forceClose(bizScene: Map<String, String>?) {
        // Closes through the SDK's own close call and does not set forceClosed or dismiss a dialog
        // here.
        ad?.close()
        TrackFunnel.trackForceClose(this)
        onDestroy()
    }

    override fun getDownloadStatus(ad: LXInterstitial?): Int {
        return 0
    }

    // Walks the SDK's private fields by reflection to reach the dialog that shows the ad.
    override fun getDialog(): Dialog? {
        try {
            // Each step reads a private field by fixed name from the object before it. A missing
            // field, a null value or any other exception in the chain ends in the catch below,
            // which returns null.
            val mInterstitial: Any = BidFieldScanner.getFieldValue(ad, "mInterstitial")
            val fieldO00000o: Any = BidFieldScanner.getFieldValue(mInterstitial, "O00000o")
            val fieldO0000Ooo: Any = BidFieldScanner.getFieldValue(fieldO00000o, "O0000Ooo")
            val oInterstitial: Any = BidFieldScanner.getFieldValue(fieldO0000Ooo, "O0000Ooo")
            // isGdt only records whether the inner ad is a UnifiedInterstitialAD. The dialog
            // lookup below runs in both cases.
            if (oInterstitial is UnifiedInterstitialAD) {
                isGdt = true
            } else {
                isGdt = false
                CombineLog.logError("非广点通源")
            }

            // Follows the fields a, c, d, B and m down from the inner ad and casts the last one to
            // Dialog. A value that is not a Dialog throws, and the catch turns that into null.
            return BidFieldScanner.getFieldValue(
                BidFieldScanner.getFieldValue(
                    BidFieldScanner.getFieldValue(
                        BidFieldScanner.getFieldValue(
                            BidFieldScanner.getFieldValue(oInterstitial, "a"),
                            "c"
                        ),
                        "d"
                    ),
                    "B"
                ),
                "m"
            ) as Dialog
        } catch (throwable: Exception) {
            // Any failure gives null, but isGdt keeps whatever value was set before the failure.
            return null
        }
    }

    override fun onDestroy() {
        ad?.destroy()
    }

}
