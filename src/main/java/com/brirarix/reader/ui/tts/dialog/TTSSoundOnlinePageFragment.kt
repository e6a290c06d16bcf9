/*
 * Shows the TtsSpeaker values as a vertical list with the current speaker highlighted, and a tap
 * makes that speaker current for reading aloud. The click handler works in a fixed order. It
 * updates the highlight, calls ImageLoader.dismissAll with the grandparent fragment manager,
 * stores the speaker id in KvStore and applies it to TtsManager. It then tells every
 * BookTtsManager listener and BookTtsManager itself, and restarts speech from the current position
 * so the new voice takes effect at once.
 */
package com.brirarix.reader.ui.tts.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.FragmentTtsSoundOnlinePageBinding
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.recycler.layoutmanager.LinearLayoutManagerFixed
import com.brirarix.reader.tts.BookTtsManager
import com.brirarix.reader.tts.TtsManager
import com.brirarix.reader.tts.data.TtsConfig
import com.brirarix.reader.tts.data.TtsSpeaker
import com.brirarix.reader.ui.base.BaseFragment
import com.brirarix.reader.ui.tts.dialog.adapter.TTSSoundOfflinePageAdapter
import app.prefs.KvStore
import image.ImageLoader
import com.brirarix.commons.tools.os.viewBinding

class TTSSoundOnlinePageFragment :
    BaseFragment(com.brirarix.bigger.R.layout.fragment_tts_sound_online_page) {

    private val binding by viewBinding(FragmentTtsSoundOnlinePageBinding::bind)

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the adapter must first be read on a single
     * thread; onViewCreated is its first reader.
     */
    private val targetAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TTSSoundOfflinePageAdapter().apply {
            onItemClick = {
                selectedSpeaker = it
                notifyDataSetChanged()
                ImageLoader.dismissAll(requireParentFragment().parentFragmentManager)
                val id = it.id
                KvStore.putInt(MMKVConstant.KEY_TTS_SPEAKER, id)
                TtsManager.setSpeaker(id)
                for (listener in BookTtsManager.listeners) {
                    listener.onConfigChanged(TtsConfig.SPEAKER)
                }
                BookTtsManager.notifyConfigChanged("speaker")
                BookTtsManager.startPosition = BookTtsManager.currentPosition
                BookTtsManager.restartFrom(BookTtsManager.startPosition)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.apply {
            adapter = targetAdapter
            layoutManager = LinearLayoutManagerFixed(context, RecyclerView.VERTICAL, false)
        }
        targetAdapter.selectedSpeaker = BookTtsManager.speaker()
        targetAdapter.notifyDataSetChanged()
        targetAdapter.reset(TtsSpeaker.values().toList())
    }

}
