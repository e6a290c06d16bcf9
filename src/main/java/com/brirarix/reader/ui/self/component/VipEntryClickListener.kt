/*
 * Opens the VIP web page in WebViewActivity, using the binding root's context, when a VIP entry is
 * clicked. Mode 0 opens the page directly; any other mode first logs a click_vip_entrance tracking
 * event.
 */
package com.brirarix.reader.ui.self.component

import android.view.View
import com.brirarix.reader.databinding.IncludeSelfVipLayoutBinding
import com.brirarix.reader.log.data.TrackBean
import com.brirarix.reader.ui.web.WebViewActivity

class VipEntryClickListener(private val binding: IncludeSelfVipLayoutBinding, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.mode) {
            0 -> {
                WebViewActivity.startActivity(
                    binding.getRoot().getContext(),
                    "https://h5.app.example/vip",
                    false
                )
            }

            else -> {
                // Only non-zero modes are tracked, and the from property is always setting
                // whatever the mode value is.
                TrackBean.logCommon(
                    TrackBean(
                        eventName = "click_vip_entrance",
                        properties = mapOf(
                            Pair<String, String>(
                                "from",
                                "setting"
                            )
                        )
                    )
                )
                WebViewActivity.startActivity(
                    binding.getRoot().getContext(),
                    "https://h5.app.example/vip",
                    false
                )
            }
        }
    }
}
