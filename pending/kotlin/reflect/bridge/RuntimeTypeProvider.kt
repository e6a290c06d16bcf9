/*
 * Extends k0_2 with a read-only runtimeStructure property of type m_2.
 */
package kotlin.reflect.bridge

import kotlin.reflect.jvm.internal.impl.descriptors.k0_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.m_2

public interface RuntimeTypeProvider : k0_2 {
    val runtimeStructure: m_2
}
