/*
 * Robolectric tests for the home shell, with no backend. HomeContainerActivity hosts one
 * HomeTabHostFragment, whose child fragments are the tabs; the visible tab is the one child that
 * is not hidden. Each test launches the activity, advances the main looper through idle, and
 * checks the visible tab or the fragment manager. Before each test, green mode is turned off and
 * the app config is cleared, so the normal tabs show and no update dialog appears unless a test
 * sets one.
 */
package com.brirarix.reader.ui.home

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import app.prefs.KvStore
import com.brirarix.bigger.R
import com.brirarix.reader.config.AppConfigManager
import com.brirarix.reader.config.data.ConfigInfo
import com.brirarix.reader.config.data.UpdateInfo
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.bookcategory.BookCategoryTabFragment
import com.brirarix.reader.ui.booklibrary.BookLibraryTabFragment
import com.brirarix.reader.ui.bookshelf.BookShelfTabFragment
import com.brirarix.reader.ui.self.SelfFragment
import com.brirarix.reader.ui.setting.dialog.AppUpdateDialogFragment
import com.brirarix.reader.ui.web.WebTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The home shell: five tabs, back to the shelf then out, and the ?page= deeplinks. */
@RunWith(RobolectricTestRunner::class)
class HomeContainerActivityTest {

    @Before
    fun normalMode() {
        KvStore.putBoolean(MMKVConstant.KEY_GREEN_MODE, false)
        AppConfigManager.config = null
    }

    @Test
    fun eachTabButtonShowsItsTab() {
        // With no deeplink the library tab is shown first.
        val activity = Robolectric.buildActivity(HomeContainerActivity::class.java).setup().get()
        assertTrue(visibleTab(activity) is BookLibraryTabFragment)
        // mapOf keeps insertion order, so the clicks run shelf, category, welfare, mine, then back
        // to the library, and every button switches away from a different tab.
        val tabs = mapOf(
            R.id.navigation_book_shelf_button to BookShelfTabFragment::class.java,
            R.id.navigation_book_category_button to BookCategoryTabFragment::class.java,
            R.id.navigation_welfare_button to WebTabFragment::class.java,
            R.id.navigation_mine_button to SelfFragment::class.java,
            R.id.navigation_book_library_button to BookLibraryTabFragment::class.java,
        )
        for ((button, tab) in tabs) {
            activity.findViewById<View>(button).performClick()
            idle()
            assertEquals(tab, visibleTab(activity)?.javaClass)
            // The pressed button must also be activated, marking it as the current tab.
            assertTrue(activity.findViewById<View>(button).isActivated)
        }
    }

    @Test
    fun backGoesToTheShelfThenLeaves() {
        val activity = Robolectric.buildActivity(HomeContainerActivity::class.java).setup().get()
        // The first back press from the library goes to the shelf rather than closing the
        // activity.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(visibleTab(activity) is BookShelfTabFragment)
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        // A second back press, made on the shelf, finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pageDeeplinkOpensItsTab() {
        // The page query parameter selects the tab; here "category" must show
        // BookCategoryTabFragment.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("brirarix://home?page=category"))
        val activity = Robolectric.buildActivity(HomeContainerActivity::class.java, intent).setup().get()
        idle()
        assertTrue(visibleTab(activity) is BookCategoryTabFragment)
    }

    @Test
    fun aNewerVersionInTheConfigShowsTheUpdateDialog() {
        // The update info carries version string "999.0", meant to exceed the app's own version,
        // so the check should offer an update.
        AppConfigManager.config = ConfigInfo(null, UpdateInfo(1, "999.0", null, "update", "news", null), null, null, null)
        val activity = Robolectric.buildActivity(HomeContainerActivity::class.java).setup().get()
        idle()
        // The dialog is found by a tag equal to its class name.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(AppUpdateDialogFragment::class.java.name))
    }

    /**
     * single() requires exactly one tab host; singleOrNull yields null when no child, or more than
     * one child, is visible, so the assertions also catch two tabs shown at once.
     */
    private fun visibleTab(activity: HomeContainerActivity): Fragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<HomeTabHostFragment>().single()
            .childFragmentManager.fragments.singleOrNull { !it.isHidden }

    /**
     * Runs ten steps of 100 ms each, so posted and delayed work scheduled within about one second
     * runs.
     */
    private fun idle() = repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
}
