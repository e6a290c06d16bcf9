/*
 * Shows a loading dialog for a fixed 200 ms, then sets the switch and the stored preference to the
 * given value and shows a toast; no network call is made.
 */
package com.brirarix.reader.ui.setting

import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.view.dialog.LoadingDialogFragment
import kotlinx.coroutines.delay
import app.prefs.KvStore
import toast.ToastUtil

/**
 * 设置是否开启个性化推荐
 * @param value 是否开启个性化推荐
 */
internal suspend fun SettingFragment.updatePersonalizedRecommend(value: Boolean) {
    LoadingDialogFragment.create().show(parentFragmentManager)
    delay(200L)
    LoadingDialogFragment.dismiss(parentFragmentManager)
    // The switch is set even if it already matches, so callers need not update it.
    binding.personalizedRecommendSwitch.isChecked = value
    when (value) {
        true -> {
            KvStore.putBoolean(MMKVConstant.KEY_PERSONALIZED_RECOMMEND, true)
            ToastUtil.show("已开启")
        }

        else -> {
            KvStore.putBoolean(MMKVConstant.KEY_PERSONALIZED_RECOMMEND, false)
            ToastUtil.show("已关闭")
        }
    }
}
