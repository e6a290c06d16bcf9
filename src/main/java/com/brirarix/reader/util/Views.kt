package com.brirarix.reader.util

import android.view.View

/** Makes the view VISIBLE; [hide] makes it GONE, [invisible] INVISIBLE. */
fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}
