package com.brirarix.reader.ui.bookshelf

/**
 * EventBus message asking the home screen to show (or hide) its navigation bar for a purpose such
 * as the shelf's edit mode.
 */
data class NavigationBarShowEvent(
    val show: Boolean,
    val type: Int
) {
    companion object {
        const val TYPE_EDIT = 1
    }
}
