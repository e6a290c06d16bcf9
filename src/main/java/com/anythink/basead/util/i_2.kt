package com.anythink.basead.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.Random

/** Small helpers: a random number, layout inflation, a presized copy of a text. */
object i_2 {

    /** A random number in 0 until [bound]. */
    @JvmStatic
    fun a(bound: Int): Int = Random().nextInt(bound)

    /** Inflates [layoutId] with the context of [contextView]. */
    @JvmStatic
    fun f(contextView: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(contextView.context).inflate(layoutId, root, attachToRoot)

    /** [text] built in a builder presized to [capacity]. */
    @JvmStatic
    fun m(capacity: Int, text: String, message: String): String =
        StringBuilder(capacity).append(text).toString()
}
