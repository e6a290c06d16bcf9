package com.brirarix.reader.ad

/**
 * Callbacks of a reward-video or page-ad request: load status with its message, page-ad and
 * reward changes keyed by index.
 */
interface AdStateListener {
    fun onAdStatusChanged(msg: String, success: Boolean)
    fun onPageAdChanged(index: Int, pageAd: Boolean)
    fun onRewardChanged(index: Int, show: Boolean)
}
