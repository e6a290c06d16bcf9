package com.brirarix.reader.ui.profile

import account.UserSession
import com.bumptech.glide.Glide
import com.brirarix.network.core.HttpResult
import repository.RepositoryProvider

/**
 * Loads the signed-in user's detail into the profile header: avatars, names and signature.
 */
internal suspend fun fetchUserData(fragment: ProfileFragment) {
    // With no signed-in account an empty token is sent. On failure nothing changes, so the
    // last loaded profile stays visible.
    when (val result = RepositoryProvider.userApi()
        .getUserDetail(UserSession.account?.token ?: "")) {
        is HttpResult.Success -> {
            val user = result.data
            // 头像
            Glide.with(fragment.binding.smallAvatarView)
                .load(user.avatar)
                .into(fragment.binding.smallAvatarView)
            Glide.with(fragment.binding.bigAvatarView)
                .load(user.avatar)
                .into(fragment.binding.bigAvatarView)
            fragment.binding.bigNameView.text = user.nickName
            fragment.binding.smallNameView.text = user.nickName
            // 签名
            fragment.binding.styleSignView.text = "个性签名：${user.signature}"
        }
        is HttpResult.Failure -> {
        }
    }
}
