/*
 * Extends TypedDescriptor with a name, overriding type as x_2.
 */
package typed

import kotlin.reflect.jvm.internal.impl.name.f_2
import kotlin.reflect.jvm.internal.impl.types.x_2

/**
 * 具有名称和类型
 *
 */
interface NamedTyped : TypedDescriptor {
    val name: f_2
    override val type: x_2
}
