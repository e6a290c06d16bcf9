package com.brirarix.reader.broswer.config

/**
 * The page-turn animations the settings offer; key is the int persisted under
 * KEY_READER_TURN_ANIM_INT.
 */
enum class PageTurnAnim(val key: Int, val displayName: String) {
    SIMULATION(0, "仿真"),
    COVER(1, "覆盖"),
    SLIDE(2, "平移"),
    NONE(3, "无");

    /** None of the animations scrolls the page continuously. */
    fun isScroll(): Boolean = false
}
