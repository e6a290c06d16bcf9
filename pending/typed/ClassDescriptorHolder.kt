/*
 * Both descriptor and classDescriptor hold the constructor argument, and type is fetched from it
 * through descriptor.n() on every read rather than stored; hashCode follows the descriptor, so
 * equal holders hash alike in sets and maps.
 */
package typed

import kotlin.reflect.jvm.internal.impl.descriptors.d
import kotlin.reflect.jvm.internal.impl.types.b0_2

/**
 * 包裹一个类描述符，相等性按描述符判断
 *
 */
class ClassDescriptorHolder(classDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.impl.b_2) :
    TypedDescriptor, DescriptorProvider {

    override val descriptor: d = classDescriptor
    val classDescriptor: d = classDescriptor
    override val type: b0_2
        get() = descriptor.n()

    override fun equals(other: Any?): Boolean {
        return this.descriptor == (other as? ClassDescriptorHolder)?.descriptor
    }

    override fun hashCode(): Int {
        return this.descriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{$type}"
    }

}
