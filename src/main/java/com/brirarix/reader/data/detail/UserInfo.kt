/*
 * Holds a user's nickname, avatar and author flag, all required and non-null when decoded.
 */
package com.brirarix.reader.data.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfo(
  @Json(name = "nickname")
  val nickname: String,
  @Json(name = "avatar")
  val avatar: String,
  @Json(name = "is_author")
  val isAuthor: Boolean
)
