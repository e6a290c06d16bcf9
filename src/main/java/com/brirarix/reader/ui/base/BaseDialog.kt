package com.brirarix.reader.ui.base

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog

/** The app's dialog: cancelling, dimming and input mode come from [createConfig]. */
open class BaseDialog(context: Context, @StyleRes theme: Int) : AppCompatDialog(context, theme) {

    /** How the dialog behaves: [isInputMode] fills the screen for an input page. */
    class DialogConfig {
        var isInputMode = false
        var cancelable = false
        var dimAmount = 0.6f
    }

    open fun createConfig(): DialogConfig = DialogConfig()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = createConfig()
        setCancelable(config.cancelable)
        setCanceledOnTouchOutside(config.cancelable)
        window?.apply {
            setDimAmount(config.dimAmount)
            if (config.isInputMode) {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }
}
