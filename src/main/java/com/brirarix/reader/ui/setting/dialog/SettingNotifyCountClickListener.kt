/*
 * Maps a click on the notify-count dialog to an action by its type: types 0 and 1 only dismiss,
 * and the rest pass an index to saveRecommendCount.
 */
package com.brirarix.reader.ui.setting.dialog

import android.view.View

class SettingNotifyCountClickListener(
    val owner: SettingNotifyCountDialogFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (type) {

            0 -> {
                owner.dismissAllowingStateLoss()
            }

            1 -> {
                owner.dismissAllowingStateLoss()
            }

            // The saved index is type minus 2, so type 4 saves 2; the else branch saves 3 for type
            // 5 and for any negative type.
            2 -> {
                owner.saveRecommendCount(0)
            }

            3 -> {
                owner.saveRecommendCount(1)
            }

            4 -> {
                owner.saveRecommendCount(2)
            }

            else -> {
                owner.saveRecommendCount(3)
            }

        }

    }
}
