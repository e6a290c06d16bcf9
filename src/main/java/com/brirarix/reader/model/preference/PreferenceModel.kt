/*
 * Holds an optional map from keys to string lists under JSON "prefer_tags".
 */
package com.brirarix.reader.model.preference

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreferenceModel(
    @Json(name = "prefer_tags") val prefer_tags:Map<String,List<String>>?
)
