/*
 * Routes LiveData changes to several screens through one observer class, where the constructor's
 * kind picks how target is cast and what is done with the value. Kinds 0 to 5 cover page progress,
 * closing activities, the search suggestion panel, account and VIP views, and TTS book events.
 * Every other kind passes an account value to WebTabFragment. If the target has the wrong type for
 * its kind, the ClassCastException comes when a change arrives, not when the observer is built.
 */
package com.brirarix.reader.broswer.ui.bottom.first

import android.view.View
import androidx.lifecycle.Observer
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.FragmentSwitcher
import com.brirarix.reader.book.BookEvent
import com.brirarix.reader.book.BookEventType
import com.brirarix.reader.book.BookListenManager
import com.brirarix.reader.config.AppConfigManager
import com.brirarix.reader.databinding.IncludeSelfVipLayoutBinding
import com.brirarix.reader.model.profile.UserAccountBean
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.home.HomeContainerActivity
import com.brirarix.reader.ui.search.SearchActivity
import com.brirarix.reader.ui.search.suggestion.SearchSuggestionFragment
import com.brirarix.reader.ui.self.SelfFragment
import com.brirarix.reader.ui.tts.TTSDetailActivity
import com.brirarix.reader.ui.web.WebTabFragment
import com.xiaomi.push.AppUtils

// Shared observer; kind selects the owner type held in target and what it does with the value.
class DispatchObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // Kind 0 ignores the value and only asks the page controller to refresh its progress.
            0 -> (target as PageControllerFragment).updateProgress()
            1 -> {
                val activity = target as BaseActivity
                // The home activity stays open; any other BaseActivity finishes on every change.
                if (activity !is HomeContainerActivity) {
                    activity.finish()
                }
            }
            2 -> {
                val activity = target as SearchActivity
                // The value is the search keyword: null or empty hides the suggestions, and
                // anything else shows them.
                val keyword = value as String?
                if (keyword.isNullOrEmpty()) {
                    val fragment = activity.supportFragmentManager
                        .findFragmentById(R.id.search_suggestion_container)
                    if (fragment != null) {
                        // The fragment is detached only while it is visible, but the container is
                        // hidden whenever the fragment exists; commitAllowingStateLoss lets this
                        // run after state is saved without throwing.
                        if (fragment.isVisible) {
                            val transaction = activity.supportFragmentManager.beginTransaction()
                            transaction.detach(fragment)
                            transaction.commitAllowingStateLoss()
                        }
                        activity.binding.searchSuggestionContainer.visibility = View.GONE
                    }
                } else {
                    // FragmentSwitcher shows SearchSuggestionFragment in the suggestion container,
                    // and the recommend and result containers are hidden so that only suggestions
                    // appear.
                    val loader = FragmentSwitcher(activity.supportFragmentManager)
                    val classLoader = activity.classLoader
                    val entry = FragmentSwitcher.Params(R.id.search_suggestion_container)
                    entry.classLoader = classLoader
                    entry.fragmentClass = SearchSuggestionFragment::class.java
                    loader.show(entry)
                    activity.binding.searchSuggestionContainer.visibility = View.VISIBLE
                    activity.binding.searchRecommendContainer.visibility = View.GONE
                    activity.binding.searchResultContainer.visibility = View.GONE
                }
            }
            3 -> (target as SelfFragment).showedAccountData()
            4 -> {
                val binding = target as IncludeSelfVipLayoutBinding
                val config = AppConfigManager.config
                // A config that is still null shows the VIP layout; only vipSwitch == 1 hides it.
                val hidden = config != null && config.vipSwitch == 1
                binding.root.visibility = if (hidden) View.GONE else View.VISIBLE
            }
            5 -> {
                val activity = target as TTSDetailActivity
                val event = value as BookEvent
                // Every event is logged, but only CONTENT_PARSE_FINISHED rebinds the header with
                // the current chapter name and refreshes the view model.
                AppUtils.logInfo(activity.logTag, "BookEvent : $event")
                when (event.type) {
                    BookEventType.CONTENT_PARSE_FINISHED -> {
                        activity.headerBookInfoComponent.bindData(
                            activity.bookId,
                            BookListenManager.getCurrentChapterName(),
                            activity.bookName
                        )
                        activity.viewModel.refresh()
                    }
                    else -> {}
                }
            }
            else -> WebTabFragment.onAccountChanged(target as WebTabFragment, value as UserAccountBean?)
        }
    }
}
