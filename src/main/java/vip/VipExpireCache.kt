package vip

import app.prefs.KvStore
import com.brirarix.reader.mmkv.MMKVConstant

/** The VIP expiry time in ms, cached from [MMKVConstant.KEY_VIP_EXPIRE_TIME]; -1 until read. */
object VipExpireCache {

    @JvmField
    var vipExpireTime = -1L

    /** True while the VIP time has not run out. */
    @JvmStatic
    fun isVip(): Boolean {
        if (vipExpireTime == -1L) {
            vipExpireTime = KvStore.getLong(MMKVConstant.KEY_VIP_EXPIRE_TIME, 0L)
        }
        return System.currentTimeMillis() < vipExpireTime
    }
}
