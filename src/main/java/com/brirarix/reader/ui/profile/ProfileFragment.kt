/*
 * Shows a profile screen whose grid lists the records from the search history DAO, with
 * pull-to-refresh, back, edit and see-all actions. onViewCreated pads both toolbars by the status
 * bar inset and wires the refresh layout, scroll view and buttons to listener objects that hold
 * this fragment. It then builds a three-column grid and subscribes to bookshelf events before the
 * first fetchData call. fetchData loads every record, then updates the count label, the refresh
 * spinner, the empty view and the adapter, and each onResume also runs fetchUserData.
 */
package com.brirarix.reader.ui.profile

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.brirarix.bigger.R
import com.brirarix.commons.tools.flow.collectWithLifecycle
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.reader.databinding.FragmentProfileBinding
import com.brirarix.reader.db.BriraRixDatabase
import com.brirarix.reader.event.BriraRixEvents
import com.brirarix.reader.log.ActionSrc
import com.brirarix.reader.recycler.BaseEmptyView
import com.brirarix.reader.recycler.GridSpace2ItemDecoration
import com.brirarix.reader.recycler.layoutmanager.GridLayoutManagerFixed
import com.brirarix.reader.ui.base.BaseFragment
import com.brirarix.reader.ui.profile.adapter.ProfileReadLogsAdapter
import com.xiaomi.push.AppHelpers
import com.brirarix.commons.tools.os.viewBinding
import app.ui.util.setInsetsCallback
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import util.BookNavigator

class ProfileFragment : BaseFragment(R.layout.fragment_profile) {

    val binding by viewBinding(FragmentProfileBinding::bind)

    /**
     * Built on first access from onViewCreated; NONE skips locking because only the main thread
     * reaches it. A tapped item opens its book tagged with the book-history source.
     */
    private val targetAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ProfileReadLogsAdapter().apply {
            onBookClickListener = {
                BookNavigator.openBook(requireActivity(), it, ActionSrc.BOOK_HISTORY)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtil.setStatusBar(requireActivity().window, Color.TRANSPARENT, false, 11)
        // Ignoring visibility keeps the padding equal to the status bar height even while the bar
        // is hidden; only the top padding of the two toolbars changes.
        setInsetsCallback(binding.root) { _, windowInsetsCompat ->
            val top = windowInsetsCompat.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top
            binding.toolbarLayout.setPadding(
                binding.toolbarLayout.paddingLeft,
                top,
                binding.toolbarLayout.paddingRight,
                binding.toolbarLayout.paddingBottom,
            )
            binding.toolbarLayout2.setPadding(
                binding.toolbarLayout2.paddingLeft,
                top,
                binding.toolbarLayout2.paddingRight,
                binding.toolbarLayout2.paddingBottom,
            )
        }

        binding.refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                binding.refreshLayout.context,
                R.color.accent1_daynight
            )
        )
        // The refresh gesture and scroll changes get separate listener instances, both holding
        // this fragment.
        binding.refreshLayout.setOnRefreshListener(ProfileRefreshListener(this))
        binding.scrollView.setOnVerticalScrollChangeListener(ProfileRefreshListener(this))

        // The number tells the shared listener class which button was tapped, from 0 to 3.
        binding.backView.setOnClickListener(ProfileClickListener(this, 0))
        binding.backView2.setOnClickListener(ProfileClickListener(this, 1))
        binding.editProfileView.setOnClickListener(ProfileClickListener(this, 2))
        binding.seeAllView.setOnClickListener(ProfileClickListener(this, 3))

        binding.recyclerView.apply {
            adapter = targetAdapter
            layoutManager = GridLayoutManagerFixed(context, 3, 1)
            addItemDecoration(
                GridSpace2ItemDecoration(0).apply {
                    horizontalSpacing = AppHelpers.dpToPx(29)
                    verticalSpacing = AppHelpers.dpToPx(20)
                }
            )
        }
        binding.emptyView.apply {
            BaseEmptyView.EmptyStatusDelegate(this).observe(null)
        }

        // 书架变化监听
        BriraRixEvents.Bookshelf.shelfChanged.collectWithLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            ProfileUserStateCollector(this)
        )
        // Both collections are bound to the view lifecycle and run while it is at least CREATED.
        BriraRixEvents.Bookshelf.historyChanged.collectWithLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            ProfileLoginStateCollector(this)
        )

        fetchData()
    }

    /**
     * The coroutine is cancelled with the view lifecycle, so binding is not touched after the view
     * is destroyed. A null result counts as zero, so the label reads 阅读记录  0 and the empty state
     * shows.
     */
    fun fetchData() {
        binding.emptyView.showLoading()
        viewLifecycleOwner.lifecycleScope.launch {
            val logs = BriraRixDatabase.getInstance().searchHistoryDao().getAll()
            binding.readAllCountView.text = "阅读记录  ${logs?.size ?: 0}"
            binding.refreshLayout.isRefreshing = false
            if (logs.isNullOrEmpty()) {
                binding.emptyView.showEmpty()
            } else {
                binding.emptyView.showContent()
            }
            // A null list becomes an empty list, so the adapter never receives null.
            targetAdapter.reset(if (logs.isNullOrEmpty()) arrayListOf() else logs)
        }
    }


    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only the first, so user data is reloaded each time the screen
        // returns.
        viewLifecycleOwner.lifecycleScope.launch {
            fetchUserData(this@ProfileFragment)
        }


    }

    companion object
}
