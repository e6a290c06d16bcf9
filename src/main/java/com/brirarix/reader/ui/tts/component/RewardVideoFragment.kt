package com.brirarix.reader.ui.tts.component

import com.brirarix.ad.core.base.AdStrategyManger
import com.brirarix.ad.sdk.KMAdSdk
import com.brirarix.reader.ad.RewardVideoMgr

/**
 * The listening reward video offered from the gold widget of the listening screen's title bar:
 * a watched video adds the strategy's minutes of listening time, as the header's video button does.
 */
object RewardVideoFragment {
    fun show() {
        val minutes = AdStrategyManger.getInstance().videoHearTac?.rewardTimePreOne ?: 0
        KMAdSdk.reportVideoTxtShow("VIDEOHEAR", "")
        RewardVideoMgr.show("VIDEOHEAR", callback = TtsRewardAdCallback(minutes))
    }
}
