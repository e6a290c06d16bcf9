package com.xiaomi.push

/**
 * A packet read from the push stream: id [packetId], recipient [recipient], sender [sender], channel
 * id [channelId], the child elements it carries [childElements], and its error [error].
 */
open class Packet {
    var packetId: String? = null
    var recipient: String? = null
    var sender: String? = null
    var channelId: String? = null
    val childElements: MutableList<String> = ArrayList()
    var error: PacketError? = null
}
