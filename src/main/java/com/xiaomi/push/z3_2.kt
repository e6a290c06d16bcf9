package com.xiaomi.push

/**
 * A packet read from the push stream: id [a], recipient [b], sender [c], channel id [d], the child
 * elements it carries [f], and its error [h].
 */
open class z3_2 {
    var a: String? = null
    var b: String? = null
    var c: String? = null
    var d: String? = null
    val f: MutableList<String> = ArrayList()
    var h: c4_2? = null
}
