/*
 * Shows an edit screen for the user's signature, set up in the same way as the nickname screen.
 * The field is filled from the arguments, the status bar is styled, the toolbar is moved below the
 * status bar, and the field is focused with the keyboard shown. Text changes go to
 * ProfileSignTextWatcher. The toolbar navigation and the save button get
 * ProfileSignInputClickListener with indexes 0 and 1. updateText sends the text as the signature
 * from lifecycleScope.
 */
package com.brirarix.reader.ui.profile

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.databinding.FragmentProfileSignInputBinding
import com.brirarix.reader.ui.base.BaseFragment
import com.xiaomi.push.AppHelpers
import repository.RepositoryProvider
import account.UserSession
import app.ui.util.setInsetsCallback
import app.ui.util.showKeyboardWhenFocused
import com.brirarix.commons.tools.os.viewBinding
import kotlinx.coroutines.launch
import toast.ToastUtil

class ProfileSignInputFragment : BaseFragment(R.layout.fragment_profile_sign_input) {
    val binding by viewBinding(FragmentProfileSignInputBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The signature is read from the "bundle_name" key; requireArguments throws without
        // arguments, and a missing key gives an empty string.
        val initText = requireArguments().getString("bundle_name").orEmpty()
        StatusBarUtil.setStatusBar(
            requireActivity().window,
            lightStatusBar = !AppHelpers.isNightMode(resources)
        )
        setInsetsCallback(binding.root) { v, windowInsets ->
            val statusBars = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            // The status-bar top inset becomes the toolbar's top margin, so the toolbar is not
            // drawn under the status bar.
            binding.toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = statusBars.top
            }
        }
        binding.editTextView.apply {
            setText(initText)
            // Puts the cursor after the last character, for example at index 5 for "hello"; an
            // empty string skips this.
            if (initText.isNotEmpty()) {
                setSelection(initText.length)
            }
            requestFocus()
            showKeyboardWhenFocused(this, requireActivity().window)
            addTextChangedListener(ProfileSignTextWatcher(this@ProfileSignInputFragment))
        }
        with(binding.toolbar) {
            setNavigationOnClickListener(ProfileSignInputClickListener(this@ProfileSignInputFragment, 0))
        }
        with(binding.saveView) {
            setOnClickListener(ProfileSignInputClickListener(this@ProfileSignInputFragment, 1))
        }
    }

    fun updateText(text: String) {
        lifecycleScope.launch {
            val jwtToken = UserSession.account?.token ?: ""
            // The text is passed as the named signature argument, unlike the nickname screen,
            // which passes its value positionally.
            val result = RepositoryProvider.userApi().updateUserInfo(jwtToken, signature = text)
            when (result) {
                is HttpResult.Success -> {
                    // Success only closes the activity: no toast is shown and the cached
                    // UserSession account is not updated here.
                    requireActivity().finish()
                }

                is HttpResult.Failure -> {
                    // As on the name screen, the screen stays open and the server's message is shown.
                    ToastUtil.show(result.message)
                }
            }
        }
    }

    companion object
}
