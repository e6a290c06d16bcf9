/*
 * A debug settings screen that shows two editable host strings and eight ad-related checkboxes,
 * and mirrors every change straight into KvStore under fixed keys. Each widget gets its stored
 * value first and its listener afterwards, so later edits and toggles both persist the new value
 * and set configChanged. A read-only label shows version, user and channel details. Every way out,
 * whether the system back button or the toolbar arrow, goes through exitOrRestart. That method
 * either finishes the activity or, after any change, forces a process restart so the new values
 * are picked up.
 */
package com.brirarix.reader.ui.test

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.FragmentTestBinding
import com.brirarix.reader.device.DeviceInfo
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.base.BaseActivityViewModel
import com.brirarix.reader.ui.base.BaseFragment
import app.ui.util.setInsetsCallback
import app.prefs.KvStore
import account.UserSession
import com.xiaomi.push.AppHelpers
import com.brirarix.commons.tools.os.viewBinding
import kotlin.system.exitProcess
import com.brirarix.commons.tools.os.StatusBarUtil

class TestFragment : BaseFragment(R.layout.fragment_test) {

    /**
     * Starts false and is set by every host edit and checkbox toggle. It lives only in this
     * fragment instance and is never reset, so one change, even one reverted by hand, still
     * triggers the restart prompt on leaving.
     */
    private var configChanged = false

    private val binding: FragmentTestBinding by viewBinding(FragmentTestBinding::bind)

    /**
     * Enabled from creation, so once registered it takes each back press and routes it to
     * exitOrRestart instead of the default handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            exitOrRestart()
        }
    }

    private val baseActivityViewModel by activityViewModels<BaseActivityViewModel>()

    /**
     * Stored values are already written by the time this runs, so the only choice here is how to
     * leave. After a change, the dialog cannot be dismissed except by its button, which finishes
     * every activity in the task's affinity and then ends the process with status 0. Without a
     * change, only the hosting activity is finished.
     */
    private fun exitOrRestart() {
        if (configChanged) {
            AlertDialog.Builder(requireActivity())
                .setTitle("应用需要重启")
                .setMessage("修改了配置，需要杀死后台重启应用才能生效")
                .setCancelable(false)
                .setPositiveButton("OK") { _, _ ->
                    ActivityCompat.finishAffinity(requireActivity())
                    exitProcess(0)
                }.show()
        } else {
            requireActivity().finish()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val statusBarTextColor = !AppHelpers.isNightMode(resources)
        StatusBarUtil.setStatusBar(requireActivity().window, Color.TRANSPARENT, statusBarTextColor, 11)
        // Pads the root by the status-bar height ignoring visibility, so the top padding stays the
        // same even while the status bar is hidden. This matches the transparent bar set just
        // above.
        setInsetsCallback(binding.root) { _, insets ->
            binding.root.updatePadding(
                top = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top
            )
            AppHelpers.fragmentInsetsResult(this, insets)
        }

        binding.toolbar.setNavigationOnClickListener {
            // Goes through the dispatcher rather than finishing directly, so the toolbar arrow
            // reaches backPressedCallback and gets the same restart check as the system back
            // button.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.editApiHost.run {
            // The field is filled before its watcher is attached, so the restored text neither marks
            // the config changed nor overwrites the stored host. Every later edit saves the whole
            // field text on each keystroke.
            setText(KvStore.getString(MMKVConstant.KEY_API_HOST, "https://api.app.example"))

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    configChanged = true
                    KvStore.putString(MMKVConstant.KEY_API_HOST, s.toString())
                }
            })
        }

        binding.editWebHost.run {
            // Same ordering as the API host field: the stored value, or the default when the key
            // is absent, is shown before the watcher exists.
            setText(KvStore.getString(MMKVConstant.KEY_WEB_HOST, "https://h5.app.example"))

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    configChanged = true
                    KvStore.putString(MMKVConstant.KEY_WEB_HOST, s.toString())
                }
            })
        }

        // The version name is read from this app's own package with no flags. A null versionName
        // or a missing account is printed through the string template as the text null; for
        // example, with no account the user ID line ends in null.
        val appVersionName =
            requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0).versionName
        binding.tvAppVersion.text = "当前版本：${appVersionName}\n用户ID：${UserSession.account?.userId}\n渠道：${DeviceInfo.channel}"

        // 广告源总配置检查框
        val isSettingSupport = KvStore.getBoolean(MMKVConstant.KEY_TEST_IS_SETTING_SUPPORT, false)
        // The checkbox state and its label are both set from the stored flag before the listener
        // is attached, so showing the saved state neither writes back nor marks the config
        // changed.
        binding.checkAdIsSetting.apply {
            this.isChecked = isSettingSupport
        }
        // The longer label appears only while the flag is on. The listener below rewrites it on
        // each toggle so the label and the box stay in step.
        binding.checkAdIsSetting.text = if (isSettingSupport) "是否配置广告源，请选择支持的广告源" else "是否配置广告源"
        binding.checkAdIsSetting.setOnCheckedChangeListener { _, isChecked ->
            KvStore.putBoolean(MMKVConstant.KEY_TEST_IS_SETTING_SUPPORT, isChecked)
            binding.checkAdIsSetting.text = if (isChecked) "是否配置广告源，请选择支持的广告源" else "是否配置广告源"
            configChanged = true
        }

        // 广告类型检查框
        binding.checkAdCsj.apply {
            // Each of the seven per-source boxes below follows one pattern: read its own key with
            // a default of false, assign isChecked before attaching the listener, then on every
            // toggle store the new value and mark the config changed. None of them reads the
            // overall flag above, so a box can be on while that flag is off.
            this.isChecked = KvStore.getBoolean(MMKVConstant.KEY_TEST_IS_SUPPORT_CSJ, false)
            setOnCheckedChangeListener { _, isChecked ->
                KvStore.putBoolean(MMKVConstant.KEY_TEST_IS_SUPPORT_CSJ, isChecked)
                configChanged = true
            }
        }
        binding.checkAdGdt.apply {
            this.isChecked = KvStore.getBoolean(MMKVConstant.KEY_TEST_IS_SUPPORT_GDT, false)
            setOnCheckedChangeListener { _, isChecked ->
                KvStore.putBoolean(MMKVConstant.KEY_TEST_IS_SUPPORT_GDT, isChecked)
                configChanged = true
            }
        }
        binding.checkAdKs.apply {
            this.isChecked = KvStore.getBoolean(MMKVConstant.KEY_TEST_IS_SUPPORT_KS, false)
            setOnCheckedChangeListener { _, isChecked ->
                KvStore.putBoolean(MMKVConstant.KEY_TEST_IS_SUPPORT_KS, isChecked)
                configChanged = true
            }
        }
        binding.checkAdBd.apply {
            this.isChecked = KvStore.getBoolean(MMKVConstant.KEY_TEST_IS_SUPPORT_BD, false)
            setOnCheckedChangeListener { _, isChecked ->
                KvStore.putBoolean(MMKVConstant.KEY_TEST_IS_SUPPORT_BD, isChecked)
                configChanged = true
            }
        }
        binding.checkAdHl.apply {
            this.isChecked = KvStore.getBoolean(MMKVConstant.KEY_TEST_IS_SUPPORT_HL, false)
            setOnCheckedChangeListener { _, isChecked ->
                KvStore.putBoolean(MMKVConstant.KEY_TEST_IS_SUPPORT_HL, isChecked)
                configChanged = true
            }
        }
        binding.checkAdFl.apply {
            this.isChecked = KvStore.getBoolean(MMKVConstant.KEY_TEST_IS_SUPPORT_FL, false)
            setOnCheckedChangeListener { _, isChecked ->
                KvStore.putBoolean(MMKVConstant.KEY_TEST_IS_SUPPORT_FL, isChecked)
                configChanged = true
            }
        }
        binding.checkAdKy.apply {
            this.isChecked = KvStore.getBoolean(MMKVConstant.KEY_TEST_IS_SUPPORT_KY, false)
            setOnCheckedChangeListener { _, isChecked ->
                KvStore.putBoolean(MMKVConstant.KEY_TEST_IS_SUPPORT_KY, isChecked)
                configChanged = true
            }
        }

        // Registered last, after every field has its stored value and listener, so back presses
        // reach exitOrRestart only once the screen is fully set up.
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    companion object
}
