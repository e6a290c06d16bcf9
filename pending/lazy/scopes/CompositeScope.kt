/*
 * Combines several ResolutionInterceptor instances into one by forwarding every call to each
 * member of scopes, in list order. Calls that return a list build one new ArrayList and append
 * each member's results to it, keeping duplicates. Calls that take a list or builder hand that
 * same accumulator to every member, so all additions land in the caller's object. With an empty
 * scopes list, returning calls give an empty list and the others leave the accumulator untouched.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lazy.scopes

import kotlin.collections.builders.ListBuilder
import kotlin.reflect.jvm.internal.impl.descriptors.d
import kotlin.reflect.jvm.internal.impl.name.f_2

class CompositeScope(val scopes: List<ResolutionInterceptor>) : ResolutionInterceptor {
  /**
   * Results come grouped by member: everything from scopes[0] first, then everything from
   * scopes[1], and so on.
   */
  override fun collectFunctions(
    context: kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2,
    thisDescriptor: kotlin.reflect.jvm.internal.impl.load.java.descriptors.c_2
  ): ArrayList<Any> = scopes.flatMapTo(ArrayList()) { it.collectFunctions(context, thisDescriptor) }

  override fun collectFunctionsNamed(
    context: kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2,
    thisDescriptor: d,
    name: f_2,
    list: ArrayList<Any>
  ) {
    // Every member shares this one list, so each member sees whatever earlier members already
    // added to it.
    scopes.forEach { it.collectFunctionsNamed(context, thisDescriptor, name, list) }
  }

  override fun collectProperties(
    context: kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2,
    thisDescriptor: d
  ): ArrayList<Any> = scopes.flatMapTo(ArrayList()) { it.collectProperties(context, thisDescriptor) }

  override fun collectNestedClassNames(
    context: kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2,
    thisDescriptor: d
  ): ArrayList<f_2> = scopes.flatMapTo(ArrayList()) { it.collectNestedClassNames(context, thisDescriptor) }

  override fun collectAllNames(
    context: kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2,
    thisDescriptor: d,
    list: ArrayList<f_2>
  ) {
    scopes.forEach { it.collectAllNames(context, thisDescriptor, list) }
  }

  override fun collectPropertiesNamed(
    context: kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2,
    thisDescriptor: d,
    name: f_2,
    builder: ListBuilder<Any>
  ) {
    scopes.forEach { it.collectPropertiesNamed(context, thisDescriptor, name, builder) }
  }

  override fun collectSyntheticsNamed(
    context: kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2,
    thisDescriptor: kotlin.reflect.jvm.internal.impl.load.java.descriptors.c_2,
    name: f_2,
    list: ArrayList<Any>
  ) {
    scopes.forEach { it.collectSyntheticsNamed(context, thisDescriptor, name, list) }
  }
}
