package ad.feed2

import com.albevo.combine.analysis.jcc0
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.core.base.fb_2
import com.lx.sdk.ads.nativ.LXNativeExpressData
import com.qq.e.ads.nativ.NativeExpressADView
import org.json.JSONObject

/**
 * Express native ad whose loaded data in dbfc is cast to LXNativeExpressData.
 */
class NativeExpressAd(
        adModel: AdModel?,
        positionId: String?,
        sourceRequestId: String?,
        isBidding: Boolean,
        requestModel: JSONObject?,
        timeout: Long,
        testModel: Boolean) : fb_2(
    adModel,
    positionId,
    sourceRequestId,
    isBidding,
    requestModel,
    timeout,
    testModel) {

    /**
     * Follows the nested "O000000o" fields of the loaded data by reflection and reports
     * whether the innermost one is a [NativeExpressADView]; any failure counts as no.
     */
    fun hasNativeExpressView(): Boolean {
        return try {
            // Exceptions at any of the four levels are caught and give false. Errors that are not
            // Exceptions still propagate.
            val field = jcc0.fb(dbfc, "O000000o")
            val field2 = jcc0.fb(field, "O000000o")
            val field3 = jcc0.fb(field2, "O000000o")
            val field4 = jcc0.fb(field3, "O000000o")
            field4 is NativeExpressADView
        } catch (e: java.lang.Exception) {
            false
        }
    }

    override fun fb(ad: Any?): Int {
        // Returns 0 for any input. A non-null argument of another type throws ClassCastException.
        val data = ad as LXNativeExpressData?
        return 0
    }

    override fun onDestroy() {
        // Nothing happens when dbfc is null.
        val gdt = dbfc as LXNativeExpressData?
        gdt?.destroy()
    }
}
