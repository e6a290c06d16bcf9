/*
 * Checks for signs of a rooted device on the IO dispatcher and caches the answer in isRooted.
 * isRooted reads false until init has been called and its coroutine has finished.
 */
package com.brirarix.reader.device

import com.brirarix.commons.tools.os.AppScope
import java.io.File
import androidx.fragment.app.FileAndTextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object RootUtil {
    var isRooted = false

    fun init() {
        AppScope.launch {
            isRooted = withContext(Dispatchers.IO) { initRooted() }

        }
    }

    /**
     * Returns true at the first sign found: a test-keys build tag, Superuser.apk, or an su binary
     * in any listed directory. Otherwise it returns false.
     */
    private fun initRooted(): Boolean {
        val buildTags = android.os.Build.TAGS
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true
        }
        if (FileAndTextUtils.fileExists("/system/app/Superuser.apk")) {
            return true
        }

        val superSu = arrayOf(
            "/sbin/", "/system/bin/", "/system/xbin/",
            "/system/sd/xbin/", "/system/bin/failsafe/",
            "/data/local/xbin/", "/data/local/bin/", "/data/local/"
        )

        for (path in superSu) {
            // Each directory ends with a slash, so appending "su" gives paths such as
            // /system/xbin/su.
            val file = File(path + "su")
            if (file.exists()) {
                return true
            }
        }
        return false
    }
}
