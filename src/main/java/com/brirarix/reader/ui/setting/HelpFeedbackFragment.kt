/*
 * Lets the user send feedback text together with a contact phone number. Every edit to either
 * field reruns updateSubmitState, which enables the submit button only when both fields are
 * non-blank and the space-stripped number passes the format regex. Tapping submit launches
 * submitFeedback in the lifecycle scope. It posts both values through the user API, then closes
 * the activity on success or shows a toast on failure.
 */
package com.brirarix.reader.ui.setting

import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.databinding.FragmentHelpFeedbackBinding
import com.brirarix.reader.ui.base.BaseFragment
import com.xiaomi.push.AppHelpers
import com.brirarix.commons.tools.os.viewBinding
import kotlinx.coroutines.launch
import repository.RepositoryProvider
import toast.ToastUtil
import app.ui.util.setInsetsCallback

/**
 * 帮助与反馈
 * */
class HelpFeedbackFragment : BaseFragment(R.layout.fragment_help_feedback) {

    internal val binding by viewBinding(FragmentHelpFeedbackBinding::bind)
    /**
     * Trims the input, then removes inner spaces, so "138 0013 8000" becomes "13800138000". Blank
     * input gives an empty string.
     */
    private fun getPhoneNumber() =
        binding.editPhoneView.text?.trim()?.toString().orEmpty().let {
            if (it.isNotEmpty()) it.replace(" ", "") else it
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtil.setStatusBar(
            requireActivity().window,
            Color.TRANSPARENT,
            !AppHelpers.isNightMode(resources),
            11
        )
        // getInsets reports zero while the status bar is hidden, so in that case the top padding
        // collapses.
        setInsetsCallback(binding.root) { _, windowInsetsCompat ->
            binding.topLayout.updatePadding(
                top = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()).top
            )
        }
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        binding.submitView.setOnClickListener {
            lifecycleScope.launch {
                submitFeedback()
            }
        }
        binding.editTextView.run {
            requestFocus()
            filters = arrayOf(InputFilter.LengthFilter(200))
            addTextChangedListener {
                updateSubmitState()
            }
            addTextChangedListener(HelpFeedbackCounterWatcher(this@HelpFeedbackFragment))
        }
        binding.editPhoneView.addTextChangedListener {
            updateSubmitState()
        }
        // Runs once before any typing, so the button starts disabled while the fields are empty.
        updateSubmitState()
    }

    internal suspend fun submitFeedback() {
        val entity = RepositoryProvider.userApi().reportIssue(
            phone = getPhoneNumber(),
            content = binding.editTextView.text?.trim()?.toString().orEmpty()
        )

        // Any other HttpResult variant is ignored and leaves the screen unchanged.
        when (entity) {
            is HttpResult.Success -> {
                ToastUtil.show("提交成功")
                requireActivity().finish()
            }

            is HttpResult.Failure -> {
                ToastUtil.show("提交失败")
            }

            else -> Unit
        }

    }

    internal fun updateSubmitState() {
        val isEmpty = binding.editTextView.text?.trim()?.toString().orEmpty().isEmpty()
        val isMobileEmpty = binding.editPhoneView.text?.trim()?.toString().orEmpty().isEmpty()
        // matches() needs the whole string to fit one branch: a 1 followed by 10 digits (11 in
        // total), or a + followed by 8 to 19 digits. For example, "+12345678" passes and "1234"
        // fails.
        val phoneNumberCheck = getPhoneNumber().matches(Regex("^[1]\\d{10}|[+]\\d{8,19}$"))
        binding.submitView.isEnabled = !isEmpty && !isMobileEmpty && phoneNumberCheck
    }

    companion object
}
