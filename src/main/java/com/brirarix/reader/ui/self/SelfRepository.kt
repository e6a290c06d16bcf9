/*
 * Wraps three user API calls as cold flows for the self screen. The account-info and VIP flows
 * emit null when no token is stored or the request fails, while the intro-info flow emits nothing
 * on failure. Successful intro and VIP results are also written back into the session and the
 * caches.
 */
package com.brirarix.reader.ui.self

import app.prefs.KvStore
import repository.RepositoryProvider
import account.UserSession
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.model.profile.UserAccountBean
import com.brirarix.reader.model.profile.UserAccountInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import vip.VipExpireCache

class SelfRepository {
    fun fetchAccountInfo(): Flow<UserAccountInfo?> = flow {
        val account = UserSession.account
        // without a stored token there is nothing to fetch
        if (account?.token == null) {
            emit(null)
            return@flow
        }
        when (val result = RepositoryProvider.userApi().getAccountInfo(account.userId)) {
            is HttpResult.Success -> emit(result.data)
            is HttpResult.Failure -> emit(null)
        }
    }

    fun fetchUserIntroInfo(): Flow<UserAccountBean?> = flow {
        when (val result = RepositoryProvider.userApi().getIntroInfo()) {
            is HttpResult.Success -> {
                // The fetched bean replaces the session account, so later token and userId checks
                // in this class read the new value.
                UserSession.account = result.data
                emit(result.data)
            }

            is HttpResult.Failure -> {}
        }
    }

    fun fetchVipInfo(): Flow<Long?> = flow {
        val account = UserSession.account
        // without a stored token there is nothing to fetch
        if (account?.token == null) {
            emit(null)
            return@flow
        }
        when (val result = RepositoryProvider.userApi().getVipInfo(account.userId)) {
            is HttpResult.Success -> {
                // The expiry is stored both in memory and in KvStore under KEY_VIP_EXPIRE_TIME
                // before it is emitted.
                VipExpireCache.vipExpireTime = result.data.expireTime
                KvStore.putLong(
                    MMKVConstant.KEY_VIP_EXPIRE_TIME, result.data.expireTime
                )
                emit(result.data.expireTime)
            }

            is HttpResult.Failure -> emit(null)
        }
    }
}
