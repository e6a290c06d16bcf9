/*
 * Declares a contract of queries and conversions over the g_2, f_2, b_2, d, i_2, j_2, k_2 and h_2
 * types, on top of p_2's single check, with no bodies of its own. Most methods take one value and
 * return a Boolean test result or a value typed from kotlin.reflect.jvm.internal.impl. U, Z, m and
 * n take an Int position as well. C, y and t touch the library's capture model through
 * NewCapturedTypeConstructor and CaptureStatus, while E and f0 return TypeVariance, the type that
 * n_2's Variance.a() produces.
 */
package app.type

import kotlin.reflect.jvm.internal.impl.descriptors.p0_2
import kotlin.reflect.jvm.internal.impl.types.a0_2
import kotlin.reflect.jvm.internal.impl.types.b0_2
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.d1_2
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance
import kotlin.reflect.jvm.internal.impl.types.t0_2
import kotlin.reflect.jvm.internal.impl.types.t_2
import kotlin.reflect.jvm.internal.impl.types.v0_2

interface m_2 : p_2 {
    fun B(type: a_2): t0_2
    fun C(type: b_2): NewCapturedTypeConstructor
    fun D(type: f_2): d1_2
    fun E(argument: i_2): TypeVariance
    fun F(type: c_2): b0_2
    fun H(constructor: j_2): Boolean
    fun I(type: g_2): Boolean
    fun J(type: f_2): Boolean
    fun K(constructor: q_2): p0_2
    fun L(type: g_2): Set<*>
    fun M(constructor: j_2): Boolean
    /**
     * The return type is fully qualified because a different l_2 lives in this package and would
     * otherwise shadow it; the result may be null.
     */
    fun N(type: g_2): kotlin.reflect.jvm.internal.impl.types.l_2?
    fun O(type: f_2): b0_2
    fun P(type: b_2): Boolean
    fun Q(type: g_2): Boolean
    /**
     * Returns nothing, so any effect of this call lives in the implementation.
     */
    fun R(type: g_2, constructor: j_2)
    fun S(type: f_2): b0_2
    fun T(type: g_2): Boolean
    fun U(arguments: h_2, index: Int): i_2
    fun V(type: f_2): Int
    fun W(constructor: j_2): Int
    fun X(parameter: k_2, constructor: j_2): Boolean
    /**
     * Nullable result, so callers must handle the absent case before indexing with U or l.
     */
    fun Y(type: g_2): h_2?
    fun Z(type: g_2, index: Int): i_2
    fun a(type: d): b0_2
    fun a0(type: f_2): f_2
    fun b(type: g_2, nullable: Boolean): b0_2
    fun b0(type: g_2): g_2
    /**
     * Qualified by package because the simple name p0_2 is already imported from descriptors and
     * is used by K.
     */
    fun c(type: g_2): kotlin.reflect.jvm.internal.impl.types.p0_2
    fun c0(constructor: j_2): Boolean
    /**
     * Nullable result; a non-null value is a b_2 and can be passed to C, i, j, P and y.
     */
    fun d(type: g_2): b_2?
    fun d0(constructor: j_2): Collection<f_2>
    fun e(type: f_2): b0_2
    fun e0(argument: i_2): Boolean
    fun f(type: d): b0_2
    fun f0(parameter: k_2): TypeVariance
    fun g(type: f_2): List<i_2>
    fun g0(type: g_2): Boolean
    fun getType(argument: i_2): f_2
    fun h(constructor: j_2): Boolean
    fun h0(constructor: j_2): Boolean
    fun i(type: b_2): d1_2
    fun i0(constructor: j_2): List<k_2>
    fun j(type: b_2): Boolean
    fun j0(a: j_2, b: j_2): Boolean
    /**
     * Fully qualified because this package's own c_2, taken by F, would otherwise shadow it.
     */
    fun k(type: g_2): kotlin.reflect.jvm.internal.impl.types.checker.c_2
    fun k0(constructor: j_2): Boolean
    fun l(arguments: h_2): Int
    fun l0(type: f_2): Boolean
    fun m(type: f_2, index: Int): i_2
    fun m0(type: f_2): Boolean
    fun n(constructor: j_2, index: Int): k_2
    fun n0(type: d): a0_2
    fun o(type: g_2): Boolean
    fun p(type: f_2): v0_2
    fun q(type: g_2): Boolean
    fun r(type: f_2): Boolean
    /**
     * Accepts a star-projected ArrayList, so the element type is not checked at compile time.
     */
    fun s(types: ArrayList<*>): d1_2
    fun t(type: g_2, status: CaptureStatus): b0_2
    fun u(type: f_2): Boolean
    fun v(type: g_2): Boolean
    fun w(constructor: j_2): Boolean
    fun x(type: f_2): kotlin.reflect.jvm.internal.impl.types.p0_2
    fun y(type: b_2): CaptureStatus
    fun z(type: f_2): t_2
}
