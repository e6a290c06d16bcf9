/*
 * Handles the book-info header's two clicks: index 0 passes the view to the component's
 * join-button handler, and any other index opens a web page in WebViewActivity using the root
 * layout's context.
 */
package com.brirarix.reader.ui.tts.component

import android.view.View
import com.brirarix.reader.ui.web.WebViewActivity

class TtsHeaderClickListener(
    private val component: TTSDetailHeaderBookInfoComponent,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                component.onJoinButtonClick(view)
            }

            else -> {
                WebViewActivity.startActivity(
                    component.binding!!.rootLayout.context,
                    "https://h5.app.example/vip"
                )
            }
        }
    }
}
