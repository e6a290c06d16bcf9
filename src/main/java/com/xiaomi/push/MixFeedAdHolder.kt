package com.xiaomi.push

/**
 * A mixed feed ad ([ad]) with the exposure listener its show, click and render events go to
 * ([exposureListener]).
 */
open class MixFeedAdHolder {
    @JvmField
    var ad: Any? = null

    @JvmField
    var exposureListener: Any? = null
}
