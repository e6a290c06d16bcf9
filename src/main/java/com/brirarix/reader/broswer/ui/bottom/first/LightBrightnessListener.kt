/*
 * Reacts to the follow-system-brightness switch by saving its state, then either returning screen
 * brightness to the system or reapplying the manual slider value.
 */
package com.brirarix.reader.broswer.ui.bottom.first

import android.view.WindowManager
import android.widget.CompoundButton
import com.brirarix.reader.databinding.BottomPopupFragLightControllerBinding
import com.brirarix.reader.mmkv.MMKVConstant
import app.prefs.KvStore

//亮度跟随系统开关的监听器
internal class LightBrightnessListener(
    private val fragment: LightControllerFragment,
    private val binding: BottomPopupFragLightControllerBinding
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, checked: Boolean) {
        // 保存系统光设置
        KvStore.putInt(MMKVConstant.KEY_READER_BRIGHT_SYSTEM_INT, if (checked) 1 else 0)

        // The flag (1 on, 0 off) is saved before this branch, so it is stored even when the
        // fragment is detached and no window is changed.
        if (checked) {
            // 使用系统亮度
            val activity = fragment.activity
            if (activity != null) {
                // The edited attributes are assigned back to the window because the change only
                // takes effect once they are set again.
                val layoutParams = activity.window.attributes
                layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                activity.window.attributes = layoutParams
            }
        } else {
            // 手动调整亮度
            fragment.applyScreenBrightness(binding.seekbarBrightness.progress.toFloat())
        }
    }
}
