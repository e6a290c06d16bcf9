package com.albevo.player.services.base

import android.app.Application
import android.content.Context
import com.brirarix.reader.KMApplication

/** The application and its context for code that has no context at hand. */
object Apps {

    @JvmStatic
    fun getApplication(): Application = KMApplication.getInstance()

    @JvmStatic
    fun getAppContext(): Context = KMApplication.getInstance()
}
