/*
 * Declares the hooks a resolution interceptor supplies for a descriptor: functions, properties,
 * nested class names, all names and synthetics. Some hooks return a fresh list. The named hooks
 * and collectAllNames instead append into a list or builder that the caller owns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lazy.scopes

import kotlin.collections.builders.ListBuilder
import kotlin.reflect.jvm.internal.impl.descriptors.d
import kotlin.reflect.jvm.internal.impl.name.f_2

interface ResolutionInterceptor {
  companion object {
    /**
     * A CompositeScope with no members, so every returning hook yields an empty list and every
     * appending hook adds nothing. All callers share this one instance.
     */
    val empty = CompositeScope(emptyList())
  }

  fun collectFunctions(
    context: kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2,
    thisDescriptor: kotlin.reflect.jvm.internal.impl.load.java.descriptors.c_2
  ): ArrayList<Any>

  fun collectFunctionsNamed(
    context: kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2,
    thisDescriptor: d,
    name: f_2,
    functions: ArrayList<Any>
  )

  fun collectProperties(
    context: kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2,
    thisDescriptor: d
  ): ArrayList<Any>

  fun collectNestedClassNames(
    context: kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2,
    thisDescriptor: d
  ): ArrayList<f_2>

  fun collectAllNames(
    context: kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2,
    thisDescriptor: d,
    list: ArrayList<f_2>
  )

  fun collectPropertiesNamed(
    context: kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2,
    thisDescriptor: d,
    name: f_2,
    builder: ListBuilder<Any>
  )

  fun collectSyntheticsNamed(
    context: kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2,
    thisDescriptor: kotlin.reflect.jvm.internal.impl.load.java.descriptors.c_2,
    name: f_2,
    list: ArrayList<Any>
  )
}
