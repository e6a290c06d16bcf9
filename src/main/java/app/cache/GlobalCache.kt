/*
 * Process-wide mutable map from string keys to values of any type, shared by every caller.
 */
package app.cache

object GlobalCache {
    val cache = hashMapOf<String, Any>()
}
