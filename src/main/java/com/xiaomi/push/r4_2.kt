package com.xiaomi.push

/** A mixed feed ad ([o]) with the exposure listener its show, click and render events go to ([p]). */
open class r4_2 {
    @JvmField
    var o: Any? = null

    @JvmField
    var p: Any? = null
}
