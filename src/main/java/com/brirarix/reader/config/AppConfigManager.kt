/*
 * Keeps the app's remote configuration in memory, restored from the key-value store when the
 * object is first accessed. requestConfigIfNeed refreshes it from the user API at most once per
 * six hours. A successful fetch replaces the config, saves it as JSON and posts it on the
 * app_config_update event.
 */
package com.brirarix.reader.config

import com.jeremyliao.liveeventbus.LiveEventBus
import com.brirarix.commons.tools.os.AppScope
import com.brirarix.network.core.HttpResult
import com.brirarix.network.utils.MoshiUtils
import com.brirarix.reader.config.data.ConfigInfo
import com.brirarix.reader.mmkv.MMKVConstant
import kotlinx.coroutines.launch
import app.prefs.KvStore
import repository.RepositoryProvider

object AppConfigManager {

    var config: ConfigInfo? = null

    var lastFetchTime = 0L

    init {
        // Restore the cached config, ignoring missing or broken data
        try {
            config = KvStore.getString(MMKVConstant.KEY_APP_CONFIG, "")!!
                .let { MoshiUtils.moshiBuild.adapter(ConfigInfo::class.java).fromJson(it) }
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun requestConfigIfNeed() {
        // 6 * 60 * 60 * 1000 is 21,600,000 ms, or six hours; since lastFetchTime starts at 0, the
        // first call always fetches.
        if (System.currentTimeMillis() - lastFetchTime > 6 * 60 * 60 * 1000) {
            AppScope.launch {
                fetchConfig()
            }
        }
    }

    suspend fun fetchConfig() {
        // The time is stamped before the request, so a failed fetch still waits out the full
        // interval.
        lastFetchTime = System.currentTimeMillis()
        val result = RepositoryProvider.userApi().getConfigInfo()
        if (result is HttpResult.Success) {
            config = result.data
            KvStore.putString(
                MMKVConstant.KEY_APP_CONFIG,
                MoshiUtils.moshiBuild.adapter(ConfigInfo::class.java).toJson(config) ?: ""
            )
            LiveEventBus.get<ConfigInfo?>("app_config_update").post(config)
        }
    }
}
