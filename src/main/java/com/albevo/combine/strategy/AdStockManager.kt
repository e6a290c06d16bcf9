/*
 * Keeps a reserve of loaded ads for each group id, sorted by ascending price, which the load
 * delegates use to replace failed or cheaper results. addToStock inserts by price and drops the
 * cheapest ads when a bucket goes over capacity. getFirstAd removes and returns the cheapest ad,
 * and filterAvailable keeps only ads that still yield an available wrapper. All state lives in the
 * shared stocks map, which callers also read and edit directly.
 */
package com.albevo.combine.strategy

import com.albevo.combine.core.IWrapper
import com.albevo.combine.core.base.ICombineAd
import com.albevo.combine.utils.CombineLog
import com.albevo.player.services.base.Apps
import java.util.ArrayList

object AdStockManager {
    class StockBucket {
        /**
         * This is only a default: addToStock sets it from requestReuseStock when it creates the
         * bucket, and nothing changes it after that.
         */
        var capacity = 3
        var ads = ArrayList<ICombineAd<*>>()
        /**
         * Removes the ad it returns from the bucket, and that ad is the cheapest because of the
         * ascending order.
         */
        fun peekFirst(): ICombineAd<*>? {
            return if (ads.isNotEmpty()) {
                ads.removeFirst()
            } else {
                null
            }
        }
    }

    val stocks = HashMap<Int, StockBucket>()

    @JvmStatic
    fun addToStock(combineAd: ICombineAd<*>): Boolean {
        val element = combineAd
        var flag = false
        // With no config nothing is stored and false is returned, and a requestReuseStock of zero
        // or less also returns false.
        combineAd.config?.run {
            if (requestReuseStock <= 0) {
                return false
            }
            val position = element.adModel.groupId
            var bucket = stocks[position]
            if (bucket == null) {
                bucket = StockBucket()
                bucket.capacity = requestReuseStock
                stocks[position] = bucket
            }
            if (bucket.ads.isEmpty()) {
                flag = true
                CombineLog.logTaggedDebug("ReuseStock", "空列表，直接添加 element:$element")
                bucket.ads.add(element)
            } else {
                //  列表按价格升序，找到第一个价格不低于当前广告的位置
                var index = 0
                for (ad in bucket.ads) {
                    // The ad is placed before the first ad whose price is equal or higher, so
                    // among equal prices it goes ahead of the existing ones.
                    if (element.price <= ad.price) {
                        break
                    }
                    index++
                }
                // With capacity 3 and prices [2, 5, 8], adding 6 gives index 2, the list becomes
                // [2, 5, 6, 8], and trimming drops 2. Adding 1 to the full list gives index 0, so
                // it is rejected.
                if (bucket.ads.size >= bucket.capacity && index == 0) {
                    flag = false
                } else {
                    if (bucket.ads.contains(element)) {
                        flag = false
                        CombineLog.logTaggedDebug("ReuseStock", "重复添加:$element")
                    } else {
                        flag = true
                        bucket.ads.add(index, element)
                        while (bucket.ads.size > bucket.capacity) {
                            bucket.ads.removeFirst()
                            CombineLog.logTaggedDebug("ReuseStock", "超出库存移除")
                        }
                    }
                }
            }
            CombineLog.logTaggedDebug("ReuseStock", "添加${element} 到库存: $flag")
            CombineLog.logTaggedDebug("ReuseStock", "遍历库存${bucket}=======start=========")
            bucket.ads.forEach {
                CombineLog.logTaggedDebug(
                    "ReuseStock",
                    "element:$it price:${it.price} adHash:${it.requestHash}"
                )
            }
            CombineLog.logTaggedDebug("ReuseStock", "遍历库存${bucket}=======end=========")
        }
        return flag
    }

    /**
     * 获取第一个广告
     */
    fun getFirstAd(position: Int): ICombineAd<*>? {
        return stocks[position]?.peekFirst()
    }

    /**
     * 移除不可用的库存广告
     */
    fun filterAvailable(position: Int, produceWrapper: (ICombineAd<*>) -> IWrapper<*>?) {
        // Surviving ads keep their order, so the price order still holds, and the list object is
        // replaced rather than edited in place.
        val bucket = stocks[position] ?: return
        val tempAds = ArrayList<ICombineAd<*>>()
        for (runAd in bucket.ads) {
            val wrapper = produceWrapper(runAd)
            // Ads whose wrapper cannot be built at all are removed as well.
            if (wrapper != null && wrapper.isAvailable(Apps.getAppContext())) {
                tempAds.add(runAd)
            }
        }
        bucket.ads = tempAds
    }
}
