/*
 * Routes a tap on the user header by type. Type 0 opens the login screen, and any other value
 * opens ProfileFragment with a white-theme bundle. Both paths use the binding root's context.
 */
package com.brirarix.reader.ui.self.component

import android.view.View
import com.brirarix.reader.databinding.IncludeSelfUserLoginLayoutBinding
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.login.LoginActivity
import com.brirarix.reader.ui.profile.ProfileFragment
import image.ImageLoader

/**
 * 我的-用户点击
 */
class SelfUserLoginClickListener(
    private val binding: IncludeSelfUserLoginLayoutBinding,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                LoginActivity.startActivity(binding.root.context)
            }

            else -> {
                // The fragment name comes from the class reference, so it follows renames of
                // ProfileFragment.
                ImageLoader.startFragment(
                    context = binding.root.context,
                    className = ProfileFragment::class.java.name,
                    bundle = BaseActivity.createWhiteThemeBundle()
                )
            }
        }
    }
}
