/*
 * Implementers expose a descriptor of type d alongside type as x_2.
 */
package typed

import kotlin.reflect.jvm.internal.impl.descriptors.d
import kotlin.reflect.jvm.internal.impl.types.x_2

interface DescriptorProvider : Typed {
    override val type: x_2
    val descriptor: d
}
