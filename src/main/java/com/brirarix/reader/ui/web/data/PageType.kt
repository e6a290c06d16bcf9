package com.brirarix.reader.ui.web.data

/**
 * The app pages an H5 page may open through the JS bridge's openPage; [key] is the name the page
 * passes.
 */
enum class PageType(val key: String) {
    UNKNOWN("unknown"),
    NICKNAME("nickname"),
    AVATAR("avatar"),
    SEX("sex"),
    BIRTHDAY("birthday"),
    USER("user"),
    PHONE("phone"),
    DEVICE("device"),
    LOGIN_AT("login_at"),
    PLATFORM("platform"),
    COIN("coin"),
    READ_HISTORY("read_history"),
    SEARCH_HISTORY("search_history"),
    READ_TIME("read_time"),
    ADD_BOOK_SHELF("add_book_shelf"),
    USER_PREFERENCE("user_preference"),
    BONUS("bonus"),
    VIP_AGREEMENTS("vip_agreements"),
}
