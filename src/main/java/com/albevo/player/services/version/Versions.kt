package com.albevo.player.services.version

import com.albevo.player.services.base.Apps

/** The app's version as the servers see it. */
object Versions {

    @JvmStatic
    fun getVersionName(): String {
        val context = Apps.getAppContext()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    }

    /** The version of the server API the client speaks: the app's version name. */
    @JvmStatic
    fun getApiVersionName(): String = getVersionName()
}
