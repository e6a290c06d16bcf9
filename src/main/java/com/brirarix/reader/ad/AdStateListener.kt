package com.brirarix.reader.ad

/**
 * Callbacks for page-ad, reward and tagged visibility changes, keyed by index or tag.
 */
interface AdStateListener {
    fun onPageAdChanged(index: Int, pageAd: Boolean)
    fun onRewardChanged(index: Int, show: Boolean)
    fun onStateChanged(tag: String, show: Boolean)
}
