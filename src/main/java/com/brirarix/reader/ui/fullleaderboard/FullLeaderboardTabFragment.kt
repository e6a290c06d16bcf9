/*
 * Shows a header with a back button and a tab strip above a view pager of leaderboard channels. On
 * view creation it reads a key and a tab code from the arguments, styles the status bar and pushes
 * the header below the status-bar inset. If a pager adapter already exists it is rebound.
 * Otherwise the rank index is loaded on the IO dispatcher and an adapter is built from its
 * channels. bindTabs links the tab titles to the pager and picks the starting page, and start
 * passes the key and optional code as fragment arguments.
 */
package com.brirarix.reader.ui.fullleaderboard

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.databinding.FragmentFullLeaderboardBinding
import com.brirarix.reader.recycler.BaseEmptyView
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.base.BaseFragment
import com.brirarix.reader.ui.fullleaderboard.adapter.FullLeaderboardTabPagerAdapter
import com.xiaomi.push.AppHelpers
import indicator.PageChangeForwarder
import app.ui.util.setInsetsCallback
import navigator.ChannelTitleAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import repository.RepositoryProvider
import com.brirarix.commons.tools.os.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import image.ImageLoader

class FullLeaderboardTabFragment : BaseFragment(R.layout.fragment_full_leaderboard) {

    private val binding by viewBinding(FragmentFullLeaderboardBinding::bind)

    private var pagerAdapter: FullLeaderboardTabPagerAdapter? = null
    /**
     * Stays -1 when the arguments carry no code, and is handed unchanged to the pager adapter.
     */
    private var initialTabCode = -1
    private lateinit var categoryKey: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing text argument becomes an empty key, and an empty key makes bindTabs skip key
        // matching.
        categoryKey = requireArguments().getString("bundle_text") ?: ""
        // start only stores the code when it is non-null, so a null code reads back here as -1.
        initialTabCode = requireArguments().getInt("bundle_code", -1)
        StatusBarUtil.setStatusBar(
            window = requireActivity().window,
            lightStatusBar = !AppHelpers.isNightMode(resources)
        )
        setInsetsCallback(binding.root) { view, windowInsetsCompat ->
            binding.headerLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Ignoring visibility keeps the margin at the status-bar height even while the bar
                // is hidden.
                topMargin = windowInsetsCompat.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top
            }
        }
        binding.backView.setOnClickListener {
            activity?.finish()
        }
        BaseEmptyView.EmptyStatusDelegate(binding.emptyView).observe(null)
        // The adapter is a fragment field, so it can outlive the view; rebinding with a null index
        // leaves the current page as the pager restores it.
        pagerAdapter?.let { adapter ->
            bindTabs(adapter, null)
        } ?: run {
            binding.emptyView.showLoading()
            viewLifecycleOwner.lifecycleScope.launch {
                flow {
                    emit(RepositoryProvider.bookApi().getRankIndex())
                }.flowOn(Dispatchers.IO)
                    .catch { e ->
                        binding.emptyView.showError(e.message)
                    }
                    .collect { result ->
                        when (result) {
                            is HttpResult.Success -> {
                                val items = result.data.my_channel
                                // Keeps the visible page only if an earlier adapter was attached
                                // and that page still exists, e.g. currentItem 3 with 2 channels
                                // gives 0.
                                val pageIndex = if (binding.viewPager.adapter != null
                                    && binding.viewPager.currentItem < items.size
                                ) {
                                    binding.viewPager.currentItem
                                } else {
                                    0
                                }
                                pagerAdapter = FullLeaderboardTabPagerAdapter(
                                    childFragmentManager,
                                    ArrayList(items),
                                    initialTabCode
                                )
                                // A non-null index makes bindTabs run its page-selection step.
                                bindTabs(pagerAdapter!!, pageIndex)
                                binding.emptyView.showContent()
                            }

                            is HttpResult.Failure -> {
                                // Server failures show their message here, while thrown exceptions
                                // are shown by the catch above.
                                binding.emptyView.showError(result.message)
                            }
                        }
                    }
            }
        }
    }

    private fun bindTabs(
        adapter: FullLeaderboardTabPagerAdapter,
        requestPageIndex: Int?
    ) {
        binding.viewPager.adapter = adapter
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.isReselectWhenLayout = false
        commonNavigator.rightPadding = AppHelpers.dpToPx(16)
        val titles = adapter.channels.map { it.name }
        commonNavigator.adapter = ChannelTitleAdapter(binding.viewPager, titles)
        binding.tabLayout.navigator = commonNavigator
        // Forwards the pager's page changes to the tab strip so the indicator follows swipes.
        binding.viewPager.addOnPageChangeListener(PageChangeForwarder(binding.tabLayout))
        if (requestPageIndex != null) {
            // A non-empty key outranks the requested index: if the channel with that key is at
            // position 2, page 2 is shown whatever pageIndex was.
            if (categoryKey.isNotEmpty()) {
                // Falls back to the first tab when no channel matches the key
                adapter.channels.indexOfFirst { it.key == categoryKey }.let { index ->
                    binding.viewPager.currentItem = if (index == -1) 0 else index
                }
            } else {
                // With no key, the page kept from the earlier adapter (or 0) is selected.
                binding.viewPager.currentItem = requestPageIndex
            }
        }
    }

    companion object {
        fun start(context: Context?, key: String, initialTabCode: Int?) {
            ImageLoader.startFragment(
                context,
                FullLeaderboardTabFragment::class.java.name,
                bundle = BaseActivity.createDefaultBundle(),
                args = Bundle().apply {
                    putString("bundle_text", key)
                    // Leaving the code out when it is null lets the reader's default of -1 apply.
                    initialTabCode?.let { putInt("bundle_code", it) }
                }
            )
        }
    }
}
