/*
 * Supplies one FullLeaderboardPageFragment per channel to a FragmentPagerAdapter. Each fragment
 * gets the channel key under "bundle_text" and the shared bundleCode under "bundle_code". The
 * channel name is used as the page title.
 */
package com.brirarix.reader.ui.fullleaderboard.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.brirarix.reader.model.booklibrary.BookLibraryChannelBean
import com.brirarix.reader.ui.fullleaderboard.FullLeaderboardPageFragment

import java.util.ArrayList
import java.util.UUID

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the fragment of the current page is moved to
 * the resumed state.
 */
class FullLeaderboardTabPagerAdapter(
    fm: FragmentManager,
    val channels: ArrayList<BookLibraryChannelBean>,
    private val bundleCode: Int
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = channels.size

    override fun getItem(position: Int): Fragment {
        val channel = channels[position]
        val fragment = FullLeaderboardPageFragment()
        val bundle = Bundle()
        bundle.putString("bundle_text", channel.key)
        bundle.putInt("bundle_code", bundleCode)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Derives the id from a name-based UUID of the channel key followed by its name. The same
     * channel therefore keeps the same id, and so its existing fragment, even if its position in
     * channels changes.
     */
    override fun getItemId(position: Int): Long {
        val channel = channels[position]
        val bytes = (channel.key + channel.name).toByteArray()
        return UUID.nameUUIDFromBytes(bytes).mostSignificantBits
    }

    override fun getPageTitle(position: Int) = channels[position].name
}
