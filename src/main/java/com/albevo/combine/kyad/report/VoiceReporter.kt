package com.albevo.combine.kyad.report

import com.albevo.combine.business.model.kyad.KyAdModel

/** Reporter for the "voicead" advertiser: the Ky server's own reports, URLs sent as they come. */
class VoiceReporter(adModel: KyAdModel) : BaseAdReporter(adModel) {

    override fun getAdvertiserType(): String = "voicead"

    override fun replaceMacros(url: String?): String = url ?: ""
}
