package com.brirarix.reader.ui.tts.dialog

import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.brirarix.commons.tools.flow.countDownFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class TTSDetailJoinBookPopupWindow {

    /**
     * Both must be set before show(), or reading them throws UninitializedPropertyAccessException.
     */
    lateinit var popupWindow: PopupWindow
    lateinit var activity: ComponentActivity

    // Dismisses the popup when the 5-second countdown reaches zero or fails.
    fun show() {
        activity.lifecycleScope.launch {
            countDownFlow(5)
                .flowOn(Dispatchers.IO)
                .catch {
                    popupWindow.dismiss()
                }
                .collect {
                    // Earlier ticks are ignored; only the final value 0 closes the popup.
                    if (it == 0L) {
                        popupWindow.dismiss()
                    }
                }
        }
    }
}
