/*
 * Three line-spacing presets, each pairing a stored key and an icon with multipliers for line
 * height and section spacing.
 */
package com.brirarix.reader.broswer.config

import com.brirarix.bigger.R

enum class LineSpace(
    val key: Int,
    val displayName: String,
    val iconResId: Int,
    val lineSpece: Float, val sectSpace: Float
) {
    TIGHT(0, "紧密", R.drawable.ic_line_space_tight, 0.98F, 0.75F),
    NORMAL(1, "正常", R.drawable.ic_line_space_normal, 1.18F, 1f),
    LOOSE(2, "宽松", R.drawable.ic_line_space_loose, 1.57F, 1.25F);

    companion object
}
