package com.brirarix.reader.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 账号安全数据
 * @see UserPrivacyInfoJsonAdapter
 */
@JsonClass(generateAdapter = true)
data class UserPrivacyInfo(
    @Json(name = "user")
    val userId: String,
    @Json(name = "phone")
    val phone: String,
    @Json(name = "device_list")
    val deviceList: List<DeviceLoginInfo>?,
    @Json(name = "auth_list")
    val oauthList: List<UserThirdInfo>?,
)
