/*
 * Models stack frames as a chain: each frame exposes its element and the frame that called it, and
 * either may be null.
 */
package app.stacktrace

interface StackFrame {

    val stackTraceElement: StackTraceElement?

    val callerFrame: StackFrame?
}
