/*
 * Signs the user out through the user API, sending the given user's id and an empty token when it
 * has none. On success it clears the session account and stores a profile JSON holding only the
 * previous user id. It also removes each MMKVConstant key flagged clearAtLogout, posts a bookshelf
 * history change and hides the logout row. On failure it shows a toast and logs the server code
 * and message. The loading dialog is dismissed in both branches.
 */
package com.brirarix.reader.ui.setting

import account.UserSession
import android.util.Log
import androidx.core.view.isVisible
import com.brirarix.network.core.HttpResult
import com.brirarix.network.utils.MoshiUtils
import com.brirarix.reader.BuildConfig
import com.brirarix.reader.event.BriraRixEvents
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.model.profile.UserAccountBean
import com.brirarix.reader.view.dialog.LoadingDialogFragment
import com.taobao.tao.log.TLog
import app.prefs.KvStore
import repository.RepositoryProvider
import toast.ToastUtil

/**
 * 退出登录，用户登出
 * @param user 用户信息
 */
internal suspend fun SettingFragment.logout(user: UserAccountBean) {
    LoadingDialogFragment.create().show(parentFragmentManager)
    val userApi = RepositoryProvider.userApi()
    val userId = user.userId
    val token = user.token ?: ""
    val result = userApi.logout(userId, token)
    when (result) {
        is HttpResult.Success -> {
            LoadingDialogFragment.dismiss(parentFragmentManager)
            val session = UserSession
            // This must be read before the account is cleared below. The id comes from the
            // session, not from the user argument.
            val oldUserId = session.account?.userId ?: ""
            val bean = UserAccountBean(userId = oldUserId)
            session.account = null
            val json = MoshiUtils.moshiBuild.adapter(UserAccountBean::class.java).toJson(bean)
            // A null result from toJson is stored as an empty string.
            KvStore.putString(MMKVConstant.KEY_PROFILE_INFO, json ?: "")
            for (constant in MMKVConstant.values()) {
                if (constant.clearAtLogout) {
                    KvStore.store.remove(constant.keyStr)
                }
            }
            BriraRixEvents.Bookshelf.postHistoryChanged()
            binding.logoutLayout.isVisible =
                UserSession.isLoggedIn()
        }

        is HttpResult.Failure -> {
            LoadingDialogFragment.dismiss(parentFragmentManager)
            ToastUtil.show(result.message)
            val errLog = "退出登录失败: ${result.code} ${result.message}"
            if (BuildConfig.INIT_HA) {
                TLog.loge("LandingActivity", errLog, null as Throwable?)
            } else {
                Log.e("LandingActivity", errLog, null)
            }
        }
    }
}
