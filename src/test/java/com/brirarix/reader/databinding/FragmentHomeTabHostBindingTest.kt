package com.brirarix.reader.databinding

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.brirarix.bigger.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FragmentHomeTabHostBindingTest {

    @Test
    fun inflatesTheHomeShellWithItsFiveNavigationButtons() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = FragmentHomeTabHostBinding.inflate(LayoutInflater.from(context))
        val tabs = binding.tabHostContent

        assertEquals(R.id.fragment_container, binding.frameOne.id)
        assertEquals(
            listOf("书架", "书城", "分类", "福利", "我的"),
            listOf(
                tabs.navigationBookShelfButton, tabs.navigationBookLibraryButton,
                tabs.navigationBookCategoryButton, tabs.navigationWelfareButton, tabs.navigationMineButton
            ).map { it.binding.textView.text.toString() }
        )
        // The merge layout's children belong to the button, so activating it reaches its icon.
        tabs.navigationMineButton.isActivated = true
        assertTrue(tabs.navigationMineButton.binding.imageView.isActivated)
        assertFalse(tabs.navigationBookShelfButton.binding.imageView.isActivated)
    }
}
