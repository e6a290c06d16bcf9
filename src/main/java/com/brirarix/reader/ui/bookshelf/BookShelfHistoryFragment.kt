/*
 * Shows the read history as a lazily loaded, grouped list and supports a multi-select delete mode.
 * loadData collects the repository's flow on IO and resets the adapter, then switches the empty
 * view between content, empty and error. A long press enters edit mode: it flags the shared
 * BookshelfViewModel, registers a back callback and slides a top count bar and a bottom delete bar
 * onto the activity's decor view, and exitSelectMode undoes these steps. Deleting goes through a
 * confirmation dialog whose fragment result calls onDeleteConfirmed, and shelf or history events
 * trigger refetches through the lazy-load controller.
 */
package com.brirarix.reader.ui.bookshelf

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.brirarix.bigger.R
import com.brirarix.commons.tools.flow.collectWithLifecycle
import com.brirarix.reader.broswer.ui.data.Book
import com.brirarix.reader.db.BriraRixDatabase
import com.brirarix.reader.db.shelf.BookShelfEntity
import com.brirarix.reader.db.shelf.BookshelfHelper
import com.brirarix.reader.databinding.FragmentBookShelfReadLogBinding
import com.brirarix.reader.databinding.ItemBookShelfBottomDeleteBinding
import com.brirarix.reader.databinding.ItemBookShelfTopSelectBinding
import com.brirarix.reader.event.BriraRixEvents
import com.brirarix.reader.log.ActionSrc
import com.brirarix.reader.recycler.BaseEmptyView
import com.brirarix.reader.recycler.layoutmanager.LinearLayoutManagerFixed
import com.brirarix.reader.ui.base.BaseLazyFetchFragment
import com.brirarix.reader.ui.bookshelf.adapter.ReadHistoryListAdapter
import com.brirarix.reader.ui.bookshelf.dialog.BookshelfReadLogsDeleteDialog
import com.brirarix.reader.ui.home.HomeViewModel
import com.brirarix.commons.tools.os.viewBinding
import com.brirarix.reader.view.padingloader.LazyLoadController
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.xiaomi.push.AppHelpers
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import reader.bookshelf.ReadHistoryItem
import util.BookNavigator
import kotlinx.coroutines.flow.flowOn

class BookShelfHistoryFragment : BaseLazyFetchFragment(R.layout.fragment_book_shelf_read_log) {

    companion object {

        /**
         * Reads the adapter's current selection and rewrites the top bar's count, the delete
         * button's count and the select-all label; callers that change the selection invoke it
         * afterwards so both bars match the list.
         */
        private fun updateSelectionUi(fragment: BookShelfHistoryFragment) {
            val selectCounts = fragment.targetAdapter.getSelectedItems().size
            fragment.topSelectLayout.selectCountView.text = "已选择${selectCounts}本"
            fragment.bottomDeleteLayout.deleteView.text = "删除（${selectCounts}）"
            // The label depends on the whole list: with 3 of 3 books selected it offers to clear
            // the selection, with 2 of 3 it offers to select all.
            if (fragment.targetAdapter.isAllSelected()) {
                fragment.bottomDeleteLayout.allSelectView.text = "取消全选"
            } else {
                fragment.bottomDeleteLayout.allSelectView.text = "全选"
            }
        }
    }


    private val binding by viewBinding(FragmentBookShelfReadLogBinding::bind)

    /**
     * Assigned in onCreate, so loadData must not run before onCreate has completed.
     */
    private lateinit var repository: BookShelfHistoryRepository

    private val bookshelfViewModel by activityViewModels<BookshelfViewModel>()

    private val homeViewModel: HomeViewModel by activityViewModels()

    /**
     * Inflated from the activity rather than attached to the fragment layout; setTopBarShown adds
     * it to the decor view. The first access needs an attached activity because requireActivity
     * throws otherwise.
     */
    private val topSelectLayout by lazy { ItemBookShelfTopSelectBinding.inflate(LayoutInflater.from(requireActivity())) }

    private val bottomDeleteLayout by lazy { ItemBookShelfBottomDeleteBinding.inflate(LayoutInflater.from(requireActivity())) }

    /**
     * Created enabled but added to the dispatcher only on entering edit mode and removed in
     * exitSelectMode; while it is registered, back leaves select mode instead of navigating.
     */
    private val inputBackPressedCallback = object :
        OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            exitSelectMode()
        }
    }

    /**
     * Null when the device has no vibrator, so callers go through a safe call; NONE mode assumes
     * access from the main thread only.
     */
    private val vibrator by lazy(LazyThreadSafetyMode.NONE) {
        val vibrator = requireActivity().applicationContext
            .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (vibrator.hasVibrator()) {
            vibrator
        } else {
            null
        }
    }

    internal val targetAdapter: ReadHistoryListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ReadHistoryListAdapter(object : ReadHistoryListAdapter.ItemActionListener {

            // 长按进入编辑态
            override fun onItemLongClick(position: Int) {
                // Vibrates on every long press, including one made while already in edit mode,
                // because this runs before the early return.
                vibrator?.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
                if (targetAdapter.editMode) {
                    return
                }
                // Flags edit mode, marks the pressed row, registers the back callback under
                // viewLifecycleOwner so it is dropped with the view, then shows both bars and
                // refreshes their counts.
                bookshelfViewModel.setEditMode(true)
                targetAdapter.setItemSelected(position, true)
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, inputBackPressedCallback)
                setTopBarShown(true)
                setBottomBarShown(true)

                updateSelectionUi(this@BookShelfHistoryFragment)
            }

            override fun onBookClick(book: Book) {
                BookNavigator.openBook(requireActivity(), book, ActionSrc.BOOK_HISTORY)
            }

            // Adds this history entry to the shelf, stamped with the current time and its chapter
            // index and position and tagged "history". It then posts a shelf change, which this
            // fragment's own shelfChanged collector turns into a forced refetch, and redraws the
            // row.
            override fun onStateClick(info: ReadHistoryItem.BookItem, position: Int) {
                viewLifecycleOwner.lifecycleScope.launch {
                    BookshelfHelper.addToShelf(
                        BookShelfEntity(
                            info.bookName,
                            info.authorName,
                            info.currentChapterTitle,
                            info.itemId,
                            System.currentTimeMillis(),
                            info.currentChapterIndex,
                            info.currentChapterPosition,
                        ),
                        "history"
                    )
                    BriraRixEvents.Bookshelf.postShelfChanged()
                    targetAdapter.notifyItemChanged(position)
                }
            }

            // Flips the selection flag directly on the item; positions that are not a BookItem,
            // such as group headers, are left unchanged but are still redrawn.
            override fun onItemToggle(position: Int) {
                (targetAdapter.getItem(position) as? ReadHistoryItem.BookItem)
                    ?.apply {
                        isEditSelect = !isEditSelect
                    }
                targetAdapter.notifyItemChanged(position)
                updateSelectionUi(this@BookShelfHistoryFragment)
            }
        })
    }

    /**
     * Any copy already in the decor view is removed before adding, because addView throws if the
     * view still has a parent; the bar then animates from its hidden offset to 0.
     */
    fun setTopBarShown(show: Boolean) {
        if (show) {
            val rootView = requireActivity().window.decorView as FrameLayout
            if (rootView.children.contains(topSelectLayout.root)) {
                rootView.removeView(topSelectLayout.root)
            }
            // Height is lastTab plus 56dp; for example, with lastTab at 80px and a density of 3,
            // the bar is 80 + 168 = 248px tall and hides at -248px.
            rootView.addView(
                topSelectLayout.root, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    homeViewModel.lastTab + AppHelpers.dpToPx(56)
                )
            )
            topSelectLayout.root.visibility = View.VISIBLE
        }
        // The hidden offset equals the bar height (homeViewModel.lastTab + AppHelpers.dpToPxFloat(56F)) so the bar
        // slides fully above the window. The view leaves the decor view only when the hide
        // animation ends.
        topSelectLayout.root.animate()
            .translationY(if (show) 0F else -homeViewModel.lastTab - AppHelpers.dpToPxFloat(56F))
            .setDuration(200)
            .setListener(object : AnimatorListenerAdapter() {
                // Visibility is set only when the slide finishes, so a hiding bar stays visible
                // while it moves off-screen.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    topSelectLayout.root.visibility = if (show) View.VISIBLE else View.GONE
                    if (!show) {
                        val rootView = requireActivity().window.decorView as FrameLayout
                        if (rootView.children.contains(topSelectLayout.root)) {
                            rootView.removeView(topSelectLayout.root)
                        }
                    }
                }
            })
            .start()
    }

    /**
     * Mirrors setTopBarShown at the bottom edge, with a height of selectedTab plus 56dp and a
     * positive hidden offset of the same size.
     */
    fun setBottomBarShown(show: Boolean) {
        if (show) {
            val rootView = requireActivity().window.decorView as FrameLayout
            if (rootView.children.contains(bottomDeleteLayout.root)) {
                rootView.removeView(bottomDeleteLayout.root)
            }
            rootView.addView(
                bottomDeleteLayout.root,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, homeViewModel.selectedTab + AppHelpers.dpToPx(56)).apply {
                    // Bottom gravity plus a height of homeViewModel.selectedTab + AppHelpers.dpToPx(56) pins
                    // the bar to the window's bottom edge.
                    gravity = Gravity.BOTTOM
                }
            )
            bottomDeleteLayout.root.visibility = View.VISIBLE
        }
        // With selectedTab at 0 and a density of 3, the bar is 168px tall and slides 168px down to
        // hide.
        bottomDeleteLayout.root.animate()
            .translationY(if (show) 0F else homeViewModel.selectedTab + AppHelpers.dpToPxFloat(56F))
            .setDuration(200)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    bottomDeleteLayout.root.visibility = if (show) View.VISIBLE else View.GONE
                    if (!show) {
                        val rootView = requireActivity().window.decorView as FrameLayout
                        if (rootView.children.contains(bottomDeleteLayout.root)) {
                            rootView.removeView(bottomDeleteLayout.root)
                        }
                    }
                }
            })
            .start()
    }

    /**
     * Reverses the entry steps; removing the callback last means back navigates normally again
     * once the bars start hiding.
     */
    fun exitSelectMode() {
        bookshelfViewModel.setEditMode(false)
        targetAdapter.setItemSelected(0, false)
        setBottomBarShown(false)
        setTopBarShown(false)
        inputBackPressedCallback.remove()
    }

    /**
     * Chooses the direction from the current state, so repeated taps alternate between selecting
     * and clearing every item; both branches refresh the bar texts.
     */
    fun allSelectAction() {
        viewLifecycleOwner.lifecycleScope.launch {
            if (targetAdapter.isAllSelected()) {
                targetAdapter.setAllSelected(false)
                updateSelectionUi(this@BookShelfHistoryFragment)
            } else {
                targetAdapter.setAllSelected(true)
                updateSelectionUi(this@BookShelfHistoryFragment)
            }
        }
    }

    /**
     * The first lambda runs loadData whenever the controller decides to fetch; the second is a
     * no-op.
     */
    override fun createLazyDataHelper(): LazyLoadController {
        return LazyLoadController({
            loadData()
        }, { })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance, so it outlives view recreation.
        repository = BookShelfHistoryRepository()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both bars start at their hidden offsets, the top one negative and the bottom one
        // positive, so the first show slides in from the window edge.
        topSelectLayout.root.translationY = -homeViewModel.lastTab.toFloat() - AppHelpers.dpToPxFloat(56F)
        bottomDeleteLayout.root.translationY = AppHelpers.dpToPxFloat(56F) + homeViewModel.selectedTab.toFloat()

        topSelectLayout.doneView.setOnClickListener {
            exitSelectMode()
        }

        bottomDeleteLayout.deleteView.setOnClickListener {
            // The dialog uses parentFragmentManager, the same manager that holds the result
            // listener below, so its result reaches onDeleteConfirmed.
            BookshelfReadLogsDeleteDialog().show(parentFragmentManager, null)
        }

        // Result of the delete confirmation dialog
        parentFragmentManager.setFragmentResultListener("BookshelfReadLogsDeleteDialog.key", this) { _, _ ->
            onDeleteConfirmed()
        }

        bottomDeleteLayout.allSelectView.setOnClickListener {
            allSelectAction()
        }

        val recyclerView = binding.recyclerView
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.apply {
            // Turning off change animations stops rows from cross-fading on each notifyItemChanged
            // during selection toggles.
            supportsChangeAnimations = false
        }
        recyclerView.adapter = targetAdapter
        recyclerView.layoutManager = LinearLayoutManagerFixed(requireContext(), RecyclerView.VERTICAL, false)
        // Group header rows using the item_book_shelf_read_log_group layout stay pinned at the top
        // while scrolling.
        val decorationBuilder = PinnedHeaderItemDecoration.Builder(R.layout.item_book_shelf_read_log_group)
        recyclerView.addItemDecoration(PinnedHeaderItemDecoration(decorationBuilder))

        binding.emptyView.apply {
            val emptyStatusDelegate = BaseEmptyView.EmptyStatusDelegate(this)
            emptyStatusDelegate.setReconnectListener { }
            setupEmptyStub()
            emptyStatusDelegate.observe(null)
        }

        // Collected while at least CREATED, so shelf changes force a refetch even when this page
        // is not in front.
        BriraRixEvents.Bookshelf.shelfChanged.collectWithLifecycle(
            this,
            Lifecycle.State.CREATED
        ) {
            lazyDataHelper.triggerFetch(true)
        }

        BriraRixEvents.Bookshelf.historyChanged.collectWithLifecycle(
            this,
            Lifecycle.State.CREATED
        ) {
            // A resumed page reloads at once; otherwise the controller is only marked to force a
            // fetch, and the reload is deferred until it next fetches.
            if (isResumed) {
                lazyDataHelper.triggerFetch(true)
            } else {
                lazyDataHelper.setForceFetch(true)
            }
        }
    }

    internal fun onDeleteConfirmed() {
        // Ids are captured before the adapter deletes, so they match the selection the user
        // confirmed; an entry that is not a BookItem maps to 0.
        val selectedBookIds = targetAdapter.getSelectedItems().map { userShelf ->
            (userShelf as? ReadHistoryItem.BookItem)
                ?.itemId
                ?: 0
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Joining the adapter's delete job makes copyCurrentList below read the list after
            // removal.
            targetAdapter.delete().join()
            selectedBookIds.forEach {
                BriraRixDatabase.getInstance().searchHistoryDao().delete(it)
            }

            BriraRixEvents.Bookshelf.postHistoryChanged()
            BriraRixEvents.Bookshelf.postHistoryChanged()
            val allLogs = targetAdapter.copyCurrentList()
            // Group headers alone do not count as content: if deleting the last two books leaves
            // only a header, the list is cleared, the empty view is shown and select mode ends.
            if (allLogs.none { it is ReadHistoryItem.BookItem }) {
                targetAdapter.reset(mutableListOf())
                binding.emptyView.showEmpty()
                exitSelectMode()
            } else {
                updateSelectionUi(this@BookShelfHistoryFragment)
            }
        }
    }

    internal fun loadData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // flowOn moves only the upstream fetch to IO; collection and the view updates stay on
            // the main thread of lifecycleScope.
            repository.fetchData().flowOn(Dispatchers.IO)
                .catch {
                    // On failure the no-result state is cleared and the error text is shown, while
                    // the adapter keeps whatever list it already had.
                    lazyDataHelper.clearNoResult()
                    binding.emptyView.showError("请求失败")
                }
                .collect {
                    lazyDataHelper.clearNoResult()
                    if (it.isEmpty()) {
                        // Each reset is joined before the empty view switches, so the empty or
                        // content state appears only after the new list has been applied.
                        targetAdapter.reset(mutableListOf()).join()
                        binding.emptyView.showEmpty()
                    } else {
                        targetAdapter.reset(it).join()
                        binding.emptyView.showContent()
                    }
                }
        }
    }

    /**
     * Holds a nullable tab name and a selected index that defaults to 0.
     */
    data class BookshelfReadLogTabModel(
        var name: String? = null,
        var itemTabSelectIndex: Int = 0
    )
}
