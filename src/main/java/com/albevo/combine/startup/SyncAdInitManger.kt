/*
 * Runs performStart and passes its result to every callback queued while it runs. startSdk answers
 * at once when ready, only queues when already initialed, and otherwise queues the caller and
 * starts. The start result is moved to the main thread, sent to each queued callback, and then the
 * queue is emptied. Exceptions are logged, not thrown.
 */
package com.albevo.combine.startup

import com.albevo.combine.utils.CombineLog

/**
 * 广告加载器的初始化
 */
abstract class SyncAdInitManger(
    sourceType: String,
) : AdInitManagerBase(sourceType) {

    final override fun initSdk() {
        // A failure here is only logged; queued callbacks are not answered.
        runCatching {
            // Nothing here sets initialed, so whether a second call starts again depends on what
            // performStart does.
            if (!initialed) {
                runTimed {
                    performStart { isReady, _ ->
                        runOnMainThread {
                            for (callback in pendingCallbacks) {
                                log("dispatch ready callback")
                                // The start's message is dropped and an empty one is passed.
                                callback(isReady, "")
                            }
                            pendingCallbacks.clear()
                        }
                    }
                }
            }
        }.onFailure {
            CombineLog.logError("start sdk error:${it.message}")
        }
    }

    final override fun startSdk(adReadyCallback: (Boolean, String) -> Unit) {
        var answered = false
        runCatching {
            if (isReady()) {
                log("is ready invoke callback")
                // Set before the callback runs, so if the callback throws, onFailure does not call
                // it a second time.
                answered = true
                adReadyCallback(true, "")
            } else if (initialed) {
                log("is initial add callback")
                pendingCallbacks.add(adReadyCallback)
                answered = true
            } else {
                // The first caller waits for the start result like the later ones.
                pendingCallbacks.add(adReadyCallback)
                answered = true
                runTimed {
                    // When the result arrives on the main thread, dispatch runs before
                    // performStart returns and the queue is already empty, so a later exception
                    // gives no second answer.
                    performStart { isStarted, errorMsg ->
                        runOnMainThread {
                            for (item in pendingCallbacks) {
                                log("dispatch ready callback")
                                item(isStarted, errorMsg)
                            }
                            pendingCallbacks.clear()
                        }
                    }
                }
            }
        }.onFailure {
            // After an exception a caller not yet answered, or still queued (then taken off the
            // queue), gets one answer: the current readiness with an empty message.
            if (!answered || pendingCallbacks.remove(adReadyCallback)) adReadyCallback(isReady(), "")
            // Logged after the caller has been answered, whether the exception came from
            // performStart or from the readiness checks.
            CombineLog.logError("start sdk error:${it.message}")
        }
    }

}
