/*
 * Shows a list of device login records passed in the arguments as a JSON string under
 * "bundle_json". The string is parsed with fastjson into DeviceLoginInfo objects and handed to a
 * recycler-view adapter. If parsing fails or yields no records, the host activity finishes before
 * any view setup. The status bar, inset margin and toolbar are set up the same way as on the
 * permission screen.
 */
package com.brirarix.reader.ui.setting

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.fastjson.JSON
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.reader.databinding.FragmentSafeManagerBinding
import com.brirarix.reader.model.profile.DeviceLoginInfo
import com.brirarix.reader.recycler.layoutmanager.LinearLayoutManagerFixed
import com.brirarix.reader.ui.base.BaseFragment
import com.brirarix.reader.ui.setting.adapter.SafeManagerPageAdapter
import com.xiaomi.push.AppHelpers
import com.brirarix.commons.tools.os.viewBinding
import app.ui.util.setInsetsCallback
import kotlin.LazyThreadSafetyMode

class SafeManagerFragment : BaseFragment(R.layout.fragment_safe_manager) {

    private val binding by viewBinding(FragmentSafeManagerBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments is inside the try, so missing arguments, a missing key or malformed
        // JSON all become null here.
        val list = try {
            JSON.parseArray(
                requireArguments().getString("bundle_json"),
                DeviceLoginInfo::class.java
            )
        } catch (e: Throwable) {
            null
        }
        // Both null and an empty array such as "[]" close the screen. The return skips all UI
        // setup.
        if (list.isNullOrEmpty()) {
            requireActivity().finish()
            return
        }

        StatusBarUtil.setStatusBar(requireActivity().window, Color.TRANSPARENT, !AppHelpers.isNightMode(resources), 11)
        setInsetsCallback(binding.root) { _, insets ->
            val top = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top
            binding.toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = top
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        // Change animations are turned off so that rows updated in place are not cross-faded.
        binding.recyclerView.run {
            adapter = targetAdapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            layoutManager = LinearLayoutManagerFixed(context)
        }

        // The list is passed in only after the adapter and layout manager are attached to the
        // recycler view.
        targetAdapter.reset(list)

    }

    /**
     * The lazy is created on the main thread during onViewCreated, so no synchronisation is
     * needed. It stays with the fragment instance and is reused if the view is recreated.
     */
    private val targetAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SafeManagerPageAdapter()
    }

    companion object {

    }

}
