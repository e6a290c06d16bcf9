/*
 * Stacks two full-size children: an ImageView that shows pageContentBitmap, and mainLayout, an
 * empty FrameLayout on top for further content.
 */
package com.brirarix.reader.ad.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.ImageView

@SuppressLint("ViewConstructor")
class FFrameLayout(context: Context) : FrameLayout(context) {
    var pageContentBitmap: Bitmap? = null
        set(value) {
            field = value
            // Setting null clears the field but leaves the last bitmap showing.
            value?.let {
                pageImage.setImageBitmap(it)
            }
        }
    private val pageImage: ImageView = ImageView(context)
    val mainLayout: FrameLayout = FrameLayout(context)

    init {
        addView(
            pageImage,
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        // Added second, so it draws above the page image.
        addView(
            mainLayout,
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }
}
