package com.anythink.basead.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.Random

/** Small helpers: a random number, layout inflation, a presized copy of a text. */
object SmallUtils {

    /** A random number in 0 until [bound]. */
    @JvmStatic
    fun randomInt(bound: Int): Int = Random().nextInt(bound)

    /** Inflates [layoutId] with the context of [contextView]. */
    @JvmStatic
    fun inflate(contextView: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(contextView.context).inflate(layoutId, root, attachToRoot)

    /** [text] built in a builder presized to [capacity]. */
    @JvmStatic
    fun presizedString(capacity: Int, text: String, message: String): String =
        StringBuilder(capacity).append(text).toString()
}
