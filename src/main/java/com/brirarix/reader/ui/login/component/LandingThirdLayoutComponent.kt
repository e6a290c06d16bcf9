/*
 * Binds the third-login layout to a lifecycle owner and forwards debounced taps on its
 * thirdLoginLayout view to the single onAction callback given at construction. Taps reach the
 * callback only after bindComponent has run.
 */
package com.brirarix.reader.ui.login.component

import androidx.lifecycle.LifecycleOwner
import com.brirarix.reader.databinding.IncludeLoginThirdLayoutBinding
import com.brirarix.reader.ui.base.BaseContract
import app.ui.util.setDebouncedClickListener

class LandingThirdLayoutComponent(private val callback: LandingThirdLayoutComponent.ClickCallback) :
    BaseContract.ComponentBinding<IncludeLoginThirdLayoutBinding>() {

    fun interface ClickCallback {
        fun onAction()
    }

    fun bindComponent(binding: IncludeLoginThirdLayoutBinding, lifecycleOwner: LifecycleOwner) {
        bind(binding, lifecycleOwner)
        binding.thirdLoginLayout.setDebouncedClickListener {
            callback.onAction()
        }
    }

}
