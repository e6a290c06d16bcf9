/*
 * Routes every load result through the per-group ad stock in AdStockManager before it reaches the
 * wrapped listener. Both callbacks first prune the stock with filterAvailable, which tests each
 * stocked ad through the subclass's produceWrapper. On failure, the cheapest stocked ad, if there
 * is one, is taken out and delivered as a success. On success, the fresh ad is swapped for the
 * priciest stocked ad when that one pays more, and the fresh ad goes into stock instead. Each path
 * calls the wrapped listener exactly once.
 */
package com.albevo.combine.strategy

import com.albevo.combine.ILoadListener
import com.albevo.combine.core.IWrapper
import com.albevo.combine.core.base.AbstractCombineAd
import com.albevo.combine.core.base.ICombineAd
import com.albevo.combine.exception.RequestException
import com.albevo.combine.utils.CombineLog

/**
 * groupId chooses the bucket read on failure, and requestHash is stamped onto a stocked ad that is
 * delivered on failure.
 */
abstract class AbsLoadListenerDelegate<T : IWrapper<*>>(
    val listener: ILoadListener<T>,
    val groupId: Int,
    val requestHash: String,
) : ILoadListener<T> {

    /**
     * Returns null when no wrapper type fits the ad. filterAvailable then drops that ad, and both
     * callbacks fall back to the original result.
     */
    abstract fun produceWrapper(combineAd: ICombineAd<*>): T?

    override fun onLoadFailure(requestException: RequestException?) {
        //  1. 去除不可用的库存
        AdStockManager.filterAvailable(groupId, ::produceWrapper)
        val ad = AdStockManager.getFirstAd(groupId)
        if (ad == null) {
            //  2. 无库存广告，执行失败回调
            listener.onLoadFailure(requestException)
        } else {
            //  3. 有库存广告，构建wrapper并添加requestHash
            val wrapper = produceWrapper(ad)
            if (wrapper != null) {
                //  4. 执行成功回调
                if (ad is AbstractCombineAd<*>) {
                    ad.requestHash = requestHash
                }
                listener.onLoadSuccess(wrapper)
            } else {
                // getFirstAd already removed this ad from the bucket, so it is dropped here and
                // the original failure is reported.
                listener.onLoadFailure(requestException)
            }
        }
    }

    override fun onLoadSuccess(combineWrapper: T) {
        //  1. 去除不可用的库存
        AdStockManager.filterAvailable(combineWrapper.combineAd.adModel.groupId, ::produceWrapper)
        var combineAd = combineWrapper.combineAd
        val bucket = AdStockManager.stocks[combineAd.adModel.groupId]
        if (bucket != null) {
            val lastAd: ICombineAd<*>? =
                if (bucket.ads.isEmpty()) null else bucket.ads.last()
            // Buckets are sorted by ascending price, so the last ad is the highest. For example,
            // with stock [3, 7] and a fresh ad at 5, the 7 ad is taken out, 5 is inserted to give
            // [3, 5], and the 7 ad is delivered.
            if (lastAd != null && lastAd.price > combineAd.price) {
                //  将未创建wrapper的广告放入原位置
                bucket.ads.remove(lastAd)
                AdStockManager.addToStock(combineAd)
                // The stocked ad takes over the fresh ad's requestHash, which ties it to the
                // current request.
                if (lastAd is AbstractCombineAd<*>) {
                    //  替换广告的requestHash
                    lastAd.requestHash = combineAd.requestHash
                }
                combineAd = lastAd
            }
        }
        //  2. 比较当前得到的广告是否为原适配器返回的广告
        CombineLog.logDebug("广告是否相等:${combineAd == combineWrapper.combineAd} 原广告价格:${combineWrapper.combineAd.price} 新广告价格:${combineAd.price}")
        if (combineAd != combineWrapper.combineAd) {
            //  不一致，为库存广告
            //  3. 构建wrapper
            val wrapper = produceWrapper(combineAd)
            if (wrapper != null) {
                //  4. 构建成功，回调库存广告
                listener.onLoadSuccess(wrapper)
            } else {
                //  5. 构建失败，将放入的原始广告移除，回调为正常广告
                val position =
                    AdStockManager.stocks[combineWrapper.combineAd.adModel.groupId]?.ads
                // Undoes the insertion made by addToStock above, so the delivered ad does not also
                // stay in stock.
                position?.remove(combineWrapper.combineAd)
                listener.onLoadSuccess(combineWrapper)
            }
        } else {
            //  一致，回调广告
            listener.onLoadSuccess(combineWrapper)
        }
    }

}
