package com.brirarix.reader.ad

/** Where a show request comes from: the user's entry point, or a load that completed for a waiting show. */
enum class ShowType {
    ENTRY,
    LOAD_COMPLETE,
}
