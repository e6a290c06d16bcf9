/*
 * Lists every TtsSpeaker value and marks the speaker returned by BookTtsManager as selected.
 * Tapping a row changes the selection only inside the adapter, redraws every row and then calls
 * ImageLoader.dismissAll with the parent fragment's manager.
 */
package com.brirarix.reader.ui.tts.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.FragmentTtsSoundOfflinePageBinding
import com.brirarix.reader.recycler.layoutmanager.LinearLayoutManagerFixed
import com.brirarix.reader.tts.BookTtsManager
import com.brirarix.reader.tts.data.TtsSpeaker
import com.brirarix.reader.ui.base.BaseFragment
import com.brirarix.reader.ui.tts.dialog.adapter.TTSSoundOfflinePageAdapter
import kotlin.LazyThreadSafetyMode
import image.ImageLoader
import com.brirarix.commons.tools.os.viewBinding

class TTSSoundOfflinePageFragment : BaseFragment(R.layout.fragment_tts_sound_offline_page) {

    private val binding by viewBinding(FragmentTtsSoundOfflinePageBinding::bind)

    /**
     * The adapter is lazily created without locking, since it is only touched from onViewCreated
     * and its own click callback.
     */
    private val targetAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TTSSoundOfflinePageAdapter().apply {
            onItemClick = { speaker ->
                selectedSpeaker = speaker
                notifyDataSetChanged()
                ImageLoader.dismissAll(requireParentFragment().parentFragmentManager)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            with(recyclerView) {
                adapter = targetAdapter
                layoutManager = LinearLayoutManagerFixed(context, RecyclerView.VERTICAL, false)
            }
            // The selection is set before reset hands the adapter its rows.
            targetAdapter.selectedSpeaker = BookTtsManager.speaker()
            targetAdapter.notifyDataSetChanged()
            targetAdapter.reset(TtsSpeaker.values().toList())
        }
    }
}
