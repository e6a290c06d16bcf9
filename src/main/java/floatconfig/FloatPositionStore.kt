package floatconfig

/** Keeps where the floating player stands: x is its offset along the edge, y its farthest position. */
interface FloatPositionStore {
    fun getX(): Float

    fun getY(): Float

    fun clear()

    fun update(currentPosition: Float, maxPosition: Float)
}
