/*
 * Wraps an IFLYInterstitialAd in the shared AbstractCombineAd lifecycle so the combine layer can
 * read its config, reach its dialog and force it shut. The adDialog and exposureListener fields
 * are public vars that code outside this class fills in; getDialog returns whatever adDialog holds
 * at the time, which may be null.
 */
package ad.interstitial

import android.app.Dialog
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.core.base.AbstractCombineAd
import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener
import com.albevo.combine.track.TrackFunnel
import com.albevo.combine.view.IAdForceClose
import com.albevo.combine.view.IDialogInterstitial
import com.albevo.combine.view.InterstitialAdDialog
import com.shu.priory.IFLYInterstitialAd
import org.json.JSONObject

class IflyInterstitialAd(
        timeoutDelay: Long,
        private val adConfig: AdConfigModel,
        ad: AdModel?,
        requestHash: String?,
        adTag: String?,
        bidConfig: JSONObject?,
        isBidTag: Boolean,
        extraFlag: Boolean
) : AbstractCombineAd<IFLYInterstitialAd>(ad, requestHash, adTag, isBidTag, bidConfig, timeoutDelay, extraFlag),
        IAdForceClose,
        IDialogInterstitial {

    override fun getConfig(): AdConfigModel {
        return adConfig
    }

    var exposureListener: InterstitialAdExposureListener? = null

    var adDialog: InterstitialAdDialog? = null

    override fun forceClose(bizScene: Map<String, String>?) {
        // The flag is raised before tracking and teardown, and the dialog is dismissed last, after
        // the SDK ad is destroyed; a null adDialog skips the dismiss.
        forceClosed = true
        TrackFunnel.trackForceClose(this)
        onDestroy()
        adDialog?.dismiss()
    }

    override fun getDialog(): Dialog? {
        return adDialog
    }

    /**
     * Returns a fixed 0 for every ad, null included.
     */
    override fun getDownloadStatus(ad: IFLYInterstitialAd?): Int {
        return 0
    }

    override fun onDestroy() {
        ad?.destroy()
    }

}
