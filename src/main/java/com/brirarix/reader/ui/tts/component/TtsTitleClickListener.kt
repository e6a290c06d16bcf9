/*
 * Handles the title bar's clicks with a target typed Any. Index 0 casts it to
 * TTSDetailTitleComponent and calls onBack, and any other index casts it to the title bar layout
 * binding and opens a web page from its root context.
 */
package com.brirarix.reader.ui.tts.component

import android.view.View
import com.brirarix.reader.databinding.IncludeTtsDetailTitleBarLayoutBinding
import com.brirarix.reader.ui.web.WebViewActivity

class TtsTitleClickListener(
    private val target: Any,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                (target as TTSDetailTitleComponent).callback.onBack()
            }

            else -> {
                WebViewActivity.startActivity(
                    (target as IncludeTtsDetailTitleBarLayoutBinding).rootLayout.context,
                    "https://h5.app.example/bonus"
                )
            }
        }
    }
}
