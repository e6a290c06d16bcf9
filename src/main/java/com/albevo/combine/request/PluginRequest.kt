/*
 * Gson-serialized request body carrying a plugin version, plugin code and app id, typed as an
 * Entity.
 */
package com.albevo.combine.request

import com.google.gson.annotations.SerializedName
import com.lanrenex.datasource.repository.http.configuration.Entity

data class PluginRequest(
    @SerializedName("pluginVersion")
    var pluginVersion: String,
    @SerializedName("pluginCode")
    var pluginCode: String,
    @SerializedName("appId")
    var appId: String
) : Entity
