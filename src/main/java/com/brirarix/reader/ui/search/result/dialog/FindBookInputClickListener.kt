/*
 * Handles the clicks of both buttons in the find-book input dialog. The mode it is built with
 * picks the behaviour. It reads the typed text straight from the fragment's public binding.
 */
package com.brirarix.reader.ui.search.result.dialog

import android.view.View
import toast.ToastUtil

class FindBookInputClickListener(
    private val fragment: FindBookInputDialogFragment,
    private val mode: Int
) : View.OnClickListener {
    // mode 0 submits the input, any other mode closes the dialog
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Trimming first means input made only of spaces counts as empty. A null editable
                // also gives an empty string, so the prompt toast shows.
                val text = fragment.binding.editTextNameView.text?.trim()?.toString() ?: ""
                if (text.isEmpty()) {
                    ToastUtil.show("请填写书籍相关信息")
                } else {
                    ToastUtil.show("提交成功")
                    // dismissAllowingStateLoss does not throw if the click arrives after the
                    // host's state has been saved.
                    fragment.dismissAllowingStateLoss()
                }
            }

            else -> {
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
