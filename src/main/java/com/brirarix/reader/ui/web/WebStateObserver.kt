/*
 * Forwards bus values to the web page. In mode 0 the value must be a String or null, and the page
 * gets a "refresh" event. In any other mode the value must be an account or null, and the page URL
 * is loaded again with the current user and token.
 */
package com.brirarix.reader.ui.web

import androidx.lifecycle.Observer
import com.brirarix.reader.model.profile.UserAccountBean
import com.xiaomi.push.AppUtils

class WebStateObserver(
    private val fragment: WebViewFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(stateChanged: Any?) {
        when (type) {
            0 -> {
                val status = stateChanged as String?
                AppUtils.logInfo("Web", "Vip 状态改变 : $status")
                WebTaskInterface.onTaskFinished(fragment.webView, "refresh", "")
            }
            else -> {
                val account = stateChanged as UserAccountBean?
                AppUtils.logInfo("Web", "登陆状态改变 : $account")
                fragment.loadData()
            }
        }
    }
}
