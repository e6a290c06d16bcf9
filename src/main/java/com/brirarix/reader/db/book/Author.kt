/*
 * Holds author fields whose column names match the author_* columns read in BookInfoDao_Impl;
 * authorDesc becomes an empty string when omitted.
 */
package com.brirarix.reader.db.book

import androidx.room.ColumnInfo
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Author(
    @ColumnInfo(name = "author_id")
    val authorId: Int,
    @ColumnInfo(name = "author_name")
    val authorName: String,
    @ColumnInfo(name = "author_avatar")
    val authorAvatar: String,
    @ColumnInfo(name = "author_desc")
    val authorDesc: String = "",
)
