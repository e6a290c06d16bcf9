package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.v0_2
import kotlin.reflect.jvm.internal.impl.descriptors.w0_2

object PackageVisibility : w0_2("package", false) {

    override fun b(): String {
        return "public/*package*/"
    }

    override fun c(): w0_2 {
        return v0_2.g_2.c
    }

    /**
     * Gives 0 for this same instance, 1 for v0_2.e_2.c or v0_2.f_2.c, and -1 for anything else, so
     * it never returns null.
     */
    override fun a(visibility: w0_2): Int? {
        if (this === visibility) return 0
        if (visibility === v0_2.e_2.c || visibility === v0_2.f_2.c) return 1
        return -1
    }
}
