package com.xiaomi.push

/** A query packet; [type] is its type, [attributes] its attributes. */
open class QueryPacket : Packet() {
    var type: Type = Type.b
    val attributes: MutableMap<String, String> = HashMap()

    /** Query types by their attribute text: b get, c set, d result, e error. */
    enum class Type(val text: String) {
        b("get"), c("set"), d("result"), e("error");

        companion object {
            /** The type named by [text], or null when the text names none. */
            fun fromText(text: String?): Type? = entries.firstOrNull { it.text == text?.lowercase() }
        }
    }
}
