/*
 * Describes a user profile read from JSON: identity, contact and timestamp fields are required,
 * while sex, background, signature and birthday may be null or absent.
 */
package com.brirarix.reader.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi finds this type's adapter by class name, UserBeanJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class UserBean(
    @Json(name = "user")
    val userId: String,
    @Json(name = "nickname")
    val nickName: String,
    @Json(name = "avatar")
    val avatar: String,
    @Json(name = "phone")
    val phone: String,
    @Json(name = "sex")
    val sex: Int?,
    @Json(name = "background")
    val background: String?,
    @Json(name = "signature")
    val signature: String?,
    @Json(name = "birthday")
    val birthday: String?,
    @Json(name = "create_at")
    val createAt: Long,
    @Json(name = "update_at")
    val updateAt: Long,
    @Json(name = "login_at")
    val loginAt: Long,
)
