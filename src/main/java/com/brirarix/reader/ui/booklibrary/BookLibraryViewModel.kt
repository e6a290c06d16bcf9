package com.brirarix.reader.ui.booklibrary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.KvStore
import com.brirarix.reader.mmkv.MMKVConstant
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class BookLibraryViewModel : ViewModel() {

    /**
     * Carries the stored gender preference ("male", "female" or empty). No replay: an event
     * emitted while nothing collects is dropped.
     */
    val preferenceEvent = MutableSharedFlow<String?>()

    fun sendUserPreferenceEvent() {
        viewModelScope.launch {
            preferenceEvent.emit(KvStore.getString(MMKVConstant.KEY_PREFERENCE_GENDER, ""))
        }
    }
}
