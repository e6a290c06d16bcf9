/*
 * Seven reader colour themes, each pairing the integer key stored by ReaderConfig with background
 * and font colour resources.
 */
package com.brirarix.reader.broswer.config

import androidx.annotation.ColorRes
import com.brirarix.bigger.R

enum class ReaderTheme(
    val key: Int,
    @ColorRes val bgColorId: Int,
    @ColorRes val fontColorId: Int
) {
    /**
     * Keys run from 0 to 6 and must stay unique, because ReaderConfig's init maps stored ints back
     * to entries by key.
     */
    THEME_WHITE(
        0, R.color.reader_theme_white_background, R.color.reader_theme_white_font
    ),
    THEME_YELLOW(
        1, R.color.reader_theme_yellow_background, R.color.reader_theme_yellow_font
    ),
    THEME_GREEN(
        2, R.color.reader_theme_green_background, R.color.reader_theme_green_font
    ),
    THEME_PINK(
        3, R.color.reader_theme_pink_background, R.color.reader_theme_pink_font
    ),
    THEME_BLUE(
        4, R.color.reader_theme_blue_background, R.color.reader_theme_blue_font
    ),
    THEME_BROWN(
        5, R.color.reader_theme_brown_background, R.color.reader_theme_brown_font
    ),
    /**
     * ReaderConfig.getCurrentTheme returns this entry whenever dark mode is on, whatever theme was
     * chosen.
     */
    THEME_DARK(
        6, R.color.reader_theme_dark_background, R.color.reader_theme_dark_font
    );

    companion object
}
