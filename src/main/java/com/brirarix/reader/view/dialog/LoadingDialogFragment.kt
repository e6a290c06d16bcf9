/*
 * Shows a loading dialog at most once per FragmentManager and lets any caller dismiss it through
 * the companion. create builds an instance whose arguments carry a non-cancelable flag and the
 * layout. show adds that instance under the class-name tag and records it in the shared weak
 * mInstance. dismiss looks the dialog up by tag, or falls back to mInstance. It closes the dialog
 * at once if resumed; otherwise it sets dismissWhenResumed so onResume closes it. Instances must
 * come from create, since onCreateView calls requireArguments.
 */
package com.brirarix.reader.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.brirarix.bigger.R
import com.brirarix.reader.ui.base.BaseDialog
import com.brirarix.reader.ui.base.BaseDialogFragment
import java.lang.ref.WeakReference

class LoadingDialogFragment : BaseDialogFragment() {
    /**
     * Set by dismiss when the fragment is not resumed. onResume consumes it and dismisses exactly
     * once.
     */
    var dismissWhenResumed = false
    /**
     * Compared by identity in show. It is cleared in onDestroy so that a destroyed instance still
     * held by mInstance no longer blocks a later show on the same manager.
     */
    private var hostManager: FragmentManager? = null

    fun show(manager: FragmentManager?) {
        if (manager == null) return
        val tag = LoadingDialogFragment::class.java.name
        // This tag equals `TAG` in the companion, so `dismiss` finds fragments added here. A
        // second `show` while one is attached or still pending is ignored.
        val isShowing = manager.findFragmentByTag(tag) != null || mInstance?.get()?.hostManager === manager
        if (!isShowing) {
            hostManager = manager
            manager.beginTransaction()
                .add(this, tag)
                .commitAllowingStateLoss()
            // Recorded right after commit, so dismiss can still reach an instance whose add is
            // pending and not yet findable by tag.
            mInstance = WeakReference(this)
        }
    }

    override fun getTheme(): Int {
        return R.style.theme_dialog
    }

    override fun createDialogConfig(): BaseDialog.DialogConfig {
        return BaseDialog.DialogConfig().apply {
            // onCreateView separately sets cancelability from the arguments, which create fills
            // with false.
            dimAmount = 0F
            cancelable = true
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // With this flag on a focusable window, the dialog window does not interact with the
            // input method.
            window?.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Throws if the fragment has no arguments. A missing layout key falls back to
        // dialog_loading.
        val args = requireArguments()
        val cancelable = args.getBoolean(EXTRA_IS_CANCELABLE)
        setCancelable(cancelable)
        val layoutRes = args.getInt(EXTRA_LAYOUT, R.layout.dialog_loading)
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onResume() {
        super.onResume()
        if (dismissWhenResumed) {
            // Reset before dismissing so a later resume cannot dismiss a second time.
            dismissWhenResumed = false
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hostManager = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object LoadingController {
        private const val TAG = "com.brirarix.reader.view.dialog.LoadingDialogFragment"
        private const val EXTRA_IS_CANCELABLE = "LoadingDialogFragment.cancelable"
        private const val EXTRA_LAYOUT = "LoadingDialogFragment.layoutRes"

        @JvmField
        var mInstance: WeakReference<LoadingDialogFragment>? = null

        /**
         * Every instance gets the non-cancelable flag and the default loading layout.
         */
        fun create(): LoadingDialogFragment {
            val lastReference = mInstance
            return LoadingDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(EXTRA_IS_CANCELABLE, false)
                    putInt(EXTRA_LAYOUT, R.layout.dialog_loading)
                }
            }
        }

        fun dismiss(manager: FragmentManager?) {
            // Without a manager nothing can be looked up, so only the shared reference is dropped.
            if (manager == null) {
                mInstance = null
                return
            }
            // Prefer the fragment attached to the manager, fall back to the last shown instance
            var reference: Fragment? = manager.findFragmentByTag(TAG)
            if (reference == null) {
                Log.d(TAG, "dismissLoading 发现有 Reference 销毁掉")
                reference = mInstance?.get()
            }

            if (reference != null) {
                // A fragment that is not resumed is flagged instead, and onResume dismisses it.
                // Both branches assume that whatever sits under TAG is a LoadingDialogFragment.
                if (reference.isResumed) {
                    Log.d(TAG, "dismissLoading 已有loading 存在，关掉它")
                    (reference as LoadingDialogFragment).dismissAllowingStateLoss()
                } else {
                    Log.d(TAG, "dismissLoading 已有loading 存在，但是 不在 isResumed ,下次恢复时关掉")
                    (reference as LoadingDialogFragment).dismissWhenResumed = true
                }
            } else {
                Log.d(TAG, "dismissLoading 没有loading 存在。什么都不做")
            }
            // Cleared on every path. This keeps the next show from being blocked by the identity
            // check and stops a later dismiss from reaching this instance through the fallback.
            mInstance = null
        }
    }
}
