package com.xiaomi.push

/** An error element of a packet: its code and type attributes and its condition. */
class PacketError {
    var code: String? = null
    var type: String? = null
    var condition: String? = null
}
