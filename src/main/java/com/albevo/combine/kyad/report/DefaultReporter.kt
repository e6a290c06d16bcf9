/*
 * Fallback reporter for unmatched advertiser codes: it returns tracking URLs unchanged and turns a
 * null URL into an empty string.
 */
package com.albevo.combine.kyad.report

import com.albevo.combine.business.model.kyad.KyAdModel

class DefaultReporter(adModel: KyAdModel) : BaseAdReporter(adModel) {

    override fun getAdvertiserType(): String {
        return "default"
    }

    override fun replaceMacros(url: String?): String {
        return url ?: ""
    }
}
