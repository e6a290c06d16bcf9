/*
 * Holds one process-wide, mutable slot for a set of up to three reflected Method handles, with
 * EMPTY as the all-null set.
 */
package app.stacktrace

import java.lang.reflect.Method

object ReflectCache {
    class MethodRefs(val primaryMethod: Method?, val secondaryMethod: Method?, val tertiaryMethod: Method?)

    val EMPTY = MethodRefs(null, null, null)

    var cache: MethodRefs? = null
}
