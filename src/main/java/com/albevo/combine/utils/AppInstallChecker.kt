/*
 * Polls on each IntervalTimer tick whether packageName is installed. It parses the shell listing
 * from "pm list package -3", and falls back to the PackageManager when that listing is empty. A
 * match posts installCallback, wrapped in ActionRunnable, through MainHandler and stops the timer
 * in timerRef. The same timer is also stopped once the shared retryCount exceeds 30. timerRef must
 * hold the timer before either stop is reached, since both dereference it with !!.
 */
package com.albevo.combine.utils

import android.content.pm.PackageManager
import com.brirarix.reader.session.ActionRunnable
import com.albevo.combine.view.IntervalTimer
import com.albevo.player.services.base.Apps
import com.lanrenex.toolkits.java.Strings
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.jvm.internal.Ref

class AppInstallChecker(
    private val packageName: String?,
    private val installCallback: (() -> Unit)?,
    private val timerRef: Ref.ObjectRef<IntervalTimer?>,
    private val retryCount: Ref.IntRef
) : IntervalTimer(1000L) {

    override fun onTick(tickCount: Long) {
        // Stays false when Strings.isEmpty reports packageName empty, so then only the retry limit
        // can stop the timer.
        var run = false

        val pkg = packageName
        if (!Strings.isEmpty(pkg)) {
            var installed: List<String>? = null
            val apps = ArrayList<String>()
            try {
                val pm = Runtime.getRuntime().exec("pm list package -3")
                val result = BufferedReader(InputStreamReader(pm.inputStream))
                try {
                    var line: String?
                    while ((result.readLine().also { line = it }) != null) {
                        // Strips the "package:" prefix of each listed entry
                        apps.add(line!!.substring(8))
                    }
                } finally {
                    // Runs even when reading throws, so the reader is always closed and the
                    // process destroyed.
                    result.close()
                    pm.destroy()
                }
            } catch (e: Exception) {
                // A failed command leaves apps with whatever lines were read before the failure,
                // possibly none.
                e.printStackTrace()
            }
            if (apps.isNotEmpty()) {
                installed = apps
            }

            // Falls back to the PackageManager when the shell listing yields nothing
            if (installed == null || installed.isEmpty()) {
                val pm = Apps.getAppContext().packageManager
                run = try {
                    pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
            } else {
                // Needs an exact match against the stripped package names.
                run = installed.contains(pkg)
            }
        }

        if (run) {
            val callback = installCallback
            if (callback != null) {
                MainHandler.mainHandler.post(ActionRunnable(9, callback))
            }
            timerRef.element!!.stop()
        }

        if (retryCount.element > 30) {
            timerRef.element!!.stop()
        }
    }
}
