package com.xiaomi.push

import org.xmlpull.v1.XmlPullParser

/** Reads packet parts from a parser positioned on their start tag. */
object i4_2 {

    /** Reads the element at the parser, with its attributes, text and children, back as XML text. */
    fun a(parser: XmlPullParser): String {
        val depth = parser.depth
        val xml = StringBuilder()
        var event = parser.eventType
        while (true) {
            when (event) {
                XmlPullParser.START_TAG -> {
                    xml.append('<').append(parser.name)
                    for (i in 0 until parser.attributeCount) {
                        xml.append(' ').append(parser.getAttributeName(i)).append("=\"")
                            .append(escape(parser.getAttributeValue(i))).append('"')
                    }
                    xml.append('>')
                }
                XmlPullParser.TEXT -> xml.append(escape(parser.text))
                XmlPullParser.END_TAG -> {
                    xml.append("</").append(parser.name).append('>')
                    if (parser.depth == depth) return xml.toString()
                }
                XmlPullParser.END_DOCUMENT -> return xml.toString()
            }
            event = parser.next()
        }
    }

    /** Reads a message element: its id, to, from and chid attributes, its error and its children. */
    fun b(parser: XmlPullParser): z3_2 {
        val message = z3_2()
        message.a = parser.getAttributeValue("", "id")
        message.b = parser.getAttributeValue("", "to")
        message.c = parser.getAttributeValue("", "from")
        message.d = parser.getAttributeValue("", "chid")
        val depth = parser.depth
        while (true) {
            val event = parser.next()
            if (event == XmlPullParser.START_TAG) {
                if (parser.name == "error") message.h = c(parser) else message.f.add(a(parser))
            } else if (event == XmlPullParser.END_DOCUMENT ||
                (event == XmlPullParser.END_TAG && parser.depth == depth)) {
                return message
            }
        }
    }

    /** Reads an error element: its code and type attributes and the name of its first child. */
    fun c(parser: XmlPullParser): c4_2 {
        val error = c4_2()
        error.code = parser.getAttributeValue("", "code")
        error.type = parser.getAttributeValue("", "type")
        val depth = parser.depth
        while (true) {
            val event = parser.next()
            if (event == XmlPullParser.START_TAG && error.condition == null) {
                error.condition = parser.name
            } else if (event == XmlPullParser.END_DOCUMENT ||
                (event == XmlPullParser.END_TAG && parser.depth == depth)) {
                return error
            }
        }
    }

    private fun escape(s: String?): String? =
        s?.replace("&", "&amp;")?.replace("<", "&lt;")?.replace(">", "&gt;")
            ?.replace("\"", "&quot;")?.replace("'", "&apos;")
}
