/*
 * Applies LiveData values to TTS detail components. The binding is cast by index, so indices 0 and
 * 1 need a TTSDetailActionInfoComponent and any other index needs a TTSDetailTitleComponent,
 * otherwise the cast throws.
 */
package com.brirarix.reader.ui.tts.component

import androidx.lifecycle.Observer
import com.brirarix.reader.task.TaskManager
import com.brirarix.reader.ui.base.BaseContract

class TtsLiveDataObserver(
    private val binding: BaseContract.ComponentBinding<*>,
    private val index: Int
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (index) {
            0 -> {
                (binding as TTSDetailActionInfoComponent).updateTimerText(value as Long)
            }

            // The observed value is ignored here, and -1 is passed to the timer text instead.
            1 -> {
                (binding as TTSDetailActionInfoComponent).updateTimerText(-1)
            }

            else -> {
                val it = value as Int
                val titleBinding = (binding as TTSDetailTitleComponent).binding!!
                val awardConfig = TaskManager.getNextAward(it)
                titleBinding.awardView.bindAward(it, awardConfig)
            }
        }
    }
}
