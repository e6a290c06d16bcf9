package com.brirarix.reader.ui.booklibrary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class BookLibraryViewModel : ViewModel() {

    /**
     * No replay: an event emitted while nothing collects is dropped.
     */
    val preferenceEvent = MutableSharedFlow<Unit>()

    fun userPreferenceEvent() {
        viewModelScope.launch {
            preferenceEvent.emit(Unit)
        }
    }
}
