package com.xiaomi.push

/** The push connection packets are sent on. */
interface PacketConnection {
    /** Sends [packet]. */
    fun sendPacket(packet: Packet)
}
