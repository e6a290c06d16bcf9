/*
 * Maps a source-type string to its start-up manager and keeps one instance per type in
 * managerCache, so repeat calls return the same object. Unknown types yield null.
 */
package com.albevo.combine.startup

import ad.init.BaiduAlbevoInitManager
import ad.init.BeiziInitManager
import ad.init.GdtInitManager
import ad.init.JadInitManager
import ad.init.KsInitManager
import ad.init.LxInitManager
import ad.init.OceanEngineInitManager
import ad.init.QmInitManager
import ad.init.SigmobInitManager
import ad.init.TanxInitManager
import ad.init.XunfeiOppoHuaweiInitManager
import ad.init.ZhangyuInitManager

/**
 * 广告加载器的初始化工厂
 */
object AdInitManagerFactory {

    /**
     * Returns one cached instance per sourceType. "baidu" and "albevo" share a class but get
     * separate instances, as do "xunfei", "oppo" and "huawei".
     */
    fun getManager(sourceType: String): IAdInitManager? {
        // A cache hit returns the existing manager without building a new one.
        val current = managerCache[sourceType]
        if (current != null) {
            return current
        }
        // Matching is case-sensitive, so "beizi" gives null and only "Beizi" matches. The integer
        // argument picks the variant for classes shared by several types. Unknown types return
        // null before reaching the cache, so each such call runs the match again.
        val manger = when (sourceType) {
            "sigmob" -> SigmobInitManager()
            "baidu" -> BaiduAlbevoInitManager(0)
            "albevo" -> BaiduAlbevoInitManager(1)
            "qm" -> QmInitManager()
            "ocean_engine" -> OceanEngineInitManager()
            "ks" -> KsInitManager()
            "xunfei" -> XunfeiOppoHuaweiInitManager(0)
            "oppo" -> XunfeiOppoHuaweiInitManager(1)
            "huawei" -> XunfeiOppoHuaweiInitManager(2)
            "gdt" -> GdtInitManager()
            "tanx" -> TanxInitManager()
            "lx" -> LxInitManager()
            "Beizi" -> BeiziInitManager()
            "jad" -> JadInitManager()
            "zhangyu" -> ZhangyuInitManager()
            else -> null
        } ?: return null
        // Stored under the exact key passed in; a LinkedHashMap keeps creation order.
        managerCache[sourceType] = manger
        return manger
    }

    /**
     * 缓存已经创建出来的。
     */
    @JvmField
    val managerCache: MutableMap<String, IAdInitManager> =
        LinkedHashMap()
}
