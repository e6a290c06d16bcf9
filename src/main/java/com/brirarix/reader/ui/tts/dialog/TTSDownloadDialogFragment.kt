/*
 * Shows a cancelable dialog with a close button and two option buttons. Each button is wired to a
 * TTSDownloadClickListener tagged with its own code, and the VIP button is hidden when the
 * config's vipSwitch equals 1.
 */
package com.brirarix.reader.ui.tts.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import com.brirarix.bigger.R
import com.brirarix.reader.config.AppConfigManager
import com.brirarix.reader.databinding.DialogTtsDownloadBinding
import com.brirarix.reader.ui.base.BaseDialog
import com.brirarix.reader.ui.base.BaseDialogFragment
import com.brirarix.commons.tools.os.viewBinding

class TTSDownloadDialogFragment : BaseDialogFragment(R.layout.dialog_tts_download) {

    private val binding by viewBinding(DialogTtsDownloadBinding::bind)

    override fun createDialogConfig(): BaseDialog.DialogConfig {
        return BaseDialog.DialogConfig().apply {
            cancelable = true
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            closeView.setOnClickListener(TTSDownloadClickListener(this@TTSDownloadDialogFragment, 0))
            with(openVipButton) {
                setOnClickListener(TTSDownloadClickListener(this@TTSDownloadDialogFragment, 1))
                // A null config makes this comparison false, so the button stays visible.
                isGone = AppConfigManager.config?.vipSwitch == 1
            }
            openVideoButton.setOnClickListener(TTSDownloadClickListener(this@TTSDownloadDialogFragment, 2))
            // The tip text is fixed here rather than taken from config, which is why the lint
            // check is suppressed above.
            tipsView.text = "仅0.9元"
        }
    }
}
