/*
 * Dispatches clicks on the main settings screen by the caseId fixed for each instance, calling
 * back into the SettingFragment host for its binding, activity and fragment managers. Navigation
 * cases open fragments through ImageLoader.startFragment with either the default or the
 * white-theme bundle, or show dialogs on the parent fragment manager. Switch cases read the
 * switch's current state and act on the opposite value; the calendar and theme cases also set the
 * switch to that value themselves. Suspending host calls run in the view lifecycle scope, so they
 * are cancelled when the view is destroyed.
 */
package com.brirarix.reader.ui.setting

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.prefs.KvStore
import com.brirarix.reader.broswer.config.ReaderConfig
import com.brirarix.reader.calendar.CalendarManager
import com.brirarix.reader.task.CalendarTaskInfo
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.task.TaskType
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.greenmode.GreenModeFragment
import com.brirarix.reader.ui.setting.dialog.LogoutDialog
import com.brirarix.reader.ui.setting.dialog.SettingNotifyCountDialogFragment
import com.brirarix.reader.ui.test.TestFragment
import com.brirarix.reader.ui.web.SimpleWebViewActivity
import java.util.Calendar
import image.ImageLoader

/**
 * 设置Fragment点击事件监听器
 */
class SettingClickListener(val host:SettingFragment,
                            val caseId:Int):View.OnClickListener{
    override fun onClick(v: View) {
        when(this.caseId) {
            0 -> {
                host.requireActivity().onBackPressedDispatcher.onBackPressed()
                return
            }
            1 -> {
                // 每天21:00的日历提醒
                val instance = Calendar.getInstance()
                // Only hour, minute and second are set, so the date stays today's and the
                // millisecond field keeps its current value. For example, a click at 09:15 gives
                // today 21:00:00, and a click at 22:00 also gives today's 21:00.
                instance.set(Calendar.HOUR_OF_DAY, 21)
                instance.set(Calendar.MINUTE, 0)
                instance.set(Calendar.SECOND, 0)
                val timeInMillis = instance.timeInMillis
                val activity = host.requireActivity()
                // The switch is read before it is flipped. Unchecked passes 1 and stores true;
                // checked passes 0 and stores false. Both the call and the stored flag therefore
                // carry the new state.
                CalendarManager.doCalendarTask(activity, CalendarTaskInfo("calendar", TaskType.CALENDAR, 0),
                        if (!host.binding.signTipSwitch.isChecked) 1 else 0, timeInMillis)
                KvStore.putBoolean(MMKVConstant.KEY_PERMISSION_CALENDAR, !host.binding.signTipSwitch.isChecked)
                val binding = host.binding
                val checked = !host.binding.signTipSwitch.isChecked
                // The switch is updated last, after the calendar task and the stored flag, so the
                // reads above still see the old state.
                binding.signTipSwitch.isChecked = checked
                return
            }
            2 -> {
                host.viewLifecycleOwner.lifecycleScope.launch { host.checkUpdateApp() }
                return
            }
            3 -> {
                val activity = host.requireActivity()
                val name = UserInfoCollectionFragment::class.java.name
                ImageLoader.startFragment(activity, name, BaseActivity.createDefaultBundle(), null)
                return
            }
            4 -> {
                val context = host.requireContext()
                SimpleWebViewActivity.startActivity(context, "http://web.example/agreements/third.html")
                return
            }
            5 -> {
                ImageLoader.showDialog(SettingNotifyCountDialogFragment(), SettingNotifyCountDialogFragment::class.java,
                        host.parentFragmentManager, false)
                return
            }
            6 -> {
                val activity = host.requireActivity()
                GreenModeFragment.launch(activity)
                return
            }
            7 -> {
                val activity = host.requireActivity()
                val name = PermissionSettingFragment::class.java.name
                // The permission and about screens get the white-theme bundle, while the other
                // fragment screens opened here get the default one.
                ImageLoader.startFragment(activity, name, BaseActivity.createWhiteThemeBundle(), null)
                return
            }
            8 -> {
                val activity = host.requireActivity()
                val name = TestFragment::class.java.name
                ImageLoader.startFragment(activity, name, BaseActivity.createDefaultBundle(), null)
                return
            }
            9 -> {
                val activity = host.requireActivity()
                val name = AccountSafeFragment::class.java.name
                ImageLoader.startFragment(activity, name, BaseActivity.createDefaultBundle(), null)
                return
            }
            10 -> {
                // Turning off only launches the update with false and leaves the switch unchanged.
                // Turning on checks the switch first, then launches the update with true.
                if (host.binding.personalizedRecommendSwitch.isChecked) {
                    host.viewLifecycleOwner.lifecycleScope.launch { host.updatePersonalizedRecommend(false) }
                } else {
                    host.binding.personalizedRecommendSwitch.isChecked = true
                    host.viewLifecycleOwner.lifecycleScope.launch { host.updatePersonalizedRecommend(true) }
                }
                return
            }
            11 -> {
                val activity = host.requireActivity()
                val name = AboutFragment::class.java.name
                ImageLoader.startFragment(activity, name, BaseActivity.createWhiteThemeBundle(), null)
                return
            }
            12 -> {
                ImageLoader.showDialog(LogoutDialog(), LogoutDialog::class.java, host.parentFragmentManager, false)
                return
            }
            else -> {
                // Any caseId outside 0 to 12 lands here. The switch and ReaderConfig dark mode are
                // set to the same new value, so the switch mirrors the chosen mode.
                if (host.binding.themesSwitch.isChecked) {
                    host.binding.themesSwitch.isChecked = false
                    ReaderConfig.setDarkMode(false)
                } else {
                    host.binding.themesSwitch.isChecked = true
                    ReaderConfig.setDarkMode(true)
                }
            }
        }
    }
}
