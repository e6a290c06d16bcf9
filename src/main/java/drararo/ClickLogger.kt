package drararo

/** Logs the click events of a draw-feed video ad. */
interface ClickLogger {
    fun log(message: String)
}
