/*
 * Reads the transports of the currently active network through ConnectivityManager and turns them
 * into one short label.
 */
package com.albevo.player.services.base

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** The kind of network the device is on. */
object Networks {

    /** "wifi", "mobile", "ethernet", or "none" without a connection. */
    @JvmStatic
    fun getAPNName(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return "none"
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        // The checks run in order, so a network reporting both Wi-Fi and cellular is labelled
        // "wifi"; any other transport on its own falls to "none".
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "none"
        }
    }
}
