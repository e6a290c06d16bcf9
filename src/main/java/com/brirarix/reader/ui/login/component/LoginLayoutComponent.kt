/*
 * Runs the phone-number login form bound through IncludePhoneLoginLayoutBinding. initViews wires
 * every listener and must run first, because it binds the views and sets lifecycleOwner, which the
 * other methods need. As the user types, PhoneNumberWatcher regroups the phone digits with spaces
 * and places the cursor again. Both watchers and the privacy checkbox call updateLoginButtonState,
 * so the login button is enabled only when the phone matches and a code is entered. Sending a code
 * starts a countdown kept in captchaJob, and a successful login stores the account and reports
 * back through LoginLayoutCallback.
 */
package com.brirarix.reader.ui.login.component

import android.content.Context
import android.graphics.Color
import android.os.Vibrator
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brirarix.bigger.R
import com.brirarix.commons.tools.flow.countDownFlow
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.KMApplication
import com.brirarix.reader.databinding.IncludePhoneLoginLayoutBinding
import com.brirarix.reader.log.data.TrackBean
import com.brirarix.reader.log.data.TrackEventType
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.base.BaseContract
import com.taobao.tao.log.TLog
import app.ui.util.setDebouncedClickListener
import params.RequestParams
import app.prefs.KvStore
import toast.ToastUtil
import util.BookNavigator
import account.UserSession
import repository.RepositoryProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import java.util.regex.Pattern
import com.brirarix.reader.BuildConfig

/**
 * Receives the host's callback, which the agreement spans also get through this component, and is
 * told of success, agreement taps and a missing consent.
 */
class LoginLayoutComponent(
    internal val callback: LoginLayoutCallback,
) : BaseContract.ComponentBinding<IncludePhoneLoginLayoutBinding>() {

    interface LoginLayoutCallback {
        fun onLoginSuccess()
        fun onAgreementClick()
        fun onAgreementRequired()
        fun onClose()
    }

    /**
     * Null when the device reports no vibrator; LazyThreadSafetyMode.NONE does no locking, so the
     * first access must come from a single thread.
     */
    private val vibrator: Vibrator? by lazy(LazyThreadSafetyMode.NONE) {
        KMApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE).let { vibrator ->
            vibrator as Vibrator
            vibrator.takeIf(Vibrator::hasVibrator)
        }
    }

    internal var submitting = false

    /**
     * Holds the running countdown so that a second successful send can cancel it, leaving one
     * countdown writing the label.
     */
    private var  captchaJob : Job? = null
    private lateinit var lifecycleOwner: LifecycleOwner

    /**
     * bind runs before the listeners are attached, because the listeners and
     * updateLoginButtonState read binding.
     */
    fun initViews(binding: IncludePhoneLoginLayoutBinding, lifecycleOwner: LifecycleOwner) {
        bind(binding, lifecycleOwner)
        this.lifecycleOwner = lifecycleOwner
        binding.editTextPhone.requestFocus()

        binding.editTextPhone.addTextChangedListener(PhoneNumberWatcher())
        binding.editTextPhone.onFocusChangeListener = View.OnFocusChangeListener{ _, _ ->
            updateLoginButtonState()
        }

        binding.editTextCode.addTextChangedListener(ErrorResetWatcher())
        binding.loginView.setDebouncedClickListener {
            // The checkbox's activated state serves as its checked flag; ClickListener toggles it,
            // and without it the login request is never sent.
            if (!binding.privacyCheckbox.isActivated) {
                callback.onAgreementRequired()
                return@setDebouncedClickListener
            }
            loginWithPhoneCode()
        }
        binding.getCodeLayout.setDebouncedClickListener {
           // An empty phone field sends nothing; the number is taken without spaces, so "1381
           // 23456 78" is sent as "13812345678".
           if(getPhoneText().isEmpty()) return@setDebouncedClickListener
            binding.editTextCode.requestFocus()
            val phoneText = getPhoneText()
            lifecycleOwner.lifecycleScope.launch {
                val result = RepositoryProvider.userApi().sendVerification(phoneText, "login")
                if(result is HttpResult.Success){
                    // The response must be a map, or the cast throws inside the coroutine; the
                    // looked-up value is not kept.
                    val data = result.data as Map<*, *>
                    data["code"] as String?
                    binding.getCodeLayout.isEnabled = false
                    captchaJob?.cancel()
                    // launchWhenStarted pauses collection while the host is below STARTED, so the
                    // label is updated only while it is visible.
                    captchaJob = lifecycleOwner.lifecycleScope.launchWhenStarted {
                        countDownFlow(60L)
                            .flowOn(Dispatchers.IO)
                            .catch {
                                // If the countdown flow fails, the button and its retry label are
                                // restored, the same as when the count ends.
                                binding.getCodeLayout.isEnabled = true
                                binding.getCodeView.text = "重新获取验证码"
                            }
                            .collect{ count ->
                                if (count == 0L) {
                                    binding.getCodeLayout.isEnabled = true
                                    binding.getCodeView.text = "重新获取验证码"
                                    return@collect
                                }
                                val spannableStringBuilder = SpannableStringBuilder()
                                spannableStringBuilder.append("${count}s")
                                // The span start is the length read before the suffix is appended,
                                // and the end is read after it, so only the suffix is grey and the
                                // number keeps the default color.
                                spannableStringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(binding.getCodeView.context, R.color.theme_text_40)), spannableStringBuilder.length, spannableStringBuilder.append(" 后重新获取").length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                val spannedString = SpannedString(spannableStringBuilder)
                                binding.getCodeView.text = spannedString
                                binding.getCodeLayout.isEnabled = false

                            }
                    }
                }else if(result is HttpResult.Failure){
                    // On failure the button is enabled again, so the user can ask for a new code
                    // at once.
                    ToastUtil.show(result.message)
                    binding.getCodeLayout.isEnabled = true
                    binding.getCodeView.text = "重新获取验证码"
                }
            }
        }

        binding.btnClearText.setOnClickListener(ClickListener())
        binding.privacyCheckbox.setOnClickListener(ClickListener())

        // A transparent highlight stops the link press from painting a colored box behind the
        // tapped title.
        binding.privacyView.highlightColor = Color.TRANSPARENT

        binding.privacyView.movementMethod = LinkMovementMethod.getInstance()
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append("我已阅读并同意")
        // The same length-before, length-after trick places each span on one bracketed title only,
        // leaving the joining words unlinked.
        spannableStringBuilder.setSpan(AgreementSpan(this, ContextCompat.getColor(binding.privacyView.context, R.color.accent1_daynight)), spannableStringBuilder.length, spannableStringBuilder.append("《隐私协议》").length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append("和")
        spannableStringBuilder.setSpan(PrivacySpan(this, ContextCompat.getColor(binding.privacyView.context, R.color.accent1_daynight)), spannableStringBuilder.length, spannableStringBuilder.append("《用户协议》").length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val spannedString = SpannedString(spannableStringBuilder)
        binding.privacyView.text = spannedString

        updateLoginButtonState()
        // Sets the clear button to match any text already in the field, because the watcher only
        // runs on later edits.
        binding.btnClearText.visibility = if ((binding.editTextPhone.text?.trim()?.toString() ?: "").length > 0)  View.VISIBLE else View.GONE
    }

    internal fun updateLoginButtonState() {
        val phoneEmpty: Boolean = TextUtils.isEmpty(binding.editTextPhone.text?.trim())
        // Pattern.matches needs the whole string to match, so this accepts "1" plus ten digits,
        // such as 13812345678, or "+" plus 8 to 19 digits. It checks the spaceless text, so the
        // grouped form still matches.
        val phonePattern = Pattern.matches("^[1]\\d{10}|[+]\\d{8,19}$", getPhoneText())
        // Despite its name, this is true when the code field is empty.
        val isPassword: Boolean = TextUtils.isEmpty(binding.editTextCode.text?.trim())

        binding.loginView.isEnabled = !phoneEmpty && !isPassword && phonePattern
    }

    internal fun getPhoneText(): String {
        var phoneStr = binding.editTextPhone.text?.trim()?.toString() ?: ""
        if (phoneStr.isNotEmpty()) {
            phoneStr = phoneStr.replace(" ", "")
        }
        return phoneStr
    }

    /** 验证码登录 */
    internal fun loginWithPhoneCode() {
        // The request runs in the host's lifecycleScope, so it is cancelled if the host is
        // destroyed before the reply arrives.
        lifecycleOwner.lifecycleScope.launch {
            val paramMap = RequestParams.params
            paramMap.put("phone", getPhoneText())
            paramMap.put("code", binding.editTextCode.text?.trim()?.toString() ?: "")
            val result = RepositoryProvider.userApi().loginPhone(paramMap)
            if (result is HttpResult.Success) {
                UserSession.account = result.data
                // A successful login also records privacy consent, version 1, before the app runs
                // its consent-gated setup.
                KvStore.putInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 1)
                KMApplication.getInstance().initIfPrivacyConfirmed()
                TrackBean.logCommon(
                    TrackBean(
                        eventType = TrackEventType.LOGIN,
                        eventName = "login",
                        properties = mapOf("platform" to "phone")
                    )
                )
                callback.onLoginSuccess()
            } else if (result is HttpResult.Failure) {
                // The failure code and message go to the log and to tracking, while the user sees
                // only a generic toast.
                val errorMsg = "登录失败: ${result.code} ${result.message}"
                if (BuildConfig.INIT_HA) {
                    TLog.loge("LandingActivity", errorMsg, null as Throwable?)
                } else {
                    Log.e("LandingActivity", errorMsg,null)
                }
                ToastUtil.show("登录失败")
                BookNavigator.trackLogin("phone", "failed", result.code, result.message)
            }
        }
     }

    /**
     * One handler serves both the clear button and the checkbox and tells them apart by view id.
     */
    private inner class ClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            with(binding) {
                when (v.id) {
                    btnClearText.id -> {
                        // Clearing the field fires PhoneNumberWatcher, which hides this button
                        // again and refreshes the login button.
                        editTextPhone.text = null
                    }
                    privacyCheckbox.id -> {
                        privacyCheckbox.isActivated = !privacyCheckbox.isActivated
                        updateLoginButtonState()
                    }
                    else -> {}
                }
            }
        }

    }

    /**
     * Only re-checks the login button after each edit of the code field.
     */
    private inner class ErrorResetWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            updateLoginButtonState()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }

    private inner class PhoneNumberWatcher : TextWatcher {
        //光标的位置
        private var location = 0

        //正则表达式
        private val regex = "[^0-9]"
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        /**
         * Editing the Editable from inside this callback runs the watchers again. The comparison
         * below ends that cycle once the text is already grouped.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            //处理空格
            val textString = s.toString().replace(" ", "")
            //把光标前面的字符串的剔除空格，计算空格位置前移
            if (start + count > 0) {
                val beforeTextStr = s?.substring(0, start + count)
                val beforStr = beforeTextStr?.replace(" ", "")
                // Counts the characters up to the end of the inserted text, ignoring spaces, so the
                // cursor can be placed again after the spaces are rebuilt.
                location = beforStr!!.length
            } else {
                // The change starts at 0 and inserts nothing, such as when the whole text is
                // deleted, so the cursor belongs at the start.
                location = 0
            }
            // A stripped number longer than 11 characters that starts with "+" is left as typed,
            // so "+8613812345678" is kept whole. A shorter one such as "+86138" is still grouped
            // as "+861 38".
            if (textString.length > 11 && textString.contains(regex.toRegex()) && textString.startsWith("+")) {
                binding.btnClearText.visibility = View.VISIBLE
            } else {
                binding.btnClearText.visibility = View.VISIBLE
                val length = textString.length
                val stringBuilder = SpannableStringBuilder()
                for (j in 0 until length) {
                    // Spaces go after the 4th and 9th stripped characters when more follow, so
                    // "13812345678" becomes "1381 23456 78" and "1381" stays "1381".
                    if ((j == 3 || j == 8) && j < length - 1) {
                        stringBuilder.append(textString[j])
                        stringBuilder.append(' ')
                    } else {
                        stringBuilder.append(textString[j])
                    }
                }
                //重新赋值
                if (s.toString() != stringBuilder.toString()) {
                    (s as? Editable)?.replace(0, s.length, stringBuilder)
                }
            }
        }

        /**
         * Converts the spaceless count into a position in the grouped text: a count above 9 skips
         * two spaces and a count above 4 skips one. For example, 10 digits give "1381 23456 7",
         * and a count of 10 becomes position 12.
         */
        override fun afterTextChanged(s: Editable?) {
            //设置光标位置
            if (location < s!!.length) {
                val start = if (location > 9) {
                    location + 2
                } else if (location > 4) {
                    location + 1
                } else {
                    location
                }
                // Caps the position at the text length, because ungrouped "+" numbers have no
                // spaces for the added offset to skip.
                binding.editTextPhone.setSelection(start.coerceAtMost(s.length))
            } else if (location == s.length) {
                // When the count equals the length, the cursor goes straight to the end.
                binding.editTextPhone.setSelection(s.length)
            }

            updateLoginButtonState()
            binding.btnClearText.visibility = if (s.trim().length > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
