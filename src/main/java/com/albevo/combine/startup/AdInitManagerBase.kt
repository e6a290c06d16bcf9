/*
 * Shared base for an ad SDK start-up manager tied to one source type. Subclasses implement
 * performStart and report a success flag with a message. The public ready and initialed flags are
 * set outside this class, apart from markInitialed. pendingCallbacks holds queued result callbacks
 * for a subclass to drain. The helpers read this source's SDK app id and version from
 * ConfigManager, cache the Android id, switch to the main thread and log under one tag.
 */
package com.albevo.combine.startup

import android.os.Looper
import android.util.Log
import com.albevo.combine.CombineAdSdk
import com.albevo.combine.config.ConfigManager
import com.albevo.combine.utils.MainHandler

/**
 * 广告加载器的初始化
 */
abstract class AdInitManagerBase(
    @JvmField val sourceType: String,
) : IAdInitManager {

    /**
     * 是否已经准备完毕，true，准备完毕。false 尚未准备完毕
     */
    @JvmField
    var ready = false

    /**
     * true，已经处理过启动操作，启动可能成功，成功由[ready]控制。
     */
    @JvmField
    var initialed = false

    /**
     * Each entry takes the success flag and a message; subclasses fill and empty this list.
     */
    @JvmField
    val pendingCallbacks = ArrayList<(Boolean, String) -> Unit>()

    companion object {

        // Kept in the companion, so all manager instances share one value.
        @JvmField
        var cachedAndroidId: String? = null
    }

    /**
     * 同步获取 androidId，因此需要缓存第一次获取到的结果。
     */
    @Synchronized
    fun getAndroidId2(): String {
        if (cachedAndroidId == null) {
            // A thrown exception and a null id both cache an empty string, so the lookup is not
            // tried again.
            cachedAndroidId = try {
                CombineAdSdk.getInstance().privacyController.getAndroidId().orEmpty()
            } catch (e: Exception) {
                ""
            }
        }
        return cachedAndroidId.orEmpty()
    }

    fun getSdkVersion(): String {
        // The thirdSdk entry for this sourceType holds the app id first and the version second; a
        // missing entry gives an empty string.
        return ConfigManager.getInstance().thirdSdk[sourceType]?.second ?: ""
    }

    fun getSdkAppId(): String {
        return ConfigManager.getInstance().thirdSdk[sourceType]?.first ?: ""
    }

    final override fun isInitialed(): Boolean {
        return initialed
    }

    override fun isReady(): Boolean {
        return ready
    }

    fun markInitialed() {
        log("setInitialed:true")
        this.initialed = true
    }

    fun runOnMainThread(action: () -> Unit) {
        // Off the main thread the action is posted and runs after this call has returned.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            action()
        } else {
            MainHandler.mainHandler.post { action() }
        }
    }

    fun runTimed(block: () -> Unit) {
        val current = System.currentTimeMillis()
        block()
        // Measures only the synchronous part of block, and nothing is logged if block throws.
        log("init sdk time:${System.currentTimeMillis() - current}")
    }

    fun log(msg: String) {
        // For example, "gdt|setInitialed:true" under the tag KyAdInit.
        Log.i("KyAdInit", "$sourceType|$msg")
    }

    abstract fun performStart(callback: (Boolean, String) -> Unit)

}
