/*
 * Holds a WeChat API handle and whether it has been registered.
 */
package com.brirarix.reader.ui.login

import com.tencent.mm.opensdk.openapi.IWXAPI

class WechatState {
    var api: IWXAPI? = null
    var registered = false
}
