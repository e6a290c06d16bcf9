/*
 * Builds web page URLs by adding query parameters.
 */
package com.brirarix.reader.ui.web

import android.net.Uri
import account.UserSession

fun appendParams(url: String, params: Map<String, String>): String {
    val uriBuilder = Uri.parse(url).buildUpon()
    for ((key, value) in params) {
        // Empty values and keys already in the original query are skipped, so "page?user=5" with
        // user=7 and token="" stays "page?user=5".
        if (value.isNotEmpty() && !Uri.parse(url).queryParameterNames.contains(key)) {
            uriBuilder.appendQueryParameter(key, value)
        }
    }
    return uriBuilder.build().toString()
}

/**
 * With no signed-in account the value is empty, and appendParams then drops it.
 */
fun getUserPair(): Pair<String, String> = "user" to (UserSession.account?.userId.orEmpty())
