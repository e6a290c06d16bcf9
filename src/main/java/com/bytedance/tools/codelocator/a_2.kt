package com.bytedance.tools.codelocator

/**
 * The app's merged deferred task, posted on the app handler; [code] 2 runs just after a reader
 * screen is gone and asks the runtime to reclaim the memory the closed book held.
 */
class a_2(private val code: Int) : Runnable {
    override fun run() {
        when (code) {
            else -> Runtime.getRuntime().gc()
        }
    }
}
