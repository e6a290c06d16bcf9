/*
 * Serializable book record holding identity, display text, rating and reading progress as a
 * chapter index and a position within it.
 */
package com.brirarix.reader.broswer.ui.data

import java.io.Serializable

data class Book(
	var bookId: Int = 0,
	var bookName: String = "",
	var curChapterTitle: String? = null,
	var curChapterIdx: Int = 0,
	var curChapterPos: Int = 0,
	var wordCount: Int = 0,
	var authorName:String = "",
	var desc:String? = "",
	var ratingStr:String? = null
) : Serializable
