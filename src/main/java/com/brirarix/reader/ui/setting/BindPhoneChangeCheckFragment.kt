/*
 * Verifies that the user still controls the phone number on record before they can change it. The
 * number arrives as the "bundle_text" argument. It is shown masked, used to request a code, and
 * sent along with the typed code for checking. A successful code request starts a 60-step
 * countdown on the button, kept in captchaJob so that a later request cancels the earlier one. A
 * successful check opens BindPhoneChangeFragment, and an account refresh event finishes the host
 * activity.
 */
package com.brirarix.reader.ui.setting

import account.UserSession
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import repository.RepositoryProvider
import com.brirarix.bigger.R
import com.brirarix.commons.tools.flow.collectWithLifecycle
import com.brirarix.commons.tools.flow.countDownFlow
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.databinding.FragmentBindPhoneChangeCheckBinding
import com.brirarix.reader.event.BriraRixEvents
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.base.BaseFragment
import com.xiaomi.push.AppHelpers
import app.ui.util.setDebouncedClickListener
import app.ui.util.setInsetsCallback
import app.ui.util.showKeyboardWhenFocused
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import params.RequestParams
import toast.ToastUtil
import image.ImageLoader
import com.brirarix.commons.tools.os.viewBinding

class BindPhoneChangeCheckFragment : BaseFragment(R.layout.fragment_bind_phone_change_check) {

    /**
     * Only valid while the fragment's view exists, which is why the coroutines below run in
     * viewLifecycleOwner's scope rather than the fragment's.
     */
    val binding: FragmentBindPhoneChangeCheckBinding by viewBinding(FragmentBindPhoneChangeCheckBinding::bind)

    /**
     * Null until the first code is sent successfully; a later send cancels the previous countdown
     * so that two countdowns never write to the button.
     */
    var captchaJob: Job? = null

    /**
     * Checks the typed code for [phone] (the number on record); a match opens the new-number
     * screen.
     */
    fun checkPhone(phone: String) {
        // When logged out, nothing is sent and no message is shown; a null account sends an empty
        // token.
        if (UserSession.isLoggedIn()) {
            val session = RequestParams.params
            session["token"] = UserSession.account?.token ?: ""
            session["phone"] = phone
            // The code is trimmed before sending, and an empty string is sent when the text is
            // null.
            session["code"] = binding.editTextCodeView.text?.trim()?.toString() ?: ""
            // The request is cancelled if the view is destroyed before the response arrives, so
            // the binding is never touched after that.
            viewLifecycleOwner.lifecycleScope.launch {
                val result = RepositoryProvider.userApi().checkBindPhone(session)
                // A result that is neither Success nor Failure leaves the screen unchanged.
                if (result is HttpResult.Success) {
                    val args = BaseActivity.createDefaultBundle()
                    ImageLoader.startFragment(
                        requireContext(),
                        BindPhoneChangeFragment::class.java.name,
                        args,
                        null,
                    )
                } else if (result is HttpResult.Failure) {
                    ToastUtil.show(result.message)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws IllegalStateException when there are no arguments, and
        // requireNotNull throws IllegalArgumentException when the string is absent.
        val text = requireNotNull(requireArguments().getString("bundle_text"))
        StatusBarUtil.setStatusBar(requireActivity().window, Color.TRANSPARENT, !AppHelpers.isNightMode(resources), 11)
        // The status bar is transparent, so topLayout's top padding follows the status-bar inset
        // to keep its content below it.
        setInsetsCallback(binding.rootLayout) { _, windowInsets ->
            val topLayout = binding.topLayout
            val top = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            topLayout.setPadding(topLayout.paddingLeft, top, topLayout.paddingRight, topLayout.paddingBottom)
        }
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding.getCodeView.setDebouncedClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                val result = RepositoryProvider.userApi().sendVerification(text, "bind_check")
                if (result is HttpResult.Success) {
                    // The button is disabled only after the server accepts the send; a Failure
                    // leaves it enabled with the retry label.
                    binding.getCodeView.isEnabled = false
                    captchaJob?.cancel()
                    // launchWhenStarted suspends this block while the view is below STARTED, so
                    // the countdown is not drawn to a stopped screen.
                    captchaJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                        // The countdown is produced on IO; if the flow throws, catch re-enables
                        // the button and restores the retry label.
                        countDownFlow(60L).flowOn(Dispatchers.IO).catch {
                            binding.getCodeView.isEnabled = true
                            binding.getCodeView.text = "重新获取验证码"
                        }.collect { counter ->
                            if (counter == 0L) {
                                binding.getCodeView.isEnabled = true
                                binding.getCodeView.text = "重新获取验证码"
                            } else {
                                // For example, a counter of 42 shows "42s" followed by the suffix
                                // in the theme_text_40 color.
                                binding.getCodeView.text = buildSpannedString {
                                    append("${counter}s")
                                    color(
                                        ContextCompat.getColor(binding.getCodeView.context, R.color.theme_text_40),
                                    ) {
                                        append(" 后重新获取")
                                    }
                                }
                                binding.getCodeView.isEnabled = false
                            }
                        }
                    }
                } else if (result is HttpResult.Failure) {
                    binding.getCodeView.isEnabled = true
                    binding.getCodeView.text = "重新获取验证码"
                }
            }
        }
        // The check sends the unmasked number from the arguments, not the masked text shown in
        // phoneView.
        binding.checkView.setOnClickListener {
            checkPhone(text)
        }
        // Mask the middle four digits of an 11-digit phone number for display
        var phoneText = text
        // For example, "13812345678" is shown as "138 **** 5678"; numbers of any other length are
        // shown unchanged.
        if (text.length == 11) {
            phoneText = text.substring(0, 3) + " **** " + text.substring(7)
        }
        binding.phoneView.text = phoneText
        binding.editTextCodeView.run {
            // The code field takes focus and the keyboard opens, so the user can type immediately.
            requestFocus()
            showKeyboardWhenFocused(this, requireActivity().window)
        }
        binding.editTextCodeView.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The button state is recomputed on every edit, including deletions.
                updateConfirmButton()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Any emission closes the whole host activity, not just this fragment.
        BriraRixEvents.Account.refresh.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED) {
            activity?.finish()
        }
        // This sets the initial state, disabling the button while the field starts empty.
        updateConfirmButton()
    }

    fun updateConfirmButton() {
        // Whitespace-only or null text counts as empty, matching the trimmed code that checkPhone
        // sends.
        val isEmpty = binding.editTextCodeView.text?.trim()?.isEmpty() ?: true
        binding.checkView.isEnabled = !isEmpty
    }

    companion object
}
