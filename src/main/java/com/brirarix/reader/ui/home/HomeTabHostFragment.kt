/*
 * Hosts the home screen's five bottom tabs, keeping one child fragment per tab and switching by
 * hiding the current fragment and then showing or adding the target. Button clicks, saved instance
 * state and a deep-link URI held in the companion's pendingArgs all end in the same pair of calls.
 * First, updateTabState highlights the button and tells the shared HomeViewModel whether the shelf
 * is active. Then switchTab creates or reuses the tab's fragment and records selectedTabId.
 * fragmentCache and currentFragment are shared state between switchTab and showFragment.
 */
package com.brirarix.reader.ui.home

import app.prefs.KvStore
import com.brirarix.reader.mmkv.MMKVConstant
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.brirarix.bigger.R
import com.brirarix.commons.tools.flow.collectWithLifecycle
import com.brirarix.reader.databinding.FragmentHomeTabHostBinding
import com.brirarix.reader.event.BriraRixEvents
import com.brirarix.reader.ui.base.BaseFragment
import com.brirarix.reader.ui.bookcategory.BookCategoryTabFragment
import com.brirarix.reader.ui.booklibrary.BookLibraryTabFragment
import com.brirarix.reader.ui.bookshelf.BookShelfTabFragment
import com.brirarix.reader.ui.self.SelfFragment
import com.brirarix.reader.ui.web.WebTabFragment
import deeplink.BundleHolder
import app.ui.util.setInsetsCallback
import com.brirarix.commons.tools.os.viewBinding

/**
 * Tab fragments are created on first selection and kept for this fragment's lifetime, so each tab
 * keeps its state while hidden.
 */
class HomeTabHostFragment : BaseFragment(R.layout.fragment_home_tab_host){
     companion object{
         // Holds a pending navigation bundle that is consumed on the next resume
         internal val pendingArgs = BundleHolder(0)
     }
    private val binding by viewBinding(FragmentHomeTabHostBinding::bind)
    private val viewModel: HomeViewModel by activityViewModels()
    /**
     * The fragment now shown in fragment_container; showFragment hides it before showing the next
     * one.
     */
    private var currentFragment: Fragment? = null
    /**
     * Keyed by tab button id; each entry is created once and reused on every later switch to that
     * tab.
     */
    private val fragmentCache: LinkedHashMap<Int, Fragment> = linkedMapOf()
    /**
     * Stays View.NO_ID until the first switchTab; switchTab compares it with the requested id to
     * detect a reselect.
     */
    private var selectedTabId = View.NO_ID
    /**
     * Button ids in the same order as the indices 0 to 4 given to the click listeners in
     * onViewCreated.
     */
    private val tabIds: ArrayList<Int> = arrayListOf(
        R.id.navigation_book_shelf_button,
        R.id.navigation_book_library_button,
        R.id.navigation_book_category_button,
        R.id.navigation_welfare_button,
        R.id.navigation_mine_button
    )
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onViewCreated has already selected the library tab by now, so the saved tab is applied
        // afterwards and only switched to when it differs.
        if (savedInstanceState != null) {
            // An absent key reads as 0, which matches no button, so switchTab then changes
            // nothing.
            val tabResId = savedInstanceState.getInt("bundle_uuid")
            updateTabState(tabResId)
            if (tabResId != selectedTabId) {
                switchTab(tabResId)
            }

        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val tabId = selectedTabId
        // -1 is View.NO_ID, so nothing is stored before a tab has been selected.
        if(tabId != -1){
            outState.putInt("bundle_uuid", tabId)
        }

    }
    override fun onViewCreated(view: View, savedInstancseState: Bundle?) {
        // The navigation bar inset becomes the tab host's bottom padding, keeping the tab bar
        // above the system navigation.
        setInsetsCallback(binding.root) { _, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            binding.tabHostLayout.setPadding(
                binding.tabHostLayout.paddingLeft,
                binding.tabHostLayout.paddingTop,
                binding.tabHostLayout.paddingRight,
                bottom
            )
            viewModel.selectedTab = bottom
            viewModel.lastTab = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        }
        val tabhost = binding.tabHostContent
        // Each listener gets this fragment and the tab's index in tabIds.
        tabhost.navigationBookShelfButton.setOnClickListener(TabClickListener(this, 0))
        tabhost.navigationBookLibraryButton.setOnClickListener(TabClickListener(this, 1))
        tabhost.navigationBookCategoryButton.setOnClickListener(TabClickListener(this, 2))
        tabhost.navigationWelfareButton.setOnClickListener(TabClickListener(this, 3))
        tabhost.navigationMineButton.setOnClickListener(TabClickListener(this, 4))
        // Library is the default tab each time the view is created; saved state or a pending URI
        // can replace it later in onActivityCreated or onResume.
        updateTabState(binding.tabHostContent.navigationBookLibraryButton.id)
        switchTab(binding.tabHostContent.navigationBookLibraryButton.id)
        viewModel.appLinkEvents.collectWithLifecycle(this, Lifecycle.State.STARTED, FragmentRefreshCollector<Unit>(this))
    }



    internal fun updateTabState(tabResId: Int) {
        // shelfSelected becomes true only for the shelf button; postValue delivers the value to
        // observers asynchronously on the main thread.
        val newSelectedTab = tabResId == R.id.navigation_book_shelf_button
        viewModel.shelfSelected.postValue(newSelectedTab)
        for (id in tabIds) {
            // Buttons are found through the activity, so they must be in its view hierarchy; only
            // the matching button is activated, and an unknown id leaves all of them inactive.
            requireActivity().findViewById<View>(id).isActivated = (id == tabResId)
        }
    }
    /**
     * An id that matches no button falls through the when and changes nothing. Example: on the
     * shelf tab, tapping category creates BookCategoryTabFragment, shows it and sets
     * selectedTabId; tapping category again does nothing.
     */
    internal fun switchTab(tabResId:Int){
        val tabhost = binding.tabHostContent
        when(tabResId){
            tabhost.navigationBookShelfButton.id -> {
                if(selectedTabId != tabResId){
                    if(!fragmentCache.containsKey(tabResId)){
                        val frag = BookShelfTabFragment()
                        fragmentCache[tabResId] = frag
                    }
                    showFragment(fragmentCache[tabResId])
                    selectedTabId = tabResId
                }
            }
            tabhost.navigationBookLibraryButton.id -> {
                // Tapping the already selected library tab posts a global event instead of switching
                if(selectedTabId == tabResId){
                    BriraRixEvents.Global.reQueryBookLibrary(tabResId)
                }else{
                    if(!fragmentCache.containsKey(tabResId)){
                        val frag = BookLibraryTabFragment()
                        fragmentCache[tabResId] = frag
                    }
                    showFragment(fragmentCache[tabResId])
                    selectedTabId = tabResId
                }
            }
            tabhost.navigationBookCategoryButton.id -> {
                if(selectedTabId != tabResId){
                    if(!fragmentCache.containsKey(tabResId)){
                        val frag = BookCategoryTabFragment()
                        fragmentCache[tabResId] = frag
                    }
                    showFragment(fragmentCache[tabResId])
                    selectedTabId = tabResId
                }
            }
            tabhost.navigationWelfareButton.id -> {
                if(selectedTabId != tabResId){
                    if(!fragmentCache.containsKey(tabResId)){
                        val frag = WebTabFragment()
                        val bundle = Bundle()
                        // The URL is the host stored under KEY_WEB_HOST, or the default, with
                        // /bonus appended; it is read only when the fragment is created, so a
                        // later host change does not reach the cached fragment.
                        bundle.putString("WebTabFragment.BUNDLE_WEB_URL", KvStore.getString(MMKVConstant.KEY_WEB_HOST, "https://h5.novel-app.example") + "/bonus")
                        bundle.putString("WebTabFragment.BUNDLE_WEB_PAGE_TYPE", "bonus")
                        frag.setArguments(bundle)
                        fragmentCache[tabResId] = frag
                    }
                    showFragment(fragmentCache[tabResId])
                    selectedTabId = tabResId

                }
            }
            tabhost.navigationMineButton.id -> {
                if(selectedTabId != tabResId){
                    if(!fragmentCache.containsKey(tabResId)){
                        val frag = SelfFragment()
                        fragmentCache[tabResId] = frag
                    }
                    showFragment(fragmentCache[tabResId])
                    selectedTabId = tabResId
                }
            }
        }
    }
    private fun showFragment(frag: Fragment?) {
        // A null fragment returns before any transaction is begun.
        if(frag == null){
            return
        }
        val t = childFragmentManager.beginTransaction()
        // Fragments are tagged by class name so an existing instance is reused
        val tag = frag::class.java.simpleName
        // After recreation the child manager may already hold a restored fragment with this tag,
        // and that instance is shown instead of adding the newly cached one.
        val showFragment = childFragmentManager.findFragmentByTag(tag)
        currentFragment?.let {
            t.hide(it)
        }
        // Add only when no fragment has the tag and this instance is not attached; otherwise show
        // the one found by tag.
        currentFragment = if(showFragment == null && !frag.isAdded){
            t.add(R.id.fragment_container,frag,tag)
            frag
        }else{
            t.show(showFragment!!)
            showFragment
        }
        // Does not throw if state has already been saved, but a change committed then can be lost
        // when the activity is recreated.
        t.commitAllowingStateLoss()
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a URI queued in pendingArgs while the user was on another
        // screen is applied on return.
        handleUriNavigation()
    }

    internal fun handleUriNavigation() {
        val args = pendingArgs.bundle
        // Cleared before the URI is checked, so each bundle is handled at most once, even with no
        // URI or an unknown host.
        pendingArgs.bundle = null
        val uri:Uri? = args?.getParcelable("BUNDLE_URI")
        if(uri == null){
            return
        }
        // The URI host names the tab, and unknown hosts are ignored. Example: host welfare selects
        // the welfare tab, creating its web fragment if it is not cached.
        when(uri.host){
            "book_shelf" -> {
                    updateTabState(binding.tabHostContent.navigationBookShelfButton.id)
                    switchTab(binding.tabHostContent.navigationBookShelfButton.id)
                }
            "book_library" -> {
                    updateTabState(binding.tabHostContent.navigationBookLibraryButton.id)
                    switchTab(binding.tabHostContent.navigationBookLibraryButton.id)
                }
            "book_category" -> {
                    updateTabState(binding.tabHostContent.navigationBookCategoryButton.id)
                    switchTab(binding.tabHostContent.navigationBookCategoryButton.id)
                }
            "welfare" -> {
                    updateTabState(binding.tabHostContent.navigationWelfareButton.id)
                    switchTab(binding.tabHostContent.navigationWelfareButton.id)
                }
            "mine" -> {
                    updateTabState(binding.tabHostContent.navigationMineButton.id)
                    switchTab(binding.tabHostContent.navigationMineButton.id)
                }
        }
    }

}
