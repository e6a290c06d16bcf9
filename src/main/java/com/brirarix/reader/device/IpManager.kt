/*
 * Caches the IP address returned by the log API and fetches it on the app-wide coroutine scope.
 * Reading ip while it is empty starts a request but still returns the empty value; the fetched
 * address shows up on a later read. The requesting flag stops repeated reads from launching
 * overlapping requests.
 */
package com.brirarix.reader.device

import android.util.Log
import com.brirarix.commons.tools.os.AppScope
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.KMApplication
import com.taobao.tao.log.TLog
import app.network2.NetworkUtils
import kotlinx.coroutines.launch
import repository.RepositoryProvider
import com.brirarix.reader.BuildConfig

object IpManager {
    var requesting: Boolean = false
    var ip: String = ""
        get() {
            // ip为空时重新请求
            if (field.isNullOrEmpty()) requestIp()
            return field
        }

    fun requestIp() {
        if (requesting) return
        // Without network access no request starts and the flag stays false, so the next empty
        // read tries again.
        if (!NetworkUtils.hasNetworkAccess(KMApplication.getInstance())) return

        requesting = true
        AppScope.launch { getIp() }
    }

    private suspend fun getIp() {

        val httpResult: HttpResult<String> = RepositoryProvider.logApi().getIp();
        if (httpResult is HttpResult.Success) {

            ip = httpResult.data
            val message = "IPV4 : $ip"
            if (BuildConfig.INIT_HA) {
                TLog.logi("km", "IP", message)
            } else {
                Log.i("IP", message)
            }
        }
        // The flag is also cleared after a non-success result, so a later empty read retries the
        // request.
        requesting = false
    }
}
