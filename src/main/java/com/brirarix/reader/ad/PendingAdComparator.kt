/*
 * Orders pending ads by their getOrder values; AdActivityTracker uses it to sort the ads selected
 * for one activity.
 */
package com.brirarix.reader.ad

import com.xiaomi.push.AppHelpers

class PendingAdComparator : Comparator<AdActivityTracker.PendingAd> {
    override fun compare(
        pendingAd: AdActivityTracker.PendingAd?,
        pendingAd2: AdActivityTracker.PendingAd?
    ): Int = AppHelpers.compareNullable(pendingAd!!.getOrder(), pendingAd2!!.getOrder())
}
