/*
 * Shows the reading history in a RecyclerView filled from a repository flow, and adds a
 * multi-select mode for deleting entries. onCreate builds the repository, then onViewCreated wires
 * insets, click handlers, the adapter and the empty view, and collects fetchData on the IO
 * dispatcher, replacing the adapter contents on each emission. Select mode starts from the edit
 * button or a long press: it registers a back callback, slides in a top count bar and a bottom
 * delete bar added to the window's decor view, and refreshes their labels. A confirmed delete
 * dialog reaches handleDeleteResult, which removes rows from the adapter and the database and
 * posts history events. topInset and bottomInset, written by the insets callback, size and offset
 * both bars.
 */
package com.brirarix.reader.ui.self

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.reader.broswer.ui.data.Book
import com.brirarix.reader.db.BriraRixDatabase
import com.brirarix.reader.db.shelf.BookShelfEntity
import com.brirarix.reader.databinding.FragmentReadLogsBinding
import com.brirarix.reader.databinding.ItemBookShelfBottomDeleteBinding
import com.brirarix.reader.databinding.ItemBookShelfTopSelectBinding
import com.brirarix.reader.event.BriraRixEvents
import com.brirarix.reader.log.ActionSrc
import com.brirarix.reader.recycler.BaseEmptyView
import com.brirarix.reader.recycler.layoutmanager.LinearLayoutManagerFixed
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.base.BaseFragment
import com.brirarix.reader.ui.bookshelf.BookShelfHistoryRepository
import com.brirarix.reader.ui.bookshelf.adapter.ReadHistoryListAdapter
import com.brirarix.reader.ui.bookshelf.dialog.BookshelfReadLogsDeleteDialog
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.xiaomi.push.AppHelpers
import reader.bookshelf.ReadHistoryItem.BookItem
import app.ui.util.setInsetsCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import com.brirarix.commons.tools.os.viewBinding
import image.ImageLoader
import util.BookNavigator

class ReadHistoryFragment :
    BaseFragment(R.layout.fragment_read_logs) {
    private lateinit var repository: BookShelfHistoryRepository

    private val binding by viewBinding(FragmentReadLogsBinding::bind)

    /**
     * Both bars are inflated against the activity rather than the fragment layout because they are
     * attached to the window's decor view, above the whole screen.
     */
    private val topSelectLayout by lazy {
        ItemBookShelfTopSelectBinding.inflate(LayoutInflater.from(requireActivity()))
    }

    private val deleteLayout by lazy {
        ItemBookShelfBottomDeleteBinding.inflate(LayoutInflater.from(requireActivity()))
    }
    private var topInset = 0;
    private var bottomInset = 0;
    /**
     * Null when the device has no vibrator, which is why the long-press handler calls it with ?.
     */
    private val vibrator by lazy(
        mode = LazyThreadSafetyMode.NONE
    ) {
        (requireActivity().applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).takeIf {
            it.hasVibrator()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        repository = BookShelfHistoryRepository()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().window.run {
            StatusBarUtil.setStatusBar(
                this,
                Color.TRANSPARENT, !AppHelpers.isNightMode(resources), 11
            )
        }
        // The status bar inset is read ignoring visibility so the value stays the same while the
        // bar is hidden; it pushes topLayout down and is kept for sizing the top select bar, while
        // the navigation bar inset is kept for the bottom bar.
        setInsetsCallback(binding.root) { v, insets ->
            //状态栏
            topInset =
                insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top
            binding.topLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = topInset
            }
            //导航栏
            bottomInset =
                insets.getInsets(
                    WindowInsetsCompat.Type.navigationBars()
                ).bottom
            AppHelpers.fragmentInsetsResult(this, insets)
        }
        binding.apply {
            toolbar.apply {
                title = "阅读记录"
                setNavigationOnClickListener(ReadHistoryClickListener(this@ReadHistoryFragment, 0))
            }
        }
        //选中栏
        topSelectLayout.root.translationY = -topInset - AppHelpers.dpToPxFloat(56f)
        deleteLayout.root.translationY = AppHelpers.dpToPxFloat(56f) + bottomInset

        topSelectLayout.doneView.setOnClickListener {
            exitSelectMode()
        }
        deleteLayout.deleteView.setOnClickListener {
            BookshelfReadLogsDeleteDialog().show(parentFragmentManager, null)
        }
        // The listener ignores the bundle; receiving a result on this key alone means the delete
        // was confirmed.
        setFragmentResultListener("BookshelfReadLogsDeleteDialog.key") { _, _ ->
            handleDeleteResult()
        }
        deleteLayout.allSelectView.setOnClickListener {
            allSelectAction()
        }

        // Enters select mode the same way a long press does, passing position 0 to the adapter as
        // the starting item.
        binding.editView.setOnClickListener {
            targetAdapter.setItemSelected(0, true)
            requireActivity().onBackPressedDispatcher.addCallback(inputBackPressedCallback)
            toggleTopBar(true)
            toggleBottomBar(true)
            updateSelectionState()
        }

        binding.recyclerView.apply {
            // With change animations off, notifyItemChanged on a toggled row redraws it in place
            // instead of cross-fading.
            itemAnimator?.let { (it as? SimpleItemAnimator)?.supportsChangeAnimations = false }
            adapter = targetAdapter
            layoutManager =
                LinearLayoutManagerFixed(requireContext(), RecyclerView.VERTICAL, false)
            // Keeps the current group header, built from the group layout, pinned at the top while
            // scrolling.
            addItemDecoration(
                PinnedHeaderItemDecoration(PinnedHeaderItemDecoration.Builder(R.layout.item_book_shelf_read_log_group))
            )
        }

        binding.emptyView.apply {
            BaseEmptyView.EmptyStatusDelegate(this).run {
                setReconnectListener {
                }
                observe(null)
            }
        }
        // 观察数据
        viewLifecycleOwner.lifecycleScope.launch {
            repository.fetchData()
                .flowOn(Dispatchers.IO) // 确保 Flow 在 IO 线程上运行
                .catch { exception ->
                    // 错误处理逻辑（可选）
                    binding.emptyView.showError("请求失败")
                }
                .collect { novels ->
                    if (novels.isNullOrEmpty()) {
                        // reset returns a Job; joining it switches the empty view only after the
                        // adapter finished applying the new list.
                        targetAdapter.reset(ArrayList()).join()
                        binding.emptyView.showEmpty()
                    } else {
                        targetAdapter.reset(novels).join()
                        binding.emptyView.showContent()
                    }
                }
        }
    }

    /**
     * The delete dialog was confirmed: the selected rows leave the list and the read log table.
     */
    internal fun handleDeleteResult() {
        // Ids are read before delete() runs, because that call removes the selected rows; rows
        // that are not BookItem map to 0. Selecting books with ids 5 and 9 gives [5, 9], and each
        // id is then passed to the dao's delete.
        val targetId = targetAdapter.getSelectedItems()
            .map { item -> (item as? BookItem)?.itemId ?: 0 }
        viewLifecycleOwner.lifecycleScope.launch {
            // 执行批量删除
            targetAdapter.delete().join()
            targetId.forEach { id ->
                BriraRixDatabase.getInstance().searchHistoryDao().delete(id)
            }
            BriraRixEvents.Bookshelf.postHistoryChanged()
            BriraRixEvents.Bookshelf.postHistoryChanged()
            // Only BookItem rows count as content. If only group headers are left, the list is
            // cleared, the empty view is shown and select mode ends; otherwise the counts are
            // refreshed.
            val itemNotEmpty = targetAdapter.copyCurrentList().any { item ->
                item is BookItem
            }
            if (!itemNotEmpty) {
                targetAdapter.reset(ArrayList())
                binding.emptyView.showEmpty()
                exitSelectMode()
            } else {
                updateSelectionState()
            }
        }
    }

    /**
     * Enabled from creation but only registered while select mode is active, so back leaves select
     * mode instead of leaving the screen.
     */
    private val inputBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            exitSelectMode()
        }
    }

    /**
     * Clears selection through the adapter, hides both bars and unregisters the back callback, so
     * back navigates normally again.
     */
    internal fun exitSelectMode() {
        targetAdapter.setItemSelected(0, false)
        toggleBottomBar(false)
        toggleTopBar(false)
        inputBackPressedCallback.remove()
    }

    /**
     * Flips between selecting and clearing every row depending on the current state, then
     * refreshes the labels.
     */
    internal fun allSelectAction() {
        viewLifecycleOwner.lifecycleScope.launch {
            if (targetAdapter.isAllSelected()) {
                targetAdapter.setAllSelected(false)
                updateSelectionState()
            } else {
                targetAdapter.setAllSelected(true)
                updateSelectionState()
            }
        }
    }

    /**
     * With 3 rows selected the top bar reads "已选择3本" and the delete button "删除（3）"; the select-all
     * label switches to "取消全选" only when every row is selected.
     */
    fun updateSelectionState() {
        val selectedCount = targetAdapter.getSelectedItems().size
        topSelectLayout.selectCountView.text = "已选择${selectedCount}本"
        deleteLayout.deleteView.text = "删除（${selectedCount}）"
        if (targetAdapter.isAllSelected()) {
            deleteLayout.allSelectView.text = "取消全选"
        } else {
            deleteLayout.allSelectView.text = "全选"
        }
    }


    /**
     * On show the bar is first removed if already attached, since adding a view that has a parent
     * throws, then added again 56dp plus topInset tall. Hiding animates it to -(topInset + 56dp)
     * over 200 ms and detaches it when the animation ends; with topInset 72px and 3x density that
     * target is -(72 + 168) = -240px.
     */
    internal fun toggleTopBar(show: Boolean) {
        if (show) {
            val decorView =
                requireActivity().window.decorView as FrameLayout
            if (decorView.children.contains(topSelectLayout.root)) {
                decorView.removeView(topSelectLayout.root)
            }
            decorView.addView(topSelectLayout.root, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, AppHelpers.dpToPx(56) + topInset
            ))
            topSelectLayout.root.visibility = View.VISIBLE
        }
        val translationY = -topInset - AppHelpers.dpToPxFloat(56f)
        topSelectLayout.root.animate().translationY(if (show) 0f else translationY)
            .setDuration(200L).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    topSelectLayout.root.visibility = if (show) View.VISIBLE else View.GONE
                    if (!show) {
                        val decorView =
                            requireActivity().window.decorView as FrameLayout
                        if (decorView.children.contains(topSelectLayout.root)) {
                            decorView.removeView(topSelectLayout.root)
                        }
                    }

                }
            }).start()
    }


    /**
     * Same as the top bar, but anchored to the bottom with Gravity.BOTTOM and hidden by moving
     * down bottomInset + 56dp; with bottomInset 48px and 3x density it slides to 48 + 168 = 216px.
     */
    internal fun toggleBottomBar(show: Boolean) {
        if (show) {
            val decorView =
                requireActivity().window.decorView as FrameLayout
            if (decorView.children.contains(deleteLayout.root)) {
                decorView.removeView(deleteLayout.root)
            }
            decorView.addView(deleteLayout.root, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, AppHelpers.dpToPx(56) + bottomInset
            ).apply { gravity = Gravity.BOTTOM })
            deleteLayout.root.visibility = View.VISIBLE
        }
        val translationY = bottomInset + AppHelpers.dpToPxFloat(56f)
        deleteLayout.root.animate().translationY(if (show) 0f else translationY)
            .setDuration(200L).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    deleteLayout.root.visibility = if (show) View.VISIBLE else View.GONE
                    if (!show) {
                        val decorView =
                            requireActivity().window.decorView as FrameLayout
                        if (decorView.children.contains(deleteLayout.root)) {
                            decorView.removeView(deleteLayout.root)
                        }
                    }
                }
            }).start()
    }
    /**
     * Created on first access, which happens on the main thread from onViewCreated, so no lazy
     * locking is used; the listener routes row events back into the fragment.
     */
    internal val targetAdapter: ReadHistoryListAdapter by lazy(mode = LazyThreadSafetyMode.NONE) {
        ReadHistoryListAdapter(object : ReadHistoryListAdapter.ItemActionListener {
            override fun onItemLongClick(position: Int) {
                // The vibration fires on every long press, even when select mode is already on and
                // the rest of the handler returns early.
                vibrator?.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
                // Returning here keeps a second long press from adding the back callback again and
                // rebuilding the bars.
                if (targetAdapter.editMode) return
                targetAdapter.setItemSelected(position, true)
                requireActivity().onBackPressedDispatcher.addCallback(inputBackPressedCallback)
                toggleTopBar(true)
                toggleBottomBar(true)
                updateSelectionState()

            }

            override fun onBookClick(book: Book) {
                BookNavigator.openBook(requireActivity(), book, ActionSrc.BOOK_HISTORY)
            }

            // The selection flag is flipped on the item object itself; rows that are not books are
            // only redrawn, so the count does not change.
            override fun onItemToggle(position: Int) {
                val item = targetAdapter.getItem(position)
                if (item is BookItem) {
                    item.isEditSelect = !item.isEditSelect
                }
                targetAdapter.notifyItemChanged(position)
                updateSelectionState()
            }

            // Adds the book to the shelf with its saved chapter index, position and title and the
            // current time, then posts a shelf change and redraws the row so it can show its new
            // state.
            override fun onStateClick(info: BookItem, position: Int) {
                viewLifecycleOwner.lifecycleScope.launch {
                    BriraRixDatabase.getInstance().shelfDao().insert(
                        BookShelfEntity(
                            bookName = info.bookName,
                            authorName = info.authorName,
                            bookId = info.itemId,
                            currentChapterIndex = info.currentChapterIndex,
                            currentChapterPosition = info.currentChapterPosition,
                            currentChapterTitle = info.currentChapterTitle,
                            time = System.currentTimeMillis()
                        )
                    )
                    BriraRixEvents.Bookshelf.postShelfChanged()
                    targetAdapter.notifyItemChanged(position)
                }
            }
        })
    }

    companion object {
        /**
         * Opens this fragment by class name through ImageLoader.startFragment, passing null for
         * both remaining arguments.
         */
        fun start2(context: Context) {
            ImageLoader.startFragment(context, ReadHistoryFragment::class.java.name, null, null)
        }
    }
}
