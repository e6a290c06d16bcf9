@file:JvmName("i_2")

package com.anythink.basead.a.b

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.anythink.basead.ui.SdkBannerATView
import com.anythink.basead.ui.component.emdcardimprove.RedPacketPage
import com.anythink.basead.ui.thirdparty.ThirdPartyBannerATView
import com.anythink.core.common.c.s_2
import com.anythink.core.common.s.j_2
import com.beizi.fusion.g.af
import com.huawei.hms.support.log.HMSLog
import com.taobao.monitor.procedure.IProcedure
import com.umeng.commonsdk.debug.UMLogUtils
import flags.FlagStore
import java.util.Arrays
import java.util.Random
import java.util.ServiceConfigurationError
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.p_2
import kotlin.reflect.n_2
import kotlinx.coroutines.w_2

// Logs the prefix followed by the flag.
fun A(prefix: String, flag: Boolean, tag: String) {
    com.kwad.sdk.core.d.c_2.d(tag, "$prefix$flag")
}

// Appends the text to the builder and logs the result.
fun B(builder: StringBuilder, text: String, tag: String) {
    af.b(tag, builder.append(text).toString())
}

// Appends the stack trace to the builder and logs the result.
fun C(throwable: Throwable, builder: StringBuilder, tag: String) {
    // The caller's builder is mutated and keeps the stack trace.
    Log.d(tag, builder.append(Log.getStackTraceString(throwable)).toString())
}

// Reads a flag that must not be null.
fun D(source: FlagStore.Reader, index: Int, message: String): Boolean =
    source.read(index) ?: throw NullPointerException("$message must not be null")

/**
 * Builds a new Random on every call. bound must be positive, and the result lies in 0 until bound.
 */
fun a(bound: Int): Int = Random().nextInt(bound)

/**
 * An Int's hashCode is the value itself, so b(3, 2, 5) = 25. Overflow wraps silently.
 */
fun b(value: Int, offset: Int, scale: Int): Int = (value.hashCode() + offset) * scale

/**
 * A Long's hashCode XORs its high and low halves, so c(7L, 1, 2) = 16.
 */
fun c(value: Long, offset: Int, scale: Int): Int = (value.hashCode() + offset) * scale

// Parses the number between start and the marker, then scales it.
fun d(text: String, marker: String, start: Int, multiplier: Int, divisor: Int): Int {
    val endIndex = text.indexOf(marker)
    // Throws if the marker is missing (-1), comes before start, or the slice is not an integer.
    // d("12px", "px", 0, 3, 2) = 18, and the division truncates.
    return Integer.parseInt(text.substring(start, endIndex)) * multiplier / divisor
}

// Creates an intent for the action, limited to the given package.
fun e(action: String, packageName: String): Intent {
    val intent = Intent(action)
    intent.setPackage(packageName)
    return intent
}

// Inflates a layout using the context of the given view group.
fun f(contextView: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View {
    return LayoutInflater.from(contextView.context).inflate(layoutId, root, attachToRoot)
}

// Finds a child view by its resource type and name.
fun g(view: SdkBannerATView, type: String, name: String): View? {
    return view.findViewById(j_2.a(view.context, type, name))
}

// Finds a child view by its resource type and name.
fun h(page: RedPacketPage, type: String, name: String): View? {
    return page.findViewById(j_2.a(page.context, type, name))
}

// Finds a child view by its resource type and name.
fun i(view: ThirdPartyBannerATView, type: String, name: String): View? {
    return view.findViewById(j_2.a(view.context, type, name))
}

fun j(placement: com.anythink.core.d.b_2): com.anythink.core.d.a_2? = placement.b(s_2.a().o())

fun k(): com.anythink.core.d.b_2 = com.anythink.core.d.b_2.a(s_2.a().f())

fun l(name: String): Any? = com.baidu.mobads.sdk.internal.c_2.a().a(name).a()

/**
 * capacity only presizes the builder, and the result equals text.
 */
fun m(capacity: Int, text: String, message: String): String =
    StringBuilder(capacity).append(text).toString()

fun n(url: String, builder: StringBuilder): String = builder.append(UMLogUtils.makeUrl(url)).toString()

fun o(builder: StringBuilder): String = builder.append(System.currentTimeMillis()).toString()

fun p(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder =
    StringBuilder(first).append(second).append(third).append(fourth).append(fifth)

fun q(key: String, value: String): HashMap<String, String> {
    val map = HashMap<String, String>()
    map.put(key, value)
    return map
}

// Iterator over the available main dispatcher factories.
fun r(): Iterator<w_2> {
    try {
        return Arrays.asList<w_2>(kotlinx.coroutines.android.b_2()).iterator()
    } catch (e: Throwable) {
        // Any failure creating the factory surfaces as ServiceConfigurationError, the same type
        // ServiceLoader throws.
        throw ServiceConfigurationError(e.message, e)
    }
}

fun s(owner: Class<*>, name: String, signature: String, flags: Int): n_2 =
    p_2.c(PropertyReference1Impl(owner, name, signature, flags))

// Appends the value in hex to the builder and logs the result.
fun t(value: Int, builder: StringBuilder, tag: String) {
    com.kwad.sdk.core.d.c_2.d(tag, builder.append(Integer.toHexString(value)).toString())
}

fun u(firstValue: Int, map: HashMap<String, Int>, firstKey: String, secondValue: Int, secondKey: String, thirdValue: Int, thirdKey: String, fourthValue: Int, fourthKey: String) {
    // If keys repeat, later values overwrite earlier ones.
    map.put(firstKey, firstValue)
    map.put(secondKey, secondValue)
    map.put(thirdKey, thirdValue)
    map.put(fourthKey, fourthValue)
}

// Records the elapsed time between the two timestamps.
fun v(endTime: Long, startTime: Long, procedure: IProcedure, name: String) {
    // The result is negative if the timestamps are passed in the wrong order.
    procedure.addProperty(name, endTime - startTime)
}

fun w(exception: Exception, builder: StringBuilder, tag: String) {
    // A null message is appended as "null". The builder keeps the appended text after the call.
    HMSLog.e(tag, builder.append(exception.message).toString())
}

fun x(prefix: String, value: Int, tag: String) {
    HMSLog.i(tag, "$prefix$value")
}

fun y(first: String, second: String, tag: String) {
    com.kwad.sdk.core.d.c_2.d(tag, first + second)
}

fun z(prefix: String, throwable: Throwable, tag: String) {
    Log.e(tag, "$prefix$throwable")
}
