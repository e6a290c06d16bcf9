/*
 * Shows the book library's channel tabs together with a rotating search hint, a bottom last-read
 * bar and a floating pay-activity button. Channels come from the repository through a callback.
 * The callback builds a pager adapter and hands it to setupTabs, which binds the ViewPager and the
 * title indicator. The adapter field outlives the view, so when the view is recreated the existing
 * adapter is reused and nothing is fetched again. While the view lifecycle lasts, event bus
 * messages and flows refresh the last-read bar, the pay entry and the selected channel.
 */
package com.brirarix.reader.ui.booklibrary

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.prefs.KvStore
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brirarix.bigger.R
import com.brirarix.commons.tools.flow.collectWithLifecycle
import com.brirarix.reader.config.AppConfigManager
import com.brirarix.reader.databinding.FragmentBookLibraryTabBinding
import com.brirarix.reader.event.BriraRixEvents
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.model.booklibrary.BookLibraryChannelBean
import com.brirarix.reader.pay.activities.PayActivitiesManager
import com.brirarix.reader.recycler.BaseEmptyView
import com.brirarix.reader.recycler.RecycledViewPool
import com.brirarix.reader.ui.base.BaseFragment
import com.brirarix.reader.ui.booklibrary.adapter.BookLibraryTabPagerAdapter
import com.brirarix.reader.ui.bookshelf.component.BookshelfBottomLastReadLayout
import com.brirarix.reader.ui.home.HomeViewModel
import com.brirarix.reader.util.hide
import com.brirarix.reader.util.show
import com.xiaomi.push.AppHelpers
import com.brirarix.commons.tools.os.viewBinding
import indicator.PageChangeForwarder
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import navigator.ChannelTitleAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import kotlin.LazyThreadSafetyMode
import app.ui.util.setInsetsCallback

class BookLibraryTabFragment : BaseFragment(R.layout.fragment_book_library_tab) {

    internal val binding by viewBinding(FragmentBookLibraryTabBinding::bind)
    private val libraryViewModel by activityViewModels<BookLibraryViewModel>()
    internal val homeViewModel by activityViewModels<HomeViewModel>()
    /**
     * Created in onCreate, so it is ready before onViewCreated starts fetching.
     */
    private lateinit var repository: BookLibraryTabRepository
    /**
     * Kept across view recreation; null until the first channel load succeeds.
     */
    internal var pagerAdapter: BookLibraryTabPagerAdapter? = null
    /**
     * Updated by the search flip view with the index of the hint it is showing.
     */
    internal var currentTabIndex = 0
    internal val searchHints = ArrayList<String>()
    /**
     * The Lazy object itself, not its value, is handed to each page, so the pool is only built
     * when a page first asks for it.
     */
    internal val innerRecycledViewPool = lazy { RecycledViewPool() }
    internal val bottomLastReadLayout by lazy(LazyThreadSafetyMode.NONE) {
        BookshelfBottomLastReadLayout(object : BookshelfBottomLastReadLayout.ActionListener {
            override fun onContinueRead() {
            }

            override fun onClose() {
                // This fragment observes the same key and hides the layout, so closing is done
                // through the bus rather than directly.
                LiveEventBus.get<Boolean>("close_read_popup").post(true)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before any tab page attaches, so every IndexBookLibraryPageFragment shares one
        // RecycledViewPool across pages.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is IndexBookLibraryPageFragment) {
                fragment.adapterLazyHolder = innerRecycledViewPool
            }
        }
        // Called after the listener is added, so pages restored from saved state, which attach
        // during super.onCreate, also get the shared pool.
        super.onCreate(savedInstanceState)
        repository = BookLibraryTabRepository()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The status bar height is read ignoring visibility, so the header keeps its margin even
        // while the bar is hidden.
        setInsetsCallback(binding.root) { _, insets ->
            binding.headerLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.getInsetsIgnoringVisibility(
                    WindowInsetsCompat.Type.statusBars()
                ).top
            }
        }
        bottomLastReadLayout.setUp(binding.bottomLastReadLayout, viewLifecycleOwner)
        bottomLastReadLayout.bindBookData(false)

        // One listener class handles all three views; the second argument tells them apart.
        binding.searchLayout.setOnClickListener(BookLibraryClickListener(this, 0))
        binding.readLogView.setOnClickListener(BookLibraryClickListener(this, 1))
        binding.readLogTagView.setOnClickListener(BookLibraryClickListener(this, 2))
        binding.searchFlipView.flipListener = {
            currentTabIndex = it
        }

        updatePayActivityEntry()

        BaseEmptyView.EmptyStatusDelegate(binding.emptyView).apply {
            // Retrying from the error view repeats the full channel load, including the loading
            // state.
            setReconnectListener {
                fetchTabData()
            }
            observe(null)
        }

        // The last-read bar is rebound whenever reading history changes, the same way as on an
        // open_book event.
        BriraRixEvents.Bookshelf.historyChanged.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED) {
            bottomLastReadLayout.bindBookData(false)
        }

        LiveEventBus.get<Any>("open_book").observe(viewLifecycleOwner) {
            bottomLastReadLayout.bindBookData(false)
        }
        LiveEventBus.get<Any>("close_read_popup").observe(viewLifecycleOwner) {
            bottomLastReadLayout.hide()
        }
        LiveEventBus.get<Any>("pay_activity_config").observe(viewLifecycleOwner) {
            updatePayActivityEntry()
        }

        libraryViewModel.preferenceEvent.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED) { gender ->
            if (gender.isNullOrEmpty()) {
                return@collectWithLifecycle
            }
            // Returns when no adapter exists yet (channels have not loaded) or when no channel
            // matches.
            val index = pagerAdapter?.channels?.indexOfFirst {
                // The preference is compared upper-cased, so a stored value of male matches a
                // channel key of MALE.
                it.key == gender.uppercase()
            }?.takeIf { it >= 0 } ?: return@collectWithLifecycle
            // The selection waits until the pager is laid out, so setting currentItem is not lost
            // before the pager has measured itself.
            binding.viewPager.doOnLayout {
                binding.viewPager.currentItem = index
            }
        }

        // A reused adapter is bound with no preferred item, so the pager starts at item 0.
        pagerAdapter?.let {
            setupTabs(it, null)
        } ?: fetchTabData()

        viewLifecycleOwner.lifecycleScope.launch {
            repository.fetchFilpData()
                .flowOn(Dispatchers.IO)
                .collect {
                    searchHints.clear()
                    if (it.isNullOrEmpty()) {
                        // A fixed fallback hint, so the flip view never runs with an empty list.
                        searchHints.add("末世：我在核冬天种白菜")
                    } else {
                        searchHints.addAll(it)
                    }
                    val flipView = binding.searchFlipView
                    flipView.texts.clear()
                    flipView.texts.addAll(searchHints)
                    // The index is reset to 0 and the first hint shown, then the flip loop follows
                    // the new hints (it runs while there are any).
                    flipView.currentIndex = 0
                    flipView.showHint(0, false)
                    flipView.runnableHelper.updateRunningState()
                }
        }
    }

    private fun fetchTabData() {
        // The empty view moves from loading to content or empty on success, and to error on
        // failure.
        binding.emptyView.showLoading()
        val callback = object : BookLibraryCallbacks.ChannelCallback {
            override fun onSuccess(channelList: List<BookLibraryChannelBean>) {
                // The callback can arrive after the view is destroyed; touching binding or
                // viewLifecycleOwner then would throw.
                if (view == null) return
                viewLifecycleOwner.lifecycleScope.launch {
                    if(channelList.isNotEmpty()){
                        binding.emptyView.showContent()
                    } else {
                        binding.emptyView.showEmpty()
                    }
                    // The list is emitted on IO and collected back on the launching coroutine, so
                    // adapter and view work stays on the main thread.
                    flow { emit(channelList) }
                        .flowOn(Dispatchers.IO)
                        .collect {
                            // Keeps the current page only if it still exists. For example, page 3
                            // with 2 new channels falls back to 0, while page 1 with 5 channels
                            // stays at 1.
                            var preferCurrentItem = if (
                                binding.viewPager.adapter != null
                                && binding.viewPager.currentItem < it.size
                            ) {
                                binding.viewPager.currentItem
                            } else {
                                0
                            }
                            val gender = KvStore.getString(MMKVConstant.KEY_PREFERENCE_GENDER, "")
                            // A stored gender preference overrides the kept page. If several
                            // channels match, the last matching index wins.
                            if (!gender.isNullOrEmpty()) {
                                it.forEachIndexed { index, channel ->
                                    if (channel.key == gender.uppercase()) {
                                        preferCurrentItem = index
                                    }
                                }
                            }
                            // Each successful load replaces the adapter, so the pager is rebound
                            // with the new channel list.
                            val adapter = BookLibraryTabPagerAdapter(childFragmentManager, it)
                            pagerAdapter = adapter
                            setupTabs(adapter, preferCurrentItem)
                        }
                }
            }

            override fun onError() {
                if (view == null) return
                binding.emptyView.showError(null)
            }
        }
        repository.fetchTabData(lifecycleScope, callback)
    }

    /**
     * The indicator is rebuilt from scratch on each call, and its titles follow the order of
     * adapter.channels.
     */
    private fun setupTabs(adapter: BookLibraryTabPagerAdapter, current: Int?) {
        binding.viewPager.adapter = pagerAdapter
        val commonNavigator = CommonNavigator(requireContext())
        // Stops the navigator from reselecting a tab on every layout pass.
        commonNavigator.setReselectWhenLayout(false)
        commonNavigator.setLeftPadding(AppHelpers.dpToPx(8))
        commonNavigator.setRightPadding(AppHelpers.dpToPx(8))
        val titles = ArrayList<String>().apply {
            adapter.channels.forEach {
                add(it.name)
            }
        }
        commonNavigator.setAdapter(
            ChannelTitleAdapter(
                binding.viewPager,
                titles
            )
        )
        binding.tabLayout.setNavigator(commonNavigator)
        // Forwards pager scroll and selection to the indicator so the highlighted title follows
        // swipes.
        binding.viewPager.addOnPageChangeListener(PageChangeForwarder(binding.tabLayout))
        // A null current selects the first tab.
        binding.viewPager.currentItem = current ?: 0
    }

    internal fun updatePayActivityEntry() {
        val entry = binding.btnFloatPayActivity
        // The entry needs both a valid store config and recharge not switched off. A missing app
        // config leaves vipSwitch null, which counts as enabled.
        val store = PayActivitiesManager.config?.store
        val rechargeEnabled = AppConfigManager.config?.vipSwitch != 1
        if (store != null && store.isValid() && rechargeEnabled) {
            Glide.with(entry).load(store.image).into(entry)

            // The link and type travel on view tags, so the click handler can read them from the
            // entry view.
            entry.setTag(R.id.id_link, store.url)
            entry.setTag(R.id.id_type, store.type)

            entry.show()
            entry.setOnClickListener {
                PayActivitiesManager.onEntryClick(store, entry)
            }
        } else {
            // Also runs when the pay_activity_config event arrives and the config has become
            // invalid, so a stale entry is hidden.
            entry.hide()
        }
    }
}
