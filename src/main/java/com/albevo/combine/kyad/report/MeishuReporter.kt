package com.albevo.combine.kyad.report

import com.albevo.combine.business.model.kyad.KyAdModel

/** Reporter for the "meishu" advertiser: the Ky server's own reports, URLs sent as they come. */
class MeishuReporter(adModel: KyAdModel) : BaseAdReporter(adModel) {

    override fun getAdvertiserType(): String = "meishu"

    override fun replaceMacros(url: String?): String = url ?: ""
}
