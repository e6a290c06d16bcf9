/*
 * Adapts an Octopus NativeAdResponse to the combine ad base class, dismisses its dialog on a
 * forced close and releases the response on destroy.
 */
package ad.adapter

import com.albevo.combine.business.model.AdModel
import com.albevo.combine.core.base.AbstractCombineAd
import com.albevo.combine.view.IAdForceClose
import com.albevo.combine.view.ZalleRoDialog
import com.octopus.ad.NativeAdResponse
import org.json.JSONObject

class OctopusNativeAdAdapter(model: AdModel, posId: String, sdkName: String, isBidding: Boolean, config: JSONObject, timeout: Long, isCache: Boolean) : AbstractCombineAd<Any?>(model, posId, sdkName, isBidding, config, timeout, isCache), IAdForceClose {

    var dialog: ZalleRoDialog? = null

    override fun forceClose(map: Map<String, String>?) {
        val zalleRoDialog = this.dialog
        if (zalleRoDialog != null && zalleRoDialog.isShowing) {
            this.dialog!!.dismiss()
        }
    }

    override fun getDownloadStatus(o: Any?): Int {
        // The cast only checks the type, and the result is 0 for every input.
        val nativeAdResponse = o as NativeAdResponse?
        return 0
    }

    override fun onDestroy() {
        (this.ad as NativeAdResponse?)?.destroy()
        // Once ad is null, a repeated onDestroy does nothing.
        this.ad = null
    }
}
