/*
 * Supplies ViewPager2 with four pages, mapping positions 0 to 3 to the page-control, menu,
 * light-control and settings fragments.
 */
package com.brirarix.reader.broswer.ui.bottom.first

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brirarix.reader.broswer.ui.bottom.settings.SettingsFragment
import com.brirarix.reader.broswer.ui.data.BookReaderViewModel

class FirstPageAdapter(activity: FragmentActivity, var viewModel: BookReaderViewModel) : FragmentStateAdapter(activity) {
    /**
     * A new fragment is built on each call, as FragmentStateAdapter requires. Positions past 3
     * fall back to an empty Fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> PageControllerFragment()
            1 -> MenuFragment()
            2 -> LightControllerFragment()
            3 -> SettingsFragment()
            else -> Fragment()
        }
    }

    override fun getItemCount(): Int {
        return 4
    }

}
