package com.albevo.combine.kyad.report

import com.albevo.combine.business.model.kyad.KyAdModel

/** Reporter for the "xiaomi" advertiser: the Ky server's own reports, URLs sent as they come. */
class XiaomiReporter(adModel: KyAdModel) : BaseAdReporter(adModel) {

    override fun getAdvertiserType(): String = "xiaomi"

    override fun replaceMacros(url: String?): String = url ?: ""
}
