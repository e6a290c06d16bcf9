package com.xiaomi.push

/** A query packet; [l] is its type, [m] its attributes. */
open class x3_2 : z3_2() {
    var l: a_2 = a_2.b
    val m: MutableMap<String, String> = HashMap()

    /** Query types by their attribute text: b get, c set, d result, e error. */
    enum class a_2(val text: String) {
        b("get"), c("set"), d("result"), e("error");

        companion object {
            /** The type named by [text], or null when the text names none. */
            fun a(text: String?): a_2? = entries.firstOrNull { it.text == text?.lowercase() }
        }
    }
}
