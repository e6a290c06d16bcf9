package com.brirarix.reader.ui.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Emits [tabId] on [HomeViewModel.refreshTabs] from the view model scope. */
fun HomeViewModel.refresh(tabId: Int) {
    // The flow has no replay, so this tab id is lost if nothing is collecting.
    viewModelScope.launch {
        refreshTabs.emit(tabId)
    }
}
