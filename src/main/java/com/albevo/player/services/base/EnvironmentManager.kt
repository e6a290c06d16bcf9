package com.albevo.player.services.base

import android.content.pm.ApplicationInfo

/** Which server environment the app talks to; only a debuggable build may switch it. */
class EnvironmentManager private constructor() {

    fun isAllowChangeEnvironment(): Boolean {
        return Apps.getAppContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    companion object {
        private val instance = EnvironmentManager()

        @JvmStatic
        fun getInstance(): EnvironmentManager = instance
    }
}
