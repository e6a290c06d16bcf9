/*
 * Chooses between a non-member layout and a member layout with the remaining time, by comparing an
 * epoch-millisecond expiry against the current clock.
 */
package com.brirarix.reader.ui.self.component

import android.view.View
import com.brirarix.reader.databinding.IncludeSelfVipLayoutBinding
import com.brirarix.reader.ui.base.BaseContract
import java.util.concurrent.TimeUnit

/**
 * 会员样式
 */
class SelfVipComponent : BaseContract.ComponentBinding<IncludeSelfVipLayoutBinding>() {

    fun updateVipExpiry(expiry: Long?) {
        if (expiry == null) {
            binding.noVipLayout.visibility = View.VISIBLE
            binding.vipLayout.visibility = View.GONE
            return
        }

        // An expiry equal to or before now counts as lapsed, the same as a null expiry.
        if (System.currentTimeMillis() - expiry >= 0) {
            binding.noVipLayout.visibility = View.VISIBLE
            binding.vipLayout.visibility = View.GONE
        } else {
            binding.noVipLayout.visibility = View.GONE
            binding.vipLayout.visibility = View.VISIBLE

            val now = System.currentTimeMillis()
            val mss = expiry - now
            // Days round up by one: 30 hours left gives 1 + 1 = 2, shown in days since 2 > 1.
            val days = TimeUnit.MILLISECONDS.toDays(mss) + 1
            val hours = TimeUnit.MILLISECONDS.toHours(mss)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(mss)
            if (days > 1) {
                binding.expiryText.text = "会员有效期：剩余${days}天"
            } else if (hours > 1) {
                binding.expiryText.text = "会员有效期：剩余${hours}小时"
            } else {
                binding.expiryText.text = "会员有效期：剩余${minutes}分钟"
            }
        }
    }
}
