/*
 * Long pressing the version label adds DeviceInfo.channel in parentheses to the version text.
 */
package com.brirarix.reader.ui.setting

import android.view.View
import com.brirarix.reader.device.DeviceInfo

class AboutVersionLongClickListener(private val fragment: AboutFragment) :
    View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        fragment.binding.versionView.text =
            "版本：1.0.6.2(" + DeviceInfo.channel + ')'
        // Consumes the event, so no click follows.
        return true
    }
}
