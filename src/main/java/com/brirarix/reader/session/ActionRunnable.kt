package com.brirarix.reader.session

import com.albevo.combine.kyad.report.BaseAdReporter

/** 按类型执行回调的 Runnable，部分类型交由广告 SDK 处理 */
class ActionRunnable(
    private val kind: Int,
    private val action: () -> Unit
) : Runnable {

    override fun run() {
        // Kind 4 hands the action to BaseAdReporter.runInBackground. Every other kind,
        // including unknown ones, runs it directly inside run().
        when (kind) {
            0 -> {
                action()
            }

            1 -> {
                action()
            }

            2 -> {
                action()
            }

            3 -> {
                action()
            }

            4 -> {
                BaseAdReporter.runInBackground(action)
            }

            5 -> {
                // The combine startup runs its tasks on the main thread, where this already runs.
                action()
            }

            6 -> {
                action()
            }

            7 -> {
                action()
            }

            8 -> {
                action()
            }

            9 -> {
                action()
            }

            10 -> {
                action()
            }

            11 -> {
                action()
            }

            12 -> {
                action()
            }

            13 -> {
                action()
            }

            else -> {
                action()
            }
        }
    }
}
