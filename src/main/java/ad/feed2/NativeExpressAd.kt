package ad.feed2

import com.albevo.combine.analysis.BidFieldScanner
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.core.base.AbstractCombineAd
import com.lx.sdk.ads.nativ.LXNativeExpressData
import com.qq.e.ads.nativ.NativeExpressADView
import org.json.JSONObject

/**
 * Express native ad whose loaded data in ad is cast to LXNativeExpressData.
 */
class NativeExpressAd(
        adModel: AdModel?,
        positionId: String?,
        sourceRequestId: String?,
        isBidding: Boolean,
        requestModel: JSONObject?,
        timeout: Long,
        testModel: Boolean) : AbstractCombineAd<Any>(
    adModel,
    positionId,
    sourceRequestId,
    isBidding,
    requestModel,
    timeout,
    testModel) {

    /**
     * Follows the nested "O000000o" fields of the loaded data by reflection and reports
     * whether the innermost one is a [NativeExpressADView] (a GDT ad); any failure counts as no.
     */
    val isGdt: Boolean
        get() = try {
            // Exceptions at any of the four levels are caught and give false. Errors that are not
            // Exceptions still propagate.
            val field = BidFieldScanner.getFieldValue(ad, "O000000o")
            val field2 = BidFieldScanner.getFieldValue(field, "O000000o")
            val field3 = BidFieldScanner.getFieldValue(field2, "O000000o")
            val field4 = BidFieldScanner.getFieldValue(field3, "O000000o")
            field4 is NativeExpressADView
        } catch (e: java.lang.Exception) {
            false
        }

    override fun getDownloadStatus(ad: Any?): Int {
        // Returns 0 for any input. A non-null argument of another type throws ClassCastException.
        val data = ad as LXNativeExpressData?
        return 0
    }

    override fun onDestroy() {
        // Nothing happens when ad is null.
        val gdt = ad as LXNativeExpressData?
        gdt?.destroy()
    }
}
