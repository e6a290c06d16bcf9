/*
 * Supplies the menu pager with exactly one page, a new ChapterListFragment, hosted in the owning
 * fragment's child fragment manager and tied to its view lifecycle.
 */
package com.brirarix.reader.broswer.ui.bottom.first

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brirarix.reader.broswer.ui.data.BookReaderViewModel

/**
 * Must be built while the fragment has a view, since viewLifecycleOwner throws otherwise.
 */
internal class MenuPageAdapter(
    private val fragment: Fragment,
    mViewModel: BookReaderViewModel
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    fun getContext(): FragmentActivity {
        return fragment.requireActivity()
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun createFragment(position: Int): Fragment {
        // 统一返回ChapterListFragment
        return ChapterListFragment()
    }
}
