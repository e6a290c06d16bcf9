/*
 * Shows an edit screen for the user's nickname and sends the new value to the server.
 * onViewCreated fills the field from the arguments, styles the status bar and pads the toolbar,
 * focuses the field with the keyboard shown, and passes text changes and clicks to
 * ProfileNameTextWatcher and ProfileNameInputClickListener, each built with this fragment.
 * updateNickName runs the request in lifecycleScope; success shows a toast, stores the name in the
 * cached UserSession account and finishes the activity, while failure shows the server's message
 * and keeps the screen open.
 */
package com.brirarix.reader.ui.profile

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.databinding.FragmentProfileNameInputBinding
import com.brirarix.reader.ui.base.BaseFragment
import com.xiaomi.push.AppHelpers
import repository.RepositoryProvider
import account.UserSession
import app.ui.util.setInsetsCallback
import app.ui.util.showKeyboardWhenFocused
import toast.ToastUtil
import com.brirarix.commons.tools.os.viewBinding
import kotlinx.coroutines.launch

class ProfileNameInputFragment : BaseFragment(R.layout.fragment_profile_name_input) {
    val binding by viewBinding(FragmentProfileNameInputBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without arguments; a missing
        // "bundle_name" key gives an empty string.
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
            // Puts the cursor after the last character, for example at index 3 for "Tom"; an empty
            // string skips this.
            if (initText.isNotEmpty()) {
                setSelection(initText.length)
            }
            requestFocus()
            showKeyboardWhenFocused(this, requireActivity().window)
            addTextChangedListener(ProfileNameTextWatcher(this@ProfileNameInputFragment))
        }
        // Set once from the initial text: whitespace-only text such as "  " trims to empty and
        // hides the clear button.
        binding.btnClearText.isVisible = !binding.editTextView.text?.trim().isNullOrEmpty()
        with(binding.toolbar) {
            // The three listeners differ only by index: 0 for toolbar navigation, 1 for the clear
            // button, 2 for save.
            setNavigationOnClickListener(ProfileNameInputClickListener(this@ProfileNameInputFragment, 0))
        }
        binding.btnClearText.setOnClickListener(ProfileNameInputClickListener(this@ProfileNameInputFragment, 1))
        with(binding.saveView) {
            setOnClickListener(ProfileNameInputClickListener(this@ProfileNameInputFragment, 2))
        }
    }

    fun updateNickName(nickName: String) {
        lifecycleScope.launch {
            val jwtToken = UserSession.account?.token ?: ""
            when (val result = RepositoryProvider.userApi().updateUserInfo(jwtToken, nickName)) {
                is HttpResult.Success -> {
                    ToastUtil.show("修改成功")
                    // With no cached account this block is skipped, but the toast and finish still
                    // happen.
                    UserSession.account?.apply {
                        this.nickName = nickName
                        UserSession.account = this
                    }
                    requireActivity().finish()
                }

                is HttpResult.Failure -> {
                    ToastUtil.show(result.message)
                }
            }
        }
    }

    companion object
}
