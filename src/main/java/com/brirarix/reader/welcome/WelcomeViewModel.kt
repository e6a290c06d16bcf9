/*
 * enterSplash emits true on splashReady from viewModelScope. The shared flow has no replay, so
 * only collectors subscribed at that moment receive it.
 */
package com.brirarix.reader.welcome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class WelcomeViewModel : ViewModel() {
    val splashReady = MutableSharedFlow<Boolean>()

    fun enterSplash() {
        viewModelScope.launch {
            splashReady.emit(true)
        }
    }

}
