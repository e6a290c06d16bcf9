/*
 * Shows the signed-in user's profile for editing. On view creation it fills the avatar and name
 * from the cached session, then fetchData requests the full detail and renders birthday, gender,
 * signature and nickname, using a muted color when a value is missing. Clicks and dialog results
 * go to ProfileEditClickListener and ProfileEditResultListener, each built with this fragment plus
 * an index. updateProfile sends a change and, on success, calls fetchData again so the screen
 * reflects the stored values. All network work runs in the view lifecycle scope, so it is
 * cancelled when the view is destroyed.
 */
package com.brirarix.reader.ui.profile

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.databinding.FragmentProfileEditBinding
import com.brirarix.reader.ui.base.BaseFragment
import kotlinx.coroutines.launch
import repository.RepositoryProvider
import account.UserSession
import com.brirarix.commons.tools.os.viewBinding
import app.ui.util.setInsetsCallback

class ProfileEditFragment : BaseFragment(R.layout.fragment_profile_edit) {

    internal val binding by viewBinding(FragmentProfileEditBinding::bind)
    /**
     * Last birthday from the server, kept as a field so code outside this class in the module can
     * read it; null until a fetch succeeds.
     */
    internal var birthday: String? = null
    internal var signature: String? = null
    /**
     * Loads the user detail and renders it. A non-Success result changes nothing, so the fields
     * keep whatever they showed before.
     */
    fun fetchData() {
        // Returns early when no user is logged in: no request is made and the views keep their
        // prefilled or layout text.
        if (!UserSession.isLoggedIn()) {
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {

            val result = RepositoryProvider.userApi()
                .getUserDetail(UserSession.account?.token?:"")
            if (result is HttpResult.Success) {
                val userInfo = result.data
                birthday = userInfo.birthday
                signature = userInfo.signature

                //生日
                if (birthday == "请选择" || birthday.isNullOrEmpty()) {
                    binding.birthdayView.setText("请选择")
                    binding.birthdayView.setTextColor(
                        ContextCompat.getColor(
                            binding.birthdayView.context, R.color.theme_text_40
                        )
                    )
                } else {
                    binding.birthdayView.setText(birthday)
                    binding.birthdayView.setTextColor(
                        ContextCompat.getColor(
                            binding.birthdayView.context, R.color.theme_text_100
                        )
                    )
                }
                // Only 1 and 2 get a label in full color; every other value, such as 0, falls to
                // the placeholder in the muted color.
                when (userInfo.sex) {
                    1 -> {
                        binding.genderView.setText("男")
                        binding.genderView.setTextColor(
                            ContextCompat.getColor(
                                binding.birthdayView.context, R.color.theme_text_100
                            )
                        )
                    }

                    2 -> {
                        binding.genderView.setText("女")
                        binding.genderView.setTextColor(
                            ContextCompat.getColor(
                                binding.birthdayView.context, R.color.theme_text_100
                            )
                        )
                    }

                    else -> {
                        binding.genderView.setText("请选择")
                        binding.genderView.setTextColor(
                            ContextCompat.getColor(
                                binding.birthdayView.context, R.color.theme_text_40
                            )
                        )
                    }
                }

                //签名
                if (!signature.isNullOrEmpty()) {
                    binding.signView.setText(signature)
                    binding.signView.setTextColor(
                        ContextCompat.getColor(
                            binding.signView.context, R.color.theme_text_100
                        )
                    )
                } else {
                    binding.signView.setText("简单的介绍一下自己吧~")
                    binding.signView.setTextColor(
                        ContextCompat.getColor(
                            binding.signView.context, R.color.theme_text_40
                        )
                    )
                }

                binding.nameView.setText(userInfo.nickName)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This also runs on the first display, right after the call in onViewCreated, so the
        // detail is requested twice then.
        fetchData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtil.setStatusBar(requireActivity().window)
        setInsetsCallback(binding.root) { _, insets ->
            binding.toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Ignoring visibility keeps the toolbar below the status bar area even while the
                // bar is hidden.
                topMargin = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top
            }
        }
        // The index is the only thing that tells the shared listener class which control was
        // clicked.
        binding.toolbar.setNavigationOnClickListener(ProfileEditClickListener(this, 0))
        binding.saveView.setOnClickListener(ProfileEditClickListener(this, 1))
        binding.genderLayout.setOnClickListener(ProfileEditClickListener(this, 2))
        binding.birthdayLayout.setOnClickListener(ProfileEditClickListener(this, 3))
        binding.nameLayout.setOnClickListener(ProfileEditClickListener(this, 4))
        binding.signLayout.setOnClickListener(ProfileEditClickListener(this, 5))

        // Bound to viewLifecycleOwner, so the listener is dropped with the view. The key must
        // match the one the dialog sets its result under.
        parentFragmentManager.setFragmentResultListener(
            "ProfileGenderDialogFragment.key", viewLifecycleOwner, ProfileEditResultListener(this, 0)
        )
        parentFragmentManager.setFragmentResultListener(
            "KMDateDialog.request_key", viewLifecycleOwner, ProfileEditResultListener(this, 1)
        )
        val account = UserSession.account
        // The cached account gives an avatar and name immediately, before fetchData replaces the
        // name with the server value.
        account?.let {
            Glide.with(binding.avatarView).load(it.avatar).into(binding.avatarView)
            binding.nameView.setText(it.nickName)
        }

        fetchData()
    }

    private fun ProfileEditFragment.updateProfile(
        nickName: String? = null,
        avatar: String? = null,
        background: String? = null,
        birthday: String? = null,
        signature: String? = null,
        sex: Int? = null,
    ) {
        // Does nothing while logged out. Null arguments are passed through to updateUserInfo
        // unchanged.
        if (UserSession.isLoggedIn()) {
            viewLifecycleOwner.lifecycleScope.launch {
                val result = RepositoryProvider.userApi()
                    .updateUserInfo(UserSession.account?.token.orEmpty(), nickName, avatar, background, birthday, signature, sex)
                if (result is HttpResult.Success) {
                    // Refetching replaces the fields and views with server values; a failed update
                    // leaves the screen as it was.
                    fetchData()
                }
            }
        }
    }

    /** A birthday or gender result from the date and gender dialogs (ProfileEditResultListener). */
    internal fun updateProfile(birthday: String?, sex: Int?) {
        // Naming nickName selects the private six-parameter overload, since this two-parameter
        // function has no such parameter, so the call does not recurse into itself.
        updateProfile(birthday = birthday, sex = sex, nickName = null)
    }

    companion object

}
