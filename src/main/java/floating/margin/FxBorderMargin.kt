/*
 * A mutable four-sided margin holder with every property defaulting to 0f; as a data class,
 * equality compares all four.
 */
package floating.margin

data class FxBorderMargin(
    var t: Float = 0f,
    var l: Float = 0f,
    var b: Float = 0f,
    var r: Float = 0f,
)
