/*
 * Runs a phone-rebinding form: edits to the code field call updateBindPhoneState, which enables
 * the confirm button only when the phone matches the accepted pattern and a code is present. The
 * get-code button sends a verification request for the space-stripped phone and, on success, runs
 * a countdown that keeps the button disabled and shows the remaining seconds. The confirm button
 * needs the privacy checkbox activated before bindWithPhoneCode posts phone, code and session
 * token. Otherwise the listener is told the agreement is unchecked. initViews must run first,
 * because it sets the binding and lifecycleOwner that every other method reads.
 */
package com.brirarix.reader.ui.setting.component

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui.util.setDebouncedClickListener
import com.brirarix.bigger.R
import com.brirarix.commons.tools.flow.countDownFlow
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.databinding.IncludePhoneLoginLayoutBinding
import com.brirarix.reader.ui.base.BaseContract
import com.taobao.tao.log.TLog
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import repository.RepositoryProvider
import account.UserSession
import com.brirarix.reader.BuildConfig
import params.RequestParams

class BindPhoneLayoutComponent(
    val listener: BindPhoneCallback,
) : BaseContract.ComponentBinding<IncludePhoneLoginLayoutBinding>() {

    /**
     * Read only by the phone field's focus listener; while it is true the clear button stays
     * hidden even when the field has text.
     */
    var isRequesting = false

    /**
     * Holds the running countdown so that a new successful code request cancels the old one first,
     * keeping two countdowns from writing to the same views.
     */
    var countdownJob: Job? = null

    /**
     * Assigned in initViews; any coroutine launch before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lifecycleOwner: LifecycleOwner

    fun bindWithPhoneCode() {
        lifecycleOwner.lifecycleScope.launch {
            // Shared request parameter map, filled in place
            val params = RequestParams.params
            params["phone"] = getPhone()
            params["code"] = binding.editTextCode.text?.trim()?.toString().orEmpty()
            // With no account or no token, an empty string is sent rather than a missing key.
            params["token"] = UserSession.account?.token ?: ""
            // Success is handed to the listener; Failure is only logged with its code and message,
            // and the form stays as it was.
            when (val result = RepositoryProvider.userApi().bindNewPhone(params)) {
                is HttpResult.Success -> listener.onBindSuccess()
                is HttpResult.Failure -> {
                    val message = "换绑失败: ${result.code} ${result.message}"
                    // The build flag picks TLog or android Log, with the same tag and message
                    // either way.
                    if (BuildConfig.INIT_HA) {
                        TLog.loge("LandingActivity", message, null as Throwable?)
                    } else {
                        Log.e("LandingActivity", message, null)
                    }
                }
            }
        }
    }

    fun updateBindPhoneState() {
        val noPhoneNumber = binding.editTextPhone.text?.trim()?.toString().orEmpty().isEmpty()
        val phone = getPhone()
        // Pattern.matches needs the whole string to match, so the anchors add nothing; accepted
        // are "1" plus exactly ten digits (eleven in all), or "+" plus 8 to 19 digits.
        val isVerifyPhone = Pattern.matches("^[1]\\d{10}|[+]\\d{8,19}$", phone)
        val noVerificationCode = binding.editTextCode.text?.trim()?.toString().orEmpty().isEmpty()
        // The confirm button is enabled only when all three conditions hold; an 11-digit number
        // with an empty code still leaves it disabled.
        val enable = !noPhoneNumber && !noVerificationCode && isVerifyPhone
        binding.loginView.isEnabled = enable
    }


    fun getPhone(): String {
        val phone = binding.editTextPhone.text?.trim()?.toString().orEmpty()
        // Spaces inside the number are removed, so digits typed in groups reduce to one digit run;
        // empty input comes back empty.
        return if (phone.isNotEmpty()) phone.replace(" ", "") else phone
    }

    fun initViews(binding: IncludePhoneLoginLayoutBinding, lifecycleOwner: LifecycleOwner) {
        // Stores the binding that getPhone, updateBindPhoneState and the listeners read through
        // the class property, so it must come before any of them can run.
        bind(binding, lifecycleOwner)
        this.lifecycleOwner = lifecycleOwner

        binding.loginView.setText("确定")
        binding.editTextPhone.apply {
            requestFocus()
            addTextChangedListener(PhoneNumberTextWatcher(this@BindPhoneLayoutComponent))
            // The clear button shows only while the phone field has focus, no request is flagged
            // and the trimmed text is not empty.
            setOnFocusChangeListener { _, hasFocus ->
                binding.btnClearText.run {
                    val st = this@apply.text?.trim()?.toString().orEmpty()
                    visibility = if (hasFocus && !isRequesting && st.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
        binding.editTextCode.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Every change to the code re-checks whether the confirm button may be enabled.
                override fun afterTextChanged(s: Editable?) {
                    updateBindPhoneState()
                }
            })
        }

        binding.loginView.setDebouncedClickListener {
            // isActivated serves as the checkbox state; it is flipped by the click listener below
            // and forced on by onPrivateRuleResult.
            if (!binding.privacyCheckbox.isActivated) {
                listener.onAgreementUnchecked()
                return@setDebouncedClickListener
            }
            bindWithPhoneCode()
        }
        binding.btnClearText.setOnClickListener {
            binding.editTextPhone.setText("")
        }
        binding.getCodeLayout.setDebouncedClickListener {
            // 判断有没有手机号
            if (getPhone().isEmpty()) return@setDebouncedClickListener
            // Focus moves to the code field before the request, so the user can type the code as
            // soon as it arrives.
            binding.editTextCode.requestFocus()
            val phone = getPhone()

            // 发送验证码
            lifecycleOwner.lifecycleScope.launch {
                when (val result = RepositoryProvider.userApi().sendVerification(phone, "bind_phone")) {
                    is HttpResult.Success -> {
                        val code = result.data["code"]

                        // The button is disabled only once the server accepts; the countdown or an
                        // error enables it again.
                        binding.getCodeLayout.isEnabled = false
                        countdownJob?.cancel()
                        // launchWhenStarted pauses collection while the lifecycle is below STARTED
                        // and resumes it afterwards; each value is shown as seconds left, and 0
                        // ends the wait.
                        countdownJob = lifecycleOwner.lifecycleScope.launchWhenStarted {
                            countDownFlow(60L).flowOn(Dispatchers.IO)
                                .catch {
                                    binding.getCodeLayout.isEnabled = true
                                    binding.getCodeView.text = "重新获取验证码"
                                }
                                .collect {
                                    if (it == 0L) {
                                        binding.getCodeLayout.isEnabled = true
                                        binding.getCodeView.text = "重新获取验证码"
                                    } else {
                                        val builder = SpannableStringBuilder()
                                        builder.append("${it}s")
                                        val colorSpan =
                                            ForegroundColorSpan(
                                                ContextCompat.getColor(
                                                    binding.getCodeView.context,
                                                    R.color.theme_text_40
                                                )
                                            )
                                        // The start is builder.length read before the append and
                                        // the end is read after it, so the color covers only "
                                        // 后重新获取"; at 42, "42s" has length 3 and the span is [3,
                                        // 9).
                                        builder.setSpan(
                                            colorSpan,
                                            builder.length,
                                            builder.append(" 后重新获取").length,
                                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                        val text = SpannedString(builder)
                                        binding.getCodeView.text = text
                                        binding.getCodeLayout.isEnabled = false
                                    }
                                }
                        }
                    }

                    is HttpResult.Failure -> {
                        // A failed request re-enables the button and shows the retry label.
                        binding.getCodeLayout.isEnabled = true
                        binding.getCodeView.text = "重新获取验证码"
                    }
                }
            }

        }
        binding.privacyCheckbox.setOnClickListener {
            it.isActivated = !it.isActivated
        }
        // A transparent highlight hides the tap flash, and LinkMovementMethod lets the spans in
        // the text receive taps.
        binding.privacyView.highlightColor = Color.TRANSPARENT
        binding.privacyView.movementMethod = LinkMovementMethod.getInstance()

        val builder = SpannableStringBuilder()
        builder.append("我已阅读并同意")
        val userAgreementSpan = UserAgreementSpan(
            this@BindPhoneLayoutComponent,
            ContextCompat.getColor(
                binding.privacyView.context,
                R.color.accent1_daynight
            )
        )
        // The same before/after length reading makes each span cover exactly its bracketed title
        // and nothing around it.
        builder.setSpan(
            userAgreementSpan,
            builder.length,
            builder.append("《隐私协议》").length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.append("和")
        val privacyPolicySpan = PrivacyPolicySpan(
            this@BindPhoneLayoutComponent,
            ContextCompat.getColor(
                binding.privacyView.context,
                R.color.accent1_daynight
            )
        )
        builder.setSpan(
            privacyPolicySpan,
            builder.length,
            builder.append("《用户协议》").length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val finalText = SpannedString(builder)
        binding.privacyView.text = finalText

        // Runs once at setup so the button starts disabled when the fields are empty or the number
        // is invalid.
        updateBindPhoneState()

        // The focus listener fires only on focus changes, so the clear button's first visibility
        // is set here from the current text.
        binding.btnClearText.visibility = if (
            binding.editTextPhone.text?.trim()?.toString().orEmpty().isNotEmpty()
        ) View.VISIBLE else View.GONE

    }

    /**
     * The privacy rule dialog was confirmed: the agreement counts as checked, and only the exact
     * "bind" type in [result] goes on to bind.
     */
    fun onPrivateRuleResult(result: Bundle) {
        // Setting it here means a later confirm tap passes the checkbox test without asking again.
        binding.privacyCheckbox.isActivated = true
        // A missing key is treated as an empty string, so no binding happens.
        if ((result.getString("bundle_type") ?: "") == "bind") {
            bindWithPhoneCode()
        }
    }

    /**
     * onBindSuccess is called after the server accepts the new phone, and onAgreementUnchecked
     * when confirm is tapped with the checkbox off.
     */
    interface BindPhoneCallback {

        fun onUserAgreementClick()
        fun onPrivacyPolicyClick()
        fun onAgreementUnchecked()
        fun onBindSuccess()
    }

}
