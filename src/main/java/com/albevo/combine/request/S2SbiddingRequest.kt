/*
 * Gson request body for server-to-server bidding; every field is nullable, and buyerId and sdkInfo
 * are sent under the keys gdtBuyerId and gdtSdkInfo.
 */
package com.albevo.combine.request

import com.google.gson.annotations.SerializedName
import com.lanrenex.datasource.repository.http.configuration.Entity

data class S2SbiddingRequest(
    @SerializedName("source")
    val source: String?,
    @SerializedName("appId")
    val appId: String?,
    @SerializedName("adId")
    val adId: String?,
    @SerializedName("gdtBuyerId")
    val buyerId: String?,
    @SerializedName("gdtSdkInfo")
    val sdkInfo: String?,
    @SerializedName("sdkVersion")
    val sdkVersion: String?
) : Entity
