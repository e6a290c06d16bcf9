/*
 * Relays eye-care mode switches: themeChange emits the flag into a replay-free shared flow inside
 * viewModelScope, so only active collectors receive it.
 */
package com.brirarix.reader.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

open class BaseActivityViewModel : ViewModel() {

    val eyeCareFlow = MutableSharedFlow<Boolean>()

    /**
     * 全局主题切换控制
     */
    fun themeChange(isEyeCareModel: Boolean) {
        viewModelScope.launch {
            eyeCareFlow.emit(isEyeCareModel)
        }
    }
}
