/*
 * Sends app events to the Aliyun log service through two producer clients, one per topic, and
 * keeps their credentials current. In the bigger process, first access restores a cached access
 * key, builds both clients, and applies the key to every recorded config. An unauthorized or
 * invalid-parameters send result makes the shared callback start a background token request, whose
 * successful reply is persisted and pushed to all configs.
 */
package com.brirarix.reader.log

import android.annotation.SuppressLint
import android.util.Log
import com.aliyun.sls.android.producer.LogProducerCallback
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerException
import com.aliyun.sls.android.producer.LogProducerResult
import com.brirarix.commons.tools.os.AppScope
import com.brirarix.network.core.HttpResult
import com.brirarix.network.utils.MoshiUtils
import com.brirarix.reader.BuildConfig
import com.brirarix.reader.KMApplication
import com.brirarix.reader.mmkv.MMKVConstant
import com.taobao.tao.log.TLog
import com.xiaomi.push.AppUtils
import kotlinx.coroutines.launch
import app.prefs.KvStore
import repository.RepositoryProvider
import storage.BookChapterPaths
import java.io.File

object AliyunLogHelper {

    private const val TAG = "AliyunSls"

    @SuppressLint("StaticFieldLeak")
    lateinit var userEventClient: LogProducerClient

    @SuppressLint("StaticFieldLeak")
    lateinit var adEventClient: LogProducerClient

    /**
     * Every config built by createConfig lands here, so updateAccessKey can reach both clients; a
     * key applied before a config is added would miss it.
     */
    private val producerConfigs = arrayListOf<LogProducerConfig>()

    private val callback = LogProducerCallback { resultCode, reqId, errorMessage, logBytes, compressedBytes ->
        onSendResult(resultCode, reqId, errorMessage, logBytes, compressedBytes)
    }

    private fun onSendResult(
        resultCode: Int, reqId: String?, errorMessage: String?, logBytes: Int, compressedBytes: Int
    ) {
        val logProducerResult = LogProducerResult.fromInt(resultCode)
        // Only these two results trigger a refresh, and the flag skips starting a new request
        // while one is still outstanding.
        if (LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED == logProducerResult || LogProducerResult.LOG_PRODUCER_PARAMETERS_INVALID == logProducerResult) {
            //请求授权
            if (!isRequestingAccessKey) {
                AppUtils.logInfo("Tracking", "Request access key")
                isRequestingAccessKey = true
                AppScope.launch {
                    requestAccessKey()
                }
            }
        }
        // This also runs for the results that triggered a refresh, so those are logged too;
        // INIT_HA chooses between TLog and Android Log.
        if (LogProducerResult.LOG_PRODUCER_OK != logProducerResult) {
            val msg = "阿里云log上报失败: " +
                    "code=($resultCode) || req=(${reqId}) || msg=($errorMessage) | bytes=($logBytes) || compressed=($compressedBytes)"
            if (BuildConfig.INIT_HA) {
                TLog.logw(TAG, msg, null as Throwable?)
            } else {
                Log.w(TAG, msg, null)
            }
        }
    }

    private var accessKey: AliyunAccessKey? = null

    private var isRequestingAccessKey = false

    /**
     * Everything here is skipped outside the bigger process, leaving both clients unassigned
     * there.
     */
    init {
        if (KMApplication.isBiggerProcess) {
            if (accessKey == null) {
                // A key saved by an earlier updateAccessKey is parsed; any parse exception is
                // swallowed and accessKey stays null.
                val r = KvStore.getString(MMKVConstant.KEY_ALIYUN_ACCESS_KEY_JSON_STR, "")
                try {
                    accessKey = MoshiUtils.moshiBuild.adapter(AliyunAccessKey::class.java).fromJson(r ?: "")
                } catch (_: Exception) {
                }
            }
            try {
                userEventClient =
                    LogProducerClient(createConfig("app-user-event"), callback)
                adEventClient =
                    LogProducerClient(createConfig("app-ad-event"), callback)
                // Applied after both clients exist, because updateAccessKey only reaches configs
                // already in producerConfigs.
                accessKey?.let {
                    updateAccessKey(it)
                }
            } catch (e: LogProducerException) {
                e.printStackTrace()
            }
        }
    }


    @Throws(LogProducerException::class)
    private fun createConfig(topic: String): LogProducerConfig {
        // Both branches give the same endpoint, so the process check does not change it.
        val endpoint = when (KMApplication.isBiggerProcess) {
            true, false -> {
                "https://cn-zhangjiakou.log.aliyuncs.com"
            }
        }
        val project = "km-user-track-prod"
        val logProducerConfig = LogProducerConfig(
            KMApplication.getInstance(),
            endpoint,
            project,
            topic
        )
        logProducerConfig.setDropDelayLog(1)                         // 是否丢弃延迟的日志。
        logProducerConfig.setDropUnauthorizedLog(0)                  // 是否丢弃未授权或授权过期的日志。
        logProducerConfig.setPersistent(1)                           // 设置是否将未发送成功的日志缓存在本地。
        // Each topic gets its own cache directory, for example app-user-event under rootPath()
        // plus log_data.
        logProducerConfig.setPersistentFilePath(
            BookChapterPaths.rootPath() + "log_data" + File.separator + topic
        )
        logProducerConfig.setPersistentMaxFileCount(10)              // 设置允许写入磁盘的最大文件个数。
        // These limits work out to 8,388,608 bytes per file and 65,536 entries.
        logProducerConfig.setPersistentMaxFileSize(1024 * 1024 * 8)  // 设置单个磁盘文件的最大字节数。
        logProducerConfig.setPersistentMaxLogCount(1024 * 64)        // 设置允许写入磁盘的最大日志条数。
        producerConfigs.add(logProducerConfig)
        return logProducerConfig
    }

    /**
     * The key is saved first so the next start's init can restore it; a null or empty token
     * selects plain id and secret, otherwise the id, secret and token are reset together.
     */
    private fun updateAccessKey(accessKey: AliyunAccessKey) {
        AppUtils.logInfo("Tracking", "Update access key")
        KvStore.putString(
            MMKVConstant.KEY_ALIYUN_ACCESS_KEY_JSON_STR, MoshiUtils.moshiBuild.adapter(AliyunAccessKey::class.java)
                .toJson(accessKey) ?: ""
        )
        producerConfigs.forEach { config ->
            if (accessKey.securityToken.isNullOrEmpty()) {
                config.setAccessKeyId(accessKey.accessKeyId)
                config.setAccessKeySecret(accessKey.accessKeySecret)
            } else {
                config.resetSecurityToken(
                    accessKey.accessKeyId,
                    accessKey.accessKeySecret,
                    accessKey.securityToken
                )
            }
        }
    }

    /**
     * The flag is cleared whether or not the reply was Success, so a later unauthorized send can
     * start a new request.
     */
    private suspend fun requestAccessKey() {
        val response = RepositoryProvider.logApi().getSlsToken()
        if (response is HttpResult.Success) {
            updateAccessKey(response.data)
        }
        isRequestingAccessKey = false
    }
}
