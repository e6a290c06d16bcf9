/*
 * Shows the user-information collection list under a transparent status bar. It wires the three
 * rows and the toolbar navigation to UserInfoClickListener, each with its own index.
 */
package com.brirarix.reader.ui.setting

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.FragmentUserInfoCollectListBinding
import com.brirarix.reader.ui.base.BaseFragment
import com.xiaomi.push.AppHelpers
import com.brirarix.commons.tools.os.viewBinding
import app.ui.util.setInsetsCallback
import com.brirarix.commons.tools.os.StatusBarUtil

class UserInfoCollectionFragment : BaseFragment(R.layout.fragment_user_info_collect_list) {

    private val binding by viewBinding(FragmentUserInfoCollectListBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The third argument is true only when not in night mode.
        StatusBarUtil.setStatusBar(requireActivity().window, Color.TRANSPARENT, !AppHelpers.isNightMode(resources))
        // Pads the top bar by the status bar height even when the bar is hidden, so the content
        // never slides under it.
        setInsetsCallback(binding.root) { _, insets ->
            binding.topLayout.updatePadding(top = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top)
        }

        binding.vgUserBase.setOnClickListener(UserInfoClickListener(this, 0))
        binding.vgUserInfo.setOnClickListener(UserInfoClickListener(this, 1))
        binding.vgUsingProcess.setOnClickListener(UserInfoClickListener(this, 2))
        // The toolbar's navigation button gets index 3, separate from the row indices 0 to 2.
        binding.toolbar.setNavigationOnClickListener(UserInfoClickListener(this, 3))
    }

    companion object
}
