/*
 * Binds the title bar: it pads the bar below the status bar, forwards back clicks to
 * TitleCallback, and opens the reward video from the message view. The gold highlight is applied
 * once at bind time and again on each "read_time_task" event while the lifecycle owner is active.
 */
package com.brirarix.reader.ui.tts.component

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brirarix.reader.databinding.IncludeTtsDetailTitleBarLayoutBinding
import com.brirarix.reader.ui.base.BaseContract
import app.ui.util.setInsetsCallback

class TTSDetailTitleComponent(internal val callback: TitleCallback) :
    BaseContract.ComponentBinding<IncludeTtsDetailTitleBarLayoutBinding>() {

    interface TitleCallback {
        fun onBack()
    }

    fun bindView(
        bind: IncludeTtsDetailTitleBarLayoutBinding,
        lifecycleOwner: LifecycleOwner
    ) {
        bind(bind, lifecycleOwner)
        // Ignoring visibility keeps the top padding the same even while the status bar is hidden.
        setInsetsCallback(bind.root) { v, insets ->
            val statusInset =
                insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars())
            v.updatePadding(top = statusInset.top)
        }
        bind.llBack.setOnClickListener {
            callback.onBack()
        }

        bind.tvMessage.apply {
            showGoldHighlight()
            setOnClickListener {
                RewardVideoFragment.show()
            }
        }

        // The payload is ignored; only the arrival of an event matters here.
        LiveEventBus.get<Any>("read_time_task").observe(lifecycleOwner) {
            binding.tvMessage.showGoldHighlight()
        }
    }
}
