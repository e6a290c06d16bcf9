package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.v0_2
import kotlin.reflect.jvm.internal.impl.descriptors.w0_2

/**
 * Overrides only b() and c(); a() is inherited.
 */
object ProtectedStaticVisibility : w0_2("protected_static", true) {

    override fun b(): String {
        return "protected/*protected static*/"
    }

    override fun c(): w0_2 {
        return v0_2.g_2.c
    }
}
