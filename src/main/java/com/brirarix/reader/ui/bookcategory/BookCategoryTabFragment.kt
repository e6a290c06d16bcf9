/*
 * Shows a tab strip over a view pager with one page per entry in `tabs`, and opens the search
 * screen when the search view is tapped. `tabs` feeds the pager adapter, which builds the pages,
 * and also the title adapter of a `CommonNavigator` that draws the strip. The inset callback keeps
 * the strip below the status bar. The pager gets its adapter before the navigator is built, so the
 * title adapter receives a pager that already has pages.
 */
package com.brirarix.reader.ui.bookcategory

import android.content.Intent
import com.brirarix.reader.ui.search.SearchActivity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.FragmentBookCategoryTabBinding
import com.brirarix.reader.ui.base.BaseFragment
import com.brirarix.reader.ui.bookcategory.adapter.BookCategoryTabPagerAdapter
import com.xiaomi.push.AppHelpers
import indicator.PageChangeForwarder
import kotlin.LazyThreadSafetyMode
import navigator.ChannelTitleAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.brirarix.commons.tools.os.viewBinding
import app.ui.util.setInsetsCallback

class BookCategoryTabFragment :
    BaseFragment(R.layout.fragment_book_category_tab) {
    private val binding by viewBinding(FragmentBookCategoryTabBinding::bind)
    /**
     * Each pair holds a key and a title. The key chooses the page fragment and forms part of its
     * stable id, and the title is shown in the strip. List order is page order.
     */
    private val tabs = arrayListOf(
        "MALE" to "男生",
        "FEMALE" to "女生"
    )
    /**
     * This is first read in onViewCreated on the main thread, so it needs no locking. It uses
     * childFragmentManager, so this fragment owns the pages.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        BookCategoryTabPagerAdapter(childFragmentManager, tabs)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setInsetsCallback(binding.root) { _, insets ->
            binding.tabLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The strip's top margin equals the status-bar inset height. Because the height is
                // taken ignoring visibility, the margin stays the same while the status bar is
                // hidden.
                topMargin =
                    insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top
            }
        }

        binding.viewPager.adapter = adapter
        val navigator = CommonNavigator(requireContext())
        navigator.setReselectWhenLayout(false)
        navigator.setLeftPadding(AppHelpers.dpToPx(16))
        navigator.setRightPadding(AppHelpers.dpToPx(16))
        // Only the second element of each pair, the title, is passed here, in the same order as
        // the pager's pages.
        navigator.setAdapter(ChannelTitleAdapter(binding.viewPager, tabs.map { (_, t) -> t }))
        binding.tabLayout.setNavigator(navigator)
        binding.viewPager.addOnPageChangeListener(PageChangeForwarder(binding.tabLayout))

        binding.searchView.setOnClickListener {
            startActivity(Intent(requireContext(), SearchActivity::class.java))
        }
    }
}
