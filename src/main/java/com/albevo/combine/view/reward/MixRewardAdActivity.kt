package com.albevo.combine.view.reward

import android.app.Activity
import com.albevo.combine.utils.CombineLog

/**
 * The mix reward ad screen. The GDT download confirmation shown over it reports its button here.
 * Nothing in this build opens the screen, so it has no layout of its own.
 */
class MixRewardAdActivity : Activity() {

    companion object {
        /** A button of the download confirmation was tapped; [tag] names the button. */
        @JvmStatic
        fun onDialogButtonClick(activity: MixRewardAdActivity, tag: Int) {
            CombineLog.logTaggedInfo("MixRewardAdActivity", "download dialog button $tag on ${activity.localClassName}")
        }
    }
}
