package com.brirarix.reader.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 第三方授权登录记录
 */
@JsonClass(generateAdapter = true)
data class UserThirdInfo(
    @Json(name = "uid")
    val uid: String,
    @Json(name = "platform")
    val platform: String,
    @Json(name = "nickname")
    val nickname: String,
    @Json(name = "avatar")
    val avatar: String,
    @Json(name = "create_at")
    val createTime: Long,
)
