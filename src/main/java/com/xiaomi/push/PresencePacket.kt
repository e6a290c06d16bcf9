package com.xiaomi.push

/** A presence packet of type [type]: status text [status], mode [mode] and priority. */
class PresencePacket(val type: Type) : Packet() {
    var status: String? = null
    var mode: Mode? = null
    var priority = 0
        private set

    /** Sets the priority; it must lie in -128..128. */
    fun updatePriority(priority: Int) {
        require(priority in -128..128) { "Priority value $priority is not valid" }
        this.priority = priority
    }

    /** Presence types, named as the type attribute gives them. */
    enum class Type { available, unavailable, subscribe, subscribed, unsubscribe, unsubscribed, error, probe }

    /** Presence modes, named as the show element gives them. */
    enum class Mode { chat, available, away, xa, dnd }
}
