/*
 * Builds the bookshelf screen as a two-page pager, with the shelf and reading-record titles, and a
 * tab strip above it that sits below the status bar. The same titles list feeds both the pager
 * adapter and the tab adapter, so their order and count must match. The fragment also collects the
 * shared edit flag while started, opens search on tap, and posts an edit-mode navigation-bar event
 * when the top delete layout is tapped.
 */
package com.brirarix.reader.ui.bookshelf

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.brirarix.bigger.R
import com.brirarix.commons.tools.flow.collectWithLifecycle
import com.brirarix.reader.databinding.FragmentBookShelfTabBinding
import com.brirarix.reader.ui.base.BaseFragment
import com.brirarix.reader.ui.bookshelf.adapter.BookShelfTabPagerAdapter
import com.brirarix.reader.ui.search.SearchActivity
import com.xiaomi.push.AppHelpers
import indicator.PageChangeForwarder
import app.ui.util.setInsetsCallback
import kotlin.LazyThreadSafetyMode
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import navigator.ChannelTitleAdapter
import com.brirarix.commons.tools.os.viewBinding

class BookShelfTabFragment : BaseFragment(R.layout.fragment_book_shelf_tab) {

    internal val binding by viewBinding(FragmentBookShelfTabBinding::bind)
    private val viewModel: BookshelfViewModel by activityViewModels()

    private val titles = arrayListOf("书架", "阅读记录")
    /**
     * NONE skips locking, which holds because the adapter is only touched from view setup on the
     * main thread. The adapter lives as long as the fragment, so it is reused when the view is
     * rebuilt.
     */
    private val pagerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        BookShelfTabPagerAdapter(
            childFragmentManager, titles
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The margin uses the status bar height even while that bar is hidden, so the tab strip
        // does not jump when the bar is shown or hidden.
        setInsetsCallback(binding.root) { _, insets ->
            val params = binding.tabLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top
            binding.tabLayout.layoutParams = params
        }

        binding.viewPager.adapter = pagerAdapter
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.isReselectWhenLayout = false
        commonNavigator.leftPadding = AppHelpers.dpToPx(16)
        commonNavigator.rightPadding = AppHelpers.dpToPx(16)
        commonNavigator.adapter = ChannelTitleAdapter(binding.viewPager, titles)
        binding.tabLayout.navigator = commonNavigator
        binding.viewPager.addOnPageChangeListener(PageChangeForwarder(binding.tabLayout))
        // Each isEdit value goes to TopDeleteLayoutCollector only while this fragment is at least
        // STARTED. Being a StateFlow, it gives the current value at once on every restart.
        viewModel.isEdit.collectWithLifecycle(this, Lifecycle.State.STARTED, TopDeleteLayoutCollector(this))
        binding.searchView.setOnClickListener {
            SearchActivity.startActivity(it.context)
        }
        // The default EventBus carries show = true with TYPE_EDIT to any subscriber of
        // NavigationBarShowEvent.
        binding.topDeleteLayout.setOnClickListener {
            EventBus.getDefault()
                .post(
                    NavigationBarShowEvent(
                        show = true, type = NavigationBarShowEvent.TYPE_EDIT
                    )
                )
        }
    }
}
