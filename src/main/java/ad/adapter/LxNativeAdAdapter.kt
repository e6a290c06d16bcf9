/*
 * Adapts an LX native render ad, held in the inherited ad field, to the combine ad base class. It
 * reports the ad's interaction type as the download status, checks by reflection whether the ad
 * wraps a NativeUnifiedADData, and destroys the ad along with the adapter.
 */
package ad.adapter

import android.util.Log
import com.albevo.combine.analysis.BidFieldScanner
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.core.base.AbstractCombineAd
import com.albevo.combine.view.IAdForceClose
import com.albevo.combine.view.ZalleRoDialog
import com.lx.sdk.ads.nativ.LXNativeRenderData
import com.qq.e.ads.nativ.NativeUnifiedADData
import org.json.JSONObject

class LxNativeAdAdapter(model: AdModel, posId: String, sdkName: String, isBidding: Boolean, config: JSONObject, timeout: Long, isCache: Boolean) : AbstractCombineAd<Any?>(model, posId, sdkName, isBidding, config, timeout, isCache), IAdForceClose {

    var dialog: ZalleRoDialog? = null

    companion object {
        // Maps the LX interaction type to 1 or 2, anything else to 0
        @JvmStatic
        fun interactionTypeOf(data: LXNativeRenderData?): Int {
            val type = data?.interactionType
            if (type == 1) return 1
            if (type == 2) return 2
            return 0
        }
    }

    override fun forceClose(map: Map<String, String>?) {
        val zalleRoDialog = this.dialog
        if (zalleRoDialog != null && zalleRoDialog.isShowing) {
            this.dialog!!.dismiss()
        }
    }

    fun hasUnifiedAd(): Boolean {
        return try {
            // Reads four nested fields by name, starting from ad. Any exception along the way,
            // such as a missing field, returns false, and only a final value of type
            // NativeUnifiedADData returns true.
            BidFieldScanner.getFieldValue(BidFieldScanner.getFieldValue(BidFieldScanner.getFieldValue(BidFieldScanner.getFieldValue(this.ad, "O000000o"), "O000000o"), "O00000o"), "O00000oo") is NativeUnifiedADData
        } catch (e: Exception) {
            false
        }
    }

    override fun getDownloadStatus(o: Any?): Int {
        // Null maps to 0, and a non-null argument of another type throws ClassCastException.
        return interactionTypeOf(o as LXNativeRenderData?)
    }

    override fun onDestroy() {
        Log.d("lx", "onDestroyL:${this.ad}")
        (this.ad as LXNativeRenderData?)?.destroy()
        // Clearing ad makes a second onDestroy a no-op, because the safe call above then skips
        // destroy.
        this.ad = null
    }
}
