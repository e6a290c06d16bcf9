/*
 * Shows an account-deletion page in which a web view loads the notice page, a checkbox toggles
 * agreement, and the done button is enabled only while agreed, opening a confirmation dialog. The
 * dialog answers through a fragment result on the parent fragment manager, and that listener
 * starts the cancellation request when a user is logged in. After a successful cancellation a new
 * temporary account is registered, stored in the session, announced by an account event and
 * followed by reopening the home screen. The agreed flag is the state shared by the checkbox, the
 * button and the initial setup.
 */
package com.brirarix.reader.ui.setting

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope

import com.brirarix.bigger.R
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.databinding.FragmentAccountDestoryBinding
import com.brirarix.reader.event.BriraRixEvents
import com.brirarix.reader.model.profile.UserAccountBean
import com.brirarix.reader.ui.base.BaseFragment
import com.brirarix.reader.ui.setting.dialog.AccountDestoryTipDialog
import com.brirarix.reader.ui.home.HomeContainerActivity
import com.brirarix.reader.ui.web.WebTaskInterface
import com.xiaomi.push.AppHelpers

import com.brirarix.commons.tools.os.viewBinding
import app.ui.util.setInsetsCallback
import kotlinx.coroutines.launch
import params.RequestParams
import repository.RepositoryProvider
import account.UserSession
import com.brirarix.commons.tools.os.StatusBarUtil

class AccountDestoryFragment : BaseFragment(R.layout.fragment_account_destory) {

    companion object

    /**
     * Starts false, is flipped by each checkbox click and is mirrored into both the checkbox
     * selection and the done button's enabled state.
     */
    internal var agreed = false

    internal val binding by viewBinding(FragmentAccountDestoryBinding::bind)

    @SuppressLint("SetJavaScriptEnabled", "RestrictedApi", "JavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        StatusBarUtil.setStatusBar(requireActivity().window, lightStatusBar = !AppHelpers.isNightMode(resources))

        // Insets become margins: the toolbar is pushed below the status bar, and the done button
        // sits dpToPx(16) above the navigation bar, so a 48px navigation bar gives a bottom margin
        // of 48px plus that value.
        setInsetsCallback(binding.root) { _, insets ->
            binding.toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets
                    .getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars())
                    .top
            }
            binding.doneView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = AppHelpers.dpToPx(16) + insets
                    .getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())
                    .bottom
            }
        }

        // Script and DOM storage are on for the loaded page, while file access is off and mixed
        // HTTP content is refused.
        binding.webView.settings.apply {
            setDatabaseEnabled(false)
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            builtInZoomControls = false
            allowFileAccess = false
            domStorageEnabled = true
            setGeolocationEnabled(true)
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }


        // Page scripts reach WebTaskInterface through the global name "Android".
        binding.webView.addJavascriptInterface(
            WebTaskInterface(binding.webView, parentFragmentManager),
            "Android",
        )

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        // Checking isEnabled keeps the dialog from opening before the user has agreed.
        binding.doneView.setOnClickListener {
            if (binding.doneView.isEnabled) {
                AccountDestoryTipDialog().show(parentFragmentManager, "AccountDestoryTipDialog")
            }
        }

        // The flag is toggled rather than read from the view, so agreed stays the single source
        // for both selection and button state.
        binding.privacyCheckbox.setOnClickListener {
            agreed = !agreed
            binding.privacyCheckbox.isSelected = agreed
            binding.doneView.isEnabled = agreed
        }

        binding.privacyView.apply {
            highlightColor = Color.TRANSPARENT
            // LinkMovementMethod lets the span receive taps, and the transparent highlight hides
            // the tap flash.
            movementMethod = LinkMovementMethod.getInstance()
            val start = "阅读并同意"
            val end = "《重要提醒》"
            val text = buildSpannedString {
                append(start)
                // The span wraps only the suffix, so just that part is clickable and coloured.
                val span = AccountDestroyAgreementSpan(
                    this@AccountDestoryFragment,
                    ContextCompat.getColor(
                        binding.privacyView.context,
                        R.color.destory_color_web_tip,
                    ),
                )
                inSpans(span) {
                    append(end)
                }
            }
            setText(text)
        }

        // Bound to the view lifecycle, so results arriving after the view is destroyed are not
        // delivered; the key has to match the one the dialog sets.
        parentFragmentManager.setFragmentResultListener(
            "AccountDestoryTipDialog.key",
            viewLifecycleOwner,
        ) { _, _ ->
            if (UserSession.isLoggedIn()) {
                requestCancelAccount()
            }
        }

        // Syncs the button with agreed before any click, so it starts disabled.
        binding.doneView.isEnabled = agreed
        binding.webView.loadUrl("https://h5.app.example/sign-out")
        binding.webView.requestFocus()
    }

    internal fun requestCancelAccount() {
        // Scoped to the view lifecycle, so the request is cancelled if the view goes away; with no
        // account an empty token is sent instead of null.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = RepositoryProvider.userApi().cancelLogin(
                token = UserSession.account?.token.orEmpty()
            )
            // Only success continues to re-registration; failure shows a short toast and leaves
            // the user on this page.
            when (result) {
                is HttpResult.Success -> {
                    registerNewTempUser()
                }

                is HttpResult.Failure -> {
                    Toast.makeText(requireContext(), "注销失败，请稍后重试", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /** Registers a fresh temporary account and returns to the "mine" page of the home screen. */
    private fun registerNewTempUser() {
        viewLifecycleOwner.lifecycleScope.launch {
            // On success the session account is replaced before the event is posted, so listeners
            // observe the new account.
            val loginResult = RepositoryProvider.userApi().register(RequestParams.params)
            if (loginResult is HttpResult.Success) {
                val account: UserAccountBean = loginResult.data
                UserSession.account = account
                BriraRixEvents.Account.post()
                // Home is reopened with a URI of scheme brirarix and authority mine, passed under
                // the BUNDLE_URI key.
                HomeContainerActivity.startActivity(
                    requireContext(), Bundle().apply {
                        putParcelable(
                            "BUNDLE_URI",
                            Uri.Builder().apply {
                                scheme("brirarix")
                                encodedAuthority("mine")
                            }.build()
                        )
                    }
                )
            } else {
                // A non-success result closes the activity without changing the session.
                requireActivity().finish()
            }
        }
    }

}
