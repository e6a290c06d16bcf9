/*
 * Observes LiveData for the book-info header. Index 0 ignores the value and, on each change, shows
 * or hides the VIP area by comparing the current time with the cached expiry. Any other index
 * treats the value as a Long and shows it formatted as remaining listening time.
 */
package com.brirarix.reader.ui.tts.component

import android.view.View
import androidx.lifecycle.Observer
import com.brirarix.reader.mmkv.MMKVConstant
import app.prefs.KvStore
import utils.formatDuration
import vip.VipExpireCache

class TtsHeaderObserver(
    private val component: TTSDetailHeaderBookInfoComponent,
    private val index: Int
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (index) {
            0 -> {
                val vipArea = component.binding!!.vgTtsVipArea
                val now = System.currentTimeMillis()
                // 会员到期时间未缓存时从 MMKV 读取
                if (VipExpireCache.vipExpireTime == -1L) {
                    VipExpireCache.vipExpireTime = KvStore.getLong(MMKVConstant.KEY_VIP_EXPIRE_TIME, 0L)
                }
                vipArea.visibility =
                    if (now < VipExpireCache.vipExpireTime) View.VISIBLE else View.GONE
            }

            else -> {
                val time = (value as Long).formatDuration()
                component.binding!!.tvRemainingTime.text = "剩余听书时长：$time"
            }
        }
    }
}
