/*
 * For each value the flow emits, logs it and then, on the main thread, runs a script in the
 * fragment's WebView that tells the page to refresh.
 */
package com.brirarix.reader.ui.web

import com.brirarix.commons.tools.os.AppScope
import com.xiaomi.push.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class VipStateCollector<T>(val fragment: WebViewFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        AppUtils.logInfo("Web", "Vip 状态改变 : $value")
        // The WebView is read once here, before the launch, so the script runs on the view that
        // was current when the value arrived.
        val webView = fragment.webView
        // Tell the page to refresh once the VIP state changes
        AppScope.launch(Dispatchers.Main) {
            webView.evaluateJavascript(
                "javascript:WebTaskInterfaceOnTaskFinished(\"refresh\",\"\")",
                null,
            )
        }
    }
}
