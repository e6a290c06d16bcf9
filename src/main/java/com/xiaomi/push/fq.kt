package com.xiaomi.push

/** A presence packet of type [type]: status text [m], mode [o] and priority. */
class fq(val type: b_2) : z3_2() {
    var m: String? = null
    var o: a_2? = null
    var priority = 0
        private set

    /** Sets the priority; it must lie in -128..128. */
    fun g(priority: Int) {
        require(priority in -128..128) { "Priority value $priority is not valid" }
        this.priority = priority
    }

    /** Presence types, named as the type attribute gives them. */
    enum class b_2 { available, unavailable, subscribe, subscribed, unsubscribe, unsubscribed, error, probe }

    /** Presence modes, named as the show element gives them. */
    enum class a_2 { chat, available, away, xa, dnd }
}
