package com.xiaomi.push

/** The push connection packets are sent on. */
interface k3_2 {
    /** Sends [packet]. */
    fun m(packet: z3_2)
}
