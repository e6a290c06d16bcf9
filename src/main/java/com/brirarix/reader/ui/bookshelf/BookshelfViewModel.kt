/*
 * Holds the bookshelf edit mode, shared through the activity, as both LiveData and StateFlow, and
 * keeps a counter that is bumped to ask the read-log page to refresh.
 */
package com.brirarix.reader.ui.bookshelf

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BookshelfViewModel : ViewModel() {
    val isEditState = MutableLiveData<Boolean>()
    /**
     * This StateFlow drops a value equal to its current one, so setting the same mode twice
     * reaches collectors only once.
     */
    @JvmField
    val isEdit = MutableStateFlow(false)
    val readLogPageChange = MutableStateFlow(0)

    fun setEditMode(isEdit: Boolean) {
        // Setting LiveData.value must happen on the main thread.
        isEditState.value = isEdit
        viewModelScope.launch {
            this@BookshelfViewModel.isEdit.value = isEdit
        }
    }

    /** Each call counts up, so collectors get every refresh and not only the first value. */
    fun refreshBookshelfReadLogPageChange() {
        viewModelScope.launch {
            readLogPageChange.value++
        }
    }
}
