/*
 * Maps each Variance constant one-to-one to its TypeVariance counterpart, exposed under the JVM
 * class name n_2.
 */
@file:JvmName("n_2")

package app.type

import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance

fun Variance.a(): TypeVariance = when (this) {
    Variance.INVARIANT -> TypeVariance.INV
    Variance.IN_VARIANCE -> TypeVariance.IN
    Variance.OUT_VARIANCE -> TypeVariance.OUT
}
