package com.brirarix.reader.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 用户账户信息
 */
@JsonClass(generateAdapter = true)
data class UserAccountBean(
    @Json(name = "user")
    val userId: String,
    @Json(name = "token")
    val token: String? = null,
    @Json(name = "nickname")
    var nickName: String = "",
    @Json(name = "avatar")
    var avatar: String = "",
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "create_at")
    val createAt: Long = -1,
    @Json(name = "update_at")
    val updateAt: Long = -1,
)
