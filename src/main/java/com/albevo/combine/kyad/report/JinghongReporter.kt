package com.albevo.combine.kyad.report

import com.albevo.combine.business.model.kyad.KyAdModel

/** Reporter for the "jinghong" advertiser: the Ky server's own reports, URLs sent as they come. */
class JinghongReporter(adModel: KyAdModel) : BaseAdReporter(adModel) {

    override fun getAdvertiserType(): String = "jinghong"

    override fun replaceMacros(url: String?): String = url ?: ""
}
