package app.splash

/**
 * A list of animation keyframes and whether it has run its course.
 */
interface KeyframeSource {
    val items: List<*>

    fun isComplete(): Boolean
}
