/*
 * Holds a lifecycle-aware holder for a ViewBinding. bind stores the binding and registers the
 * holder as an observer of the owner's lifecycle. On destroy, the binding is not cleared at once;
 * clearing is posted to a shared main-thread Handler.
 */
package com.brirarix.reader.ui.base

import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.brirarix.reader.session.ActionRunnable

class BaseContract private constructor() {
    abstract class ComponentBinding<T : ViewBinding> : DefaultLifecycleObserver {
        var mBinding: T? = null

        /** The bound views; only valid between bind and the owner's destruction. */
        val binding: T
            get() = mBinding!!

        @CallSuper
        fun bind(binding: T, lifecycleOwner: LifecycleOwner) {
            // Rejects a Fragment as owner, because a fragment outlives its views; callers must
            // pass getViewLifecycleOwner so the binding is dropped along with the view.
            if (lifecycleOwner is Fragment) {
                throw IllegalStateException("错了！Fragment 要用 getViewLifecycleOwner")
            }
            mBinding = binding
            lifecycleOwner.lifecycle.addObserver(this)
        }

        final override fun onDestroy(owner: LifecycleOwner) {
            // 通过主线程 Handler 延后释放 binding
            val mainHandler = MainHandlerHolder.mainHandler
            val clearBinding: () -> Unit = { mBinding = null }
            mainHandler.post(ActionRunnable(3, clearBinding))
        }

        object MainHandlerHolder {
            val mainHandler = Handler(Looper.getMainLooper())
        }
    }
}
