/*
 * Exposes one shared anonymous a_3<g_2> instance as a static Java field.
 */
package ordering.level

import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.load.java.g_2

object TypeTokens {

  @JvmField
  val typeToken: a_2.a_3<g_2> =
    object : a_2.a_3<g_2> {}
}
