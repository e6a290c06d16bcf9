package ui.span

/**
 * A span that takes taps itself; AdEventDispatcher finds it under a touch and hands it the event.
 */
interface SpanClickHandler {
    fun onSpanEvent()
}
