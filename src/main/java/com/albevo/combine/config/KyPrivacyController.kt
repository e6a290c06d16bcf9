/*
 * Answers privacy capability queries for the app: most checks return a fixed false, OAID use
 * returns true and IMEI is always null. The installed third-party package list is built lazily by
 * one shared routine that runs a shell command and resolves each name through PackageManager. That
 * routine fills the name cache and the PackageInfo cache together, so whichever getter is called
 * first fills both.
 */
package com.albevo.combine.config

import android.content.pm.PackageInfo
import com.brirarix.reader.device.DeviceInfo
import com.albevo.player.services.base.Apps
import java.io.BufferedReader
import java.io.InputStreamReader

class KyPrivacyController {


    fun getAndroidId(): String? {
        return DeviceInfo.getDeviceId()
    }


    fun isCanUseAndroidId(): Boolean {
        return false
    }


    fun isCanUseImei(): Boolean {
        return false
    }


    fun getImei(): String? {
        return null
    }


    fun isCanUseLocation(): Boolean {
        return false
    }


    fun isCanUsePhoneState(): Boolean {
        return false
    }


    fun isCanUseWifiState(): Boolean {
        return false
    }


    fun getAppList(): List<PackageInfo?>? {
        // The check is only on emptiness, so if no packages were found the shell command runs
        // again on every call.
        if (appList.isEmpty()) {
            getSafeAppList()
        }
        return appList
    }

    private fun getSafeAppList() {
        // Both caches are cleared first so that a rebuild never appends to stale entries.
        appListName.clear()
        appList.clear()
        var p: Process? = null
        try {

            val packageManager = Apps.getAppContext().packageManager
            // The -3 option limits the output to third-party packages.
            p = Runtime.getRuntime().exec("pm list package -3")
            val stdInput = BufferedReader(InputStreamReader(p.inputStream))
            // 读到末尾时 readLine 返回 null，由此抛出的异常结束循环
            while (true) {
                // 去掉每行开头 8 个字符的前缀，得到包名
                var line = stdInput.readLine()
                line = line.substring(8)
                appListName.add(line)
                // Flags 0 asks for basic package info only; a failed lookup ends the loop after
                // its name was already added, so the names list can be one longer than appList.
                val packageInfo = packageManager.getPackageInfo(line, 0)
                appList.add(packageInfo)
            }
        } catch (e: Exception) {
        } finally {
            // This runs after both a normal and an exceptional exit; close errors are swallowed so
            // that destroy still runs.
            p?.let {
                try {
                    it.inputStream.close()
                    it.outputStream.close()
                    it.errorStream.close()
                } catch (e: Exception) {
                }
                it.destroy()
            }
        }
    }


    fun getAppListName(): List<String?>? {

        if (appListName.isEmpty()) {
            getSafeAppList()
        }
        return appListName
    }


    fun isCanGetAppList(): Boolean {
        return false
    }


    fun isCanUseOaid(): Boolean {
        return true
    }

    private val appListName = ArrayList<String?>()
    private val appList = ArrayList<PackageInfo>()
}
