/*
 * Shows the shelf as a three-column grid: the books read from the shelf table, followed by an add
 * tile. The grid reloads through fetchData on first view creation, on reconnect and through the
 * collectors registered in onViewCreated. A selection change from BookShelfPageAdapter enters
 * select mode once. Entering select mode sets the view model's edit flag, registers the back
 * callback, and attaches the delete bar to the activity's decor view and slides it up. Buttons on
 * the bar and page go to BookShelfClickListener with a kind number. The delete dialog's answer and
 * the login activity's result both arrive at one BookShelfPageResultListener.
 */
package com.brirarix.reader.ui.bookshelf

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.brirarix.bigger.R
import com.brirarix.commons.tools.flow.collectWithLifecycle
import com.brirarix.commons.tools.os.viewBinding
import com.brirarix.reader.broswer.ui.data.Book
import com.brirarix.reader.databinding.FragmentBookShelfPageBinding
import com.brirarix.reader.databinding.ItemBookShelfBottomDeleteBinding
import com.brirarix.reader.db.BriraRixDatabase
import com.brirarix.reader.event.BriraRixEvents
import com.brirarix.reader.log.ActionSrc
import com.brirarix.reader.recycler.BaseEmptyView
import com.brirarix.reader.ui.base.BaseFragment
import com.brirarix.reader.ui.bookshelf.adapter.BookShelfAddAdapter
import com.brirarix.reader.ui.bookshelf.adapter.BookShelfPageAdapter
import com.brirarix.reader.ui.bookshelf.adapter.ShelfItemClickListener
import com.brirarix.reader.ui.bookshelf.component.BookshelfBottomLastReadLayout
import com.brirarix.reader.ui.bookshelf.dialog.BookshelfDeleteDialog
import com.brirarix.reader.ui.home.HomeViewModel
import com.brirarix.reader.ui.login.LoginActivity
import com.brirarix.reader.ui.self.ReadHistoryFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaomi.push.AppHelpers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reader.bookshelf.BookShelfItem
import storage.BookChapterPaths
import util.BookNavigator

/**
 * The shelf page of the bookshelf tab: the books on the shelf from the database, a long press
 * starts multi-select with a delete bar over the window, today's read time on top and the
 * last-read / login bar at the bottom.
 */
class BookShelfPageFragment : BaseFragment(R.layout.fragment_book_shelf_page) {

    internal val binding by viewBinding(FragmentBookShelfPageBinding::bind)
    /**
     * Scoped to the activity, so the edit flag and the home state are shared with the activity's
     * other fragments.
     */
    internal val bookshelfViewModel by activityViewModels<BookshelfViewModel>()
    internal val homeViewModel by activityViewModels<HomeViewModel>()

    /** Inflated without a parent; attached to the decor view only while books are being chosen. */
    internal val deleteBinding by lazy(LazyThreadSafetyMode.NONE) {
        ItemBookShelfBottomDeleteBinding.inflate(layoutInflater)
    }

    /** The delete bar's root while it is shown, null otherwise. */
    internal var deleteRootView: LinearLayout? = null

    /** What the all-select button does next: select all unless everything is selected. */
    internal val currentSelectAllMode: Boolean
        get() = !contentAdapter.isAllSelected()

    /** Added on entering select mode, so back leaves select mode instead of the screen. */
    internal val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back in select mode takes the same path as a textTwo tap: BookShelfClickListener
            // kind 0, with no view.
            BookShelfClickListener(this@BookShelfPageFragment, 0).onClick(null)
        }
    }

    internal val contentAdapter: BookShelfPageAdapter by lazy(LazyThreadSafetyMode.NONE) {
        BookShelfPageAdapter(object : BookShelfPageAdapter.ItemActionListener {
            override fun onBookChange(book: Book) {
                BookNavigator.openBook(requireActivity(), book, ActionSrc.BOOKSHELF)
            }

            // A tap is handed to ShelfItemClickListener with kind 1 and the book at that position.
            override fun onItemClick(position: Int) {
                ShelfItemClickListener(contentAdapter, position, 1, contentAdapter.getItem(position))
                    .onClick(null)
            }

            override fun onSelectionChanged() {
                // The edit flag keeps later selection changes from adding the back callback and
                // the bar again while already selecting.
                if (contentAdapter.selectMode && !bookshelfViewModel.isEdit.value) {
                    enterSelectMode()
                }
                updateSelectionUi()
            }
        })
    }

    internal val addAdapter by lazy(LazyThreadSafetyMode.NONE) {
        BookShelfAddAdapter(object : BookShelfAddAdapter.AddClickListener {
            override fun onAddClick() {
                homeViewModel.openBookLibrary()
            }
        })
    }

    internal val bottomLastReadLayout by lazy(LazyThreadSafetyMode.NONE) {
        BookshelfBottomLastReadLayout(object : BookshelfBottomLastReadLayout.ActionListener {
            override fun onContinueRead() {
                // The login result comes back through loginLauncher to resultListener.
                loginLauncher.launch(Intent(requireContext(), LoginActivity::class.java))
            }

            override fun onClose() {
                homeViewModel.loading = true
            }
        })
    }

    /**
     * One instance serves both as the activity-result callback and as the fragment-result listener
     * for the delete dialog.
     */
    private val resultListener = BookShelfPageResultListener(this)

    /**
     * Registered as a field initializer because launchers must be registered before the fragment
     * is created.
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultListener)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the bar shifted down by exactly its own height, selectedTab plus 56dp, so it sits
        // just below the screen until enterSelectMode slides it to 0.
        deleteBinding.root.translationY = homeViewModel.selectedTab + AppHelpers.dpToPxFloat(56f)
        deleteBinding.allSelectView.setOnClickListener(BookShelfClickListener(this, 1))
        deleteBinding.deleteView.setOnClickListener(BookShelfClickListener(this, 2))
        binding.textTwo.setOnClickListener(BookShelfClickListener(this, 0))
        binding.readLogLayout.setOnClickListener(BookShelfClickListener(this, 3))
        binding.actionButton.setOnClickListener(BookShelfClickListener(this, 4))
        binding.titleView.setOnClickListener { ReadHistoryFragment.start2(requireActivity()) }

        binding.recyclerView.run {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            layoutManager = GridLayoutManager(requireContext(), 3)
            // The add tile follows the books, so contentAdapter positions match grid positions.
            adapter = ConcatAdapter(contentAdapter, addAdapter)
        }
        BaseEmptyView.EmptyStatusDelegate(binding.emptyStateView).apply {
            // Retrying from the error state runs the same load as the first display.
            setReconnectListener { viewLifecycleOwner.lifecycleScope.launch { fetchData() } }
            observe(null)
        }

        bottomLastReadLayout.setUp(binding.includedLoginLayout, viewLifecycleOwner)
        bottomLastReadLayout.bindViewModel(bookshelfViewModel, homeViewModel.loading)

        // The delete dialog posts its choice under BOOKSHELF_DELETE_KEY, handled until this view
        // is destroyed.
        parentFragmentManager.setFragmentResultListener(
            BookshelfDeleteDialog.BOOKSHELF_DELETE_KEY, viewLifecycleOwner, resultListener
        )
        bookshelfViewModel.isEdit.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, EditModeCollector(this))
        BriraRixEvents.Bookshelf.shelfChanged.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, DataFetchCollector(this))
        BriraRixEvents.Bookshelf.historyChanged.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, RefreshCollector(this))
        BriraRixEvents.Account.refresh.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, RefreshCollector(this))
        LiveEventBus.get<Any>("vip_status_change").observe(viewLifecycleOwner, BookShelfUpdateObserver(this, 0))
        LiveEventBus.get<Any>("ad_free_status_change").observe(viewLifecycleOwner, BookShelfUpdateObserver(this, 1))
        LiveEventBus.get<Any>("read_time_update").observe(viewLifecycleOwner, BookShelfUpdateObserver(this, 2))
        // Running the read-time handler once directly shows today's value before any
        // "read_time_update" event arrives.
        BookShelfUpdateObserver(this, 2).onChanged(null)

        // Initial load; it is cancelled with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch { fetchData() }
    }

    /** Reads the shelf from the database and shows it, or the empty state. */
    internal suspend fun fetchData() {
        // Only the query runs on the IO dispatcher; the mapping and the view updates below run
        // back on the caller's thread. Null text columns become empty strings.
        val books = withContext(Dispatchers.IO) {
            BriraRixDatabase.getInstance().shelfDao().queryAll()
        }.map {
            BookShelfItem(
                it.bookId,
                it.bookName.orEmpty(),
                it.authorName.orEmpty(),
                it.currentChapterTitle.orEmpty(),
                it.currentChapterIndex,
                it.currentChapterPosition
            )
        }
        // Waits until the adapter holds the new list before choosing between the empty state and
        // content.
        contentAdapter.reset(books).join()
        if (books.isEmpty()) {
            binding.emptyStateView.showEmpty()
        } else {
            binding.emptyStateView.showContent()
        }
        // The action button appears only with an empty shelf.
        binding.actionButton.isVisible = books.isEmpty()
    }

    private fun enterSelectMode() {
        bookshelfViewModel.setEditMode(true)
        // Tied to the view's lifecycle, so the callback is dropped when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        val decorView = requireActivity().window.decorView as FrameLayout
        val root = deleteBinding.rootView
        // A hide animation may not have ended yet, so the bar is detached before it is re-added.
        if (decorView.children.contains(root)) {
            decorView.removeView(root)
        }
        // Full width and pinned to the bottom, with the same height used for the starting
        // translation in onViewCreated.
        decorView.addView(
            root,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, homeViewModel.selectedTab + AppHelpers.dpToPx(56)
            ).apply { gravity = Gravity.BOTTOM }
        )
        // Made visible before the slide, since a hide may have left it gone.
        root.visibility = View.VISIBLE
        deleteRootView = root
        // A 200ms slide up; LayoutVisibilityAnimatorListener receives the animation's events.
        root.animate().translationY(0f).setDuration(200)
            .setListener(LayoutVisibilityAnimatorListener(root)).start()
    }

    /** With 3 books selected: "已选择3本" on top and "删除（3）" in the delete bar. */
    internal fun updateSelectionUi() {
        // For example, with 3 of 5 books selected, the labels read "已选择3本", "删除（3）" and "全选". With
        // all 5 selected, the last label is "取消全选".
        val count = contentAdapter.getSelectedItems().size
        binding.textOne.text = "已选择${count}本"
        deleteBinding.deleteView.text = "删除（$count）"
        deleteBinding.allSelectView.text = if (contentAdapter.isAllSelected()) "取消全选" else "全选"
    }

    /**
     * Removes the selected books from the list and from the shelf table, with their downloaded
     * files when [deleteLocalBook] is set, then leaves select mode when the shelf is empty.
     */
    internal fun deleteSelectedBooksAction(deleteLocalBook: Boolean) {
        // The ids are taken before the adapter changes, since the deletion below alters what
        // getSelectedItems returns.
        val bookIds = contentAdapter.getSelectedItems().map { it.bookId }
        viewLifecycleOwner.lifecycleScope.launch {
            // The grid is updated and awaited first. The database and file work follows on the IO
            // dispatcher.
            contentAdapter.delete(null).join()
            withContext(Dispatchers.IO) {
                bookIds.forEach { BriraRixDatabase.getInstance().shelfDao().delete(it) }
                if (deleteLocalBook) {
                    // Deletes the whole directory holding the book's chapter list. It is skipped
                    // when the path has no parent.
                    bookIds.forEach { File(BookChapterPaths.chapterListPath(it)).parentFile?.deleteRecursively() }
                }
            }
            // Other screens collecting shelfChanged, including this fragment's own collector, hear
            // of the removal.
            BriraRixEvents.Bookshelf.postShelfChanged()
            // With books left, select mode stays and only the counts are refreshed.
            if (contentAdapter.currentList.isEmpty()) {
                BookShelfClickListener(this@BookShelfPageFragment, 0).onClick(null)
            } else {
                updateSelectionUi()
            }
        }
    }
}
