package com.xiaomi.push

import org.xmlpull.v1.XmlPullParser

/** Reads packet parts from a parser positioned on their start tag. */
object PacketParserUtils {

    /** Reads the element at the parser, with its attributes, text and children, back as XML text. */
    fun readElementXml(parser: XmlPullParser): String {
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
    fun readMessage(parser: XmlPullParser): Packet {
        val message = Packet()
        message.packetId = parser.getAttributeValue("", "id")
        message.recipient = parser.getAttributeValue("", "to")
        message.sender = parser.getAttributeValue("", "from")
        message.channelId = parser.getAttributeValue("", "chid")
        val depth = parser.depth
        while (true) {
            val event = parser.next()
            if (event == XmlPullParser.START_TAG) {
                if (parser.name == "error") message.error = readError(parser) else message.childElements.add(readElementXml(parser))
            } else if (event == XmlPullParser.END_DOCUMENT ||
                (event == XmlPullParser.END_TAG && parser.depth == depth)) {
                return message
            }
        }
    }

    /** Reads an error element: its code and type attributes and the name of its first child. */
    fun readError(parser: XmlPullParser): PacketError {
        val error = PacketError()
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
