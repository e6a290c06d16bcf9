/*
 * Implementers supply type as x_2 plus a separate defaultType.
 */
package typed

import kotlin.reflect.jvm.internal.impl.types.x_2

interface DefaultTypedProvider : Typed {
    override val type: x_2
    val defaultType: x_2
}
