/*
 * Runs an account-cancellation check: a verification code is sent to the phone number from the
 * fragment arguments, and the typed code is then checked against the server with the "cancel"
 * purpose. A successful send disables the get-code button and starts a countdown job that rewrites
 * the button each tick, then re-enables it when the countdown reaches zero. A successful check
 * opens AccountDestoryFragment through ImageLoader.startFragment. The submit button stays in step
 * with the code field through updateSubmitState. An Account.refresh event closes the host
 * activity.
 */
package com.brirarix.reader.ui.setting

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.brirarix.bigger.R
import com.brirarix.commons.tools.flow.countDownFlow
import com.brirarix.commons.tools.flow.collectWithLifecycle
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.databinding.FragmentDestoryCheckBinding
import com.brirarix.reader.event.BriraRixEvents
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.base.BaseFragment
import com.xiaomi.push.AppHelpers
import com.brirarix.commons.tools.os.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import repository.RepositoryProvider
import app.ui.util.setInsetsCallback
import app.ui.util.setDebouncedClickListener
import app.ui.util.showKeyboardWhenFocused
import image.ImageLoader

class AccountDestroyCheckFragment : BaseFragment(R.layout.fragment_destory_check) {

    private val binding by viewBinding(FragmentDestoryCheckBinding::bind)
    /**
     * Holds the running countdown so that a second successful send can cancel it, and two
     * countdowns never write to the same button.
     */
    private var captchaJob: Job? = null

    /**
     * A Failure result is dropped without any UI change, so the user stays on this screen with the
     * typed code still in place.
     */
    fun checkCancelPhone(phone: String) {
        // Whitespace is trimmed before sending, so " 1234 " is sent as "1234"; a null Editable
        // becomes an empty code.
        val code = binding.editTextCodeView.text?.trim()?.toString() ?: ""
        viewLifecycleOwner.lifecycleScope.launch {
            when (val result =
                RepositoryProvider.userApi().verifyCode(phone, code, "cancel")) {
                is HttpResult.Success -> {
                    ImageLoader.startFragment(
                        requireContext(),
                        AccountDestoryFragment::class.java.name,
                        BaseActivity.createWhiteThemeBundle(),
                        null,
                    )
                }

                is HttpResult.Failure -> {}
            }
        }
    }

    /**
     * Whitespace-only input counts as empty, so "   " keeps the submit button disabled.
     */
    internal fun updateSubmitState() {
        val isEmpty = (binding.editTextCodeView.text?.trim()?.toString() ?: "").isEmpty()
        binding.checkView.isEnabled = !isEmpty
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the caller did not put a "bundle_text" string in the arguments.
        val phoneNumber = requireNotNull(requireArguments().getString("bundle_text"))

        StatusBarUtil.setStatusBar(requireActivity().window, lightStatusBar = !AppHelpers.isNightMode(resources))
        // Pads only the top layout by the status-bar height. Using the insets that ignore
        // visibility keeps the padding when the bar is hidden.
        setInsetsCallback(binding.root) { _, windowInsets ->
            binding.topLayout.updatePadding(
                top = windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top
            )
        }
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        binding.getCodeView.setDebouncedClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                when (val result = RepositoryProvider.userApi().sendVerification(phoneNumber, "cancel")) {
                    is HttpResult.Success -> {
                        // Disabled straight away so the user cannot trigger another send before
                        // the first countdown tick arrives.
                        binding.getCodeView.isEnabled = false
                        captchaJob?.cancel()
                        // launchWhenStarted pauses collection while the view is below STARTED, so
                        // the label does not update in the background.
                        captchaJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                            countDownFlow(60L)
                                .flowOn(Dispatchers.Main)
                                .catch {
                                    binding.getCodeView.isEnabled = true
                                    binding.getCodeView.text = "重新获取验证码"
                                }.collect { time ->
                                    if (time == 0L) {
                                        binding.getCodeView.isEnabled = true
                                        binding.getCodeView.text = "重新获取验证码"
                                    } else {
                                        val builder = SpannableStringBuilder()

                                        // 剩余秒数，后接灰色提示文字
                                        val part1 = "${time}s"
                                        builder.append(part1)

                                        val color = ContextCompat.getColor(
                                            binding.getCodeView.context,
                                            R.color.theme_text_40
                                        )
                                        val mSpan = ForegroundColorSpan(color)
                                        // start is the length of the seconds part. For "42s" it is
                                        // 3, so the colour covers only the appended hint text.
                                        val start = builder.length
                                        builder.append(" 后重新获取")
                                        builder.setSpan(mSpan, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                                        // Copies the builder into an immutable spanned text before
                                        // it is set on the button.
                                        val finalSpannable = SpannedString(builder)

                                        binding.getCodeView.text = finalSpannable
                                        binding.getCodeView.isEnabled = false
                                    }
                                }
                        }
                    }

                    is HttpResult.Failure -> {
                        // A failed send re-enables the button so the user can retry at once.
                        binding.getCodeView.isEnabled = true
                        binding.getCodeView.text = "重新获取验证码"
                    }
                }
            }
        }
        binding.checkView.setOnClickListener {
            checkCancelPhone(phoneNumber)
        }
        binding.editTextCodeView.apply {
            requestFocus()
            showKeyboardWhenFocused(this, requireActivity().window)
            doAfterTextChanged {
                updateSubmitState()
            }
        }

        // Collects while the view lifecycle is at least CREATED, and finishes the activity on any
        // refresh emission.
        BriraRixEvents.Account.refresh.collectWithLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
        ) {
            requireActivity().finish()
        }
        binding.phoneView.text = phoneNumber
        // Sets the initial enabled state, because doAfterTextChanged only fires after the first
        // edit.
        updateSubmitState()
    }

    companion object
}
