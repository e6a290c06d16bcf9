/*
 * Dispatches clicks on the reading settings screen according to the caseId each instance is built
 * with. Case 0 goes back through the host activity's back dispatcher. Cases 7, 8, 9 and 11 each
 * open a settings dialog on the host's parent fragment manager through ImageLoader.showDialog.
 * Cases 10 and 12 flip a switch-backed setting by passing the opposite of the switch's current
 * state to an update method on the host. The listener keeps no state of its own, and everything it
 * reads lives in the host's binding.
 */
package com.brirarix.reader.ui.setting

import android.view.View
import com.brirarix.reader.ui.setting.dialog.SettingProgressRangeDialogFragment
import com.brirarix.reader.ui.setting.dialog.SettingProgressTypeDialogFragment
import com.brirarix.reader.ui.setting.dialog.SettingScreenCloseTimeDialogFragment
import com.brirarix.reader.ui.setting.dialog.SettingSleepTipDialogFragment
import image.ImageLoader

/**
 * 阅读设置Fragment点击事件监听器
 */
class ReadSettingClickListener(val host:ReadSettingFragment,
                               val caseId:Int):View.OnClickListener{
    override fun onClick(v: View) {
        when(this.caseId) {
            0 -> {
                // Going through the dispatcher lets any enabled back callbacks registered on the
                // activity run before the default back handling.
                host.requireActivity().onBackPressedDispatcher.onBackPressed()
                return
            }
            1 -> {
                host.binding.readShowBatteryTypeSwitch.isChecked
                return
            }
            2 -> {
                host.binding.readShowBatteryTypeSwitch.isChecked
                return
            }
            3 -> {
                host.binding.coverFlowerSwitch.isChecked
                return
            }
            4 -> {
                host.binding.autoDownloadFontSwitch.isChecked
                return
            }
            5 -> {
                host.binding.mineRecommendSwitch.isChecked
                return
            }
            6 -> {
                host.binding.notifyPushSwitch.isChecked
                return
            }
            7 -> {
                // Each click builds a new dialog instance. It is attached to the host's parent
                // fragment manager rather than to the host's own child manager.
                ImageLoader.showDialog(SettingScreenCloseTimeDialogFragment(), SettingScreenCloseTimeDialogFragment::class.java,
                        host.parentFragmentManager, false)
                return
            }
            8 -> {
                ImageLoader.showDialog(SettingSleepTipDialogFragment(), SettingSleepTipDialogFragment::class.java,
                        host.parentFragmentManager, false)
                return
            }
            9 -> {
                ImageLoader.showDialog(SettingProgressRangeDialogFragment(), SettingProgressRangeDialogFragment::class.java,
                        host.parentFragmentManager, false)
                return
            }
            10 -> {
                // The new value is the inverse of the switch as read now: a checked switch gives
                // updateFontTraditionalChinese(false), and an unchecked one gives true. This
                // listener does not change the switch itself.
                if (host.binding.fontTraditionalChineseSwitch.isChecked) {
                    host.updateFontTraditionalChinese(false)
                } else {
                    host.updateFontTraditionalChinese(true)
                }
                return
            }
            11 -> {
                // Same pattern as cases 7 to 9: a new progress type dialog is shown on the parent
                // fragment manager with false as the last argument.
                ImageLoader.showDialog(SettingProgressTypeDialogFragment(), SettingProgressTypeDialogFragment::class.java,
                        host.parentFragmentManager, false)
                return
            }
            12 -> {
                // Same inversion as case 10 for the floating display: checked gives
                // updateShowFloat(false), and unchecked gives true. The switch is left for the
                // host to handle.
                if (host.binding.showFloatSwitch.isChecked) {
                    host.updateShowFloat(false)
                } else {
                    host.updateShowFloat(true)
                }
                return
            }
            13 -> {
                host.binding.readSoundKeySwitch.isChecked
                return
            }
            14 -> {
                host.binding.fullscreenNextPageSwitch.isChecked
                return
            }
            15 -> {
                host.binding.autoLastReadBookSwitch.isChecked
                return
            }
            16 -> {
                host.binding.useOpenBookAnimationSwitch.isChecked
                return
            }
            17 -> {
                host.binding.readShowStateSwitch.isChecked
                return
            }
            18 -> {
                host.binding.readShowBatteryTypeSwitch.isChecked
                return
            }
            else -> {
                host.binding.readShowBottombarSwitch.isChecked
                return
            }
        }
    }
}
