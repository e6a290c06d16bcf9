package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.v0_2
import kotlin.reflect.jvm.internal.impl.descriptors.w0_2

object ProtectedAndPackageVisibility : w0_2("protected_and_package", true) {

    override fun b(): String {
        return "protected/*protected and package*/"
    }

    override fun c(): w0_2 {
        return v0_2.g_2.c
    }

    override fun a(visibility: w0_2): Int? {
        if (this == visibility) return 0
        // v0_2.b_2.c gives null rather than a number, and this check runs before the 1 or -1
        // branch, so no ordering is returned for that pair.
        if (visibility === v0_2.b_2.c) return null
        return if (visibility === v0_2.e_2.c || visibility === v0_2.f_2.c) 1 else -1
    }
}
