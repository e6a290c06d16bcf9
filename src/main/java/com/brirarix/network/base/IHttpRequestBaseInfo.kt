package com.brirarix.network.base

import android.app.Application

/**
 * What the network layer needs to know about the app: every request carries the app version.
 */
interface IHttpRequestBaseInfo {
    val isDebug: Boolean
    val appVersionCode: String
    val appVersionName: String
    val applicationContext: Application
}
