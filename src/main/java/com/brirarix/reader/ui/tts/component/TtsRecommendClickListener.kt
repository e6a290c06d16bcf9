/*
 * Handles two clicks in the recommendation area: index 0 makes the component fetch its data again,
 * and any other index calls the callback's onAction.
 */
package com.brirarix.reader.ui.tts.component

import android.view.View

class TtsRecommendClickListener(
    private val component: TTSDetailRecommendComponent,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                component.fetchData()
            }

            else -> {
                component.callback.onAction()
            }
        }
    }
}
