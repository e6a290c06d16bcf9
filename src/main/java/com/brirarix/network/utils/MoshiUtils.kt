package com.brirarix.network.utils

import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * The app's one Moshi instance; the models bring their own generated-style adapters.
 */
object MoshiUtils {
    val moshiBuild: Moshi = Moshi.Builder().build()

    /** Parses [json] as [type]; null when it is not valid JSON of that type. */
    fun <T> fromJson(json: String, type: Type): T? {
        return try {
            moshiBuild.adapter<T>(type).fromJson(json)
        } catch (e: Exception) {
            null
        }
    }
}
