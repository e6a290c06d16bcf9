package com.brirarix.reader.view.padingloader

/** The state of a paged list: loading, loaded with or without rows, failed with or without rows. */
enum class PageDataStatus {
    LOADING,
    SUCCESS_DATA,
    SUCCESS_EMPTY,
    ERROR_EMPTY,
    ERROR_DATA,
}
