/*
 * Handles clicks on the preference guide screen, picking the action by the caseId fixed for each
 * instance. The activated flags of the two gender layouts hold the selection state that the cases
 * share. Cases 2 and 3 activate exactly one layout and enable the next button. The else case reads
 * the flags back to decide which gender to save before asking the host for data. Case 0 marks the
 * guide as done in the key-value store and closes it.
 */
package com.brirarix.reader.ui.setting

import android.view.View
import app.prefs.KvStore
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.home.HomeContainerActivity
import toast.ToastUtil

/**
 * 偏好引导页点击事件监听器
 */
class PreferenceGuideClickListener(val host:PreferenceGuideActivity,
                                   val caseId:Int):View.OnClickListener{
    override fun onClick(v: View) {
        when(this.caseId) {
            0 -> {
                // The flag is written before finish, so it is stored whether or not bundleType
                // leads to the home screen being started.
                KvStore.putBoolean(MMKVConstant.KEY_PREFERENCE_GUIDE, true)
                if (host.bundleType) {
                    HomeContainerActivity.startActivity(host, null)
                }
                host.finish()
                return
            }
            1 -> {
                host.requestData()
                return
            }
            2 -> {
                // Classifies are reloaded only when male was not already selected, so a repeated
                // tap just reapplies the same state without a reload.
                if (!host.binding.genderMaleLayout.isActivated) host.showClassifies("male")
                host.binding.genderNextDone.isEnabled = true
                host.binding.genderMaleLayout.isActivated = true
                host.binding.genderFemaleLayout.isActivated = false
                return
            }
            3 -> {
                if (!host.binding.genderFemaleLayout.isActivated) host.showClassifies("female")
                host.binding.genderNextDone.isEnabled = true
                host.binding.genderMaleLayout.isActivated = false
                host.binding.genderFemaleLayout.isActivated = true
                return
            }
            else -> {
                val gender: String
                // Female is checked first, and male is the fallback only if its layout is
                // activated. With neither selected, a toast is shown and nothing is saved or
                // requested.
                if (host.binding.genderFemaleLayout.isActivated) {
                    gender = "female"
                } else {
                    if (!host.binding.genderMaleLayout.isActivated) {
                        ToastUtil.show("\u8bf7\u9009\u62e9\u4f60\u7684\u6027\u522b")
                        return
                    }
                    gender = "male"
                }
                host.preferenceKey = gender
                KvStore.putString(MMKVConstant.KEY_PREFERENCE_GENDER, gender)
                // Disabling the button before requestData blocks repeat taps. Within these
                // listeners, only cases 2 and 3 set it back to enabled.
                host.binding.genderNextDone.isEnabled = false
                host.requestData()
                return
            }
        }
    }
}
