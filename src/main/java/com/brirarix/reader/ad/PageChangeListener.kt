/*
 * Callback contract reporting a page move from one index to another.
 */
package com.brirarix.reader.ad

interface PageChangeListener {
    fun onPageChanged(fromPage: Int, toPage: Int)
}
