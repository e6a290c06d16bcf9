/*
 * Builds the page's view binding by hand from an inflated root view. Each of the six child views
 * is looked up by id among the root's descendants. The first one that is not found stops the build
 * with a NullPointerException naming that id's resource. The found views and the root, cast to
 * CornerLinearLayout, then go to the binding's constructor in its parameter order.
 */
package com.brirarix.reader.ui.fullleaderboard

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.FragmentFullLeaderboardPageBinding
import com.brirarix.reader.recycler.PriorityRecyclerView
import com.brirarix.reader.view.emptyview.EmptyView
import com.brirarix.theme.cards.CornerLinearLayout

fun bindFullLeaderboardPageFragment(root: View): FragmentFullLeaderboardPageBinding {

    // Lookups run in a fixed order, so when several views are missing only the first one checked,
    // empty_view, is reported.
    val empty_view: EmptyView? = ViewBindings.findChildViewById(root, R.id.empty_view)
    if (empty_view == null) {
        throw NullPointerException("Missing required view with ID: "+ root.resources.getResourceName(R.id.empty_view));
    }

    val recycler_column_page_view: RecyclerView? = ViewBindings.findChildViewById(root, R.id.recycler_column_page_view)
    if (recycler_column_page_view == null) {
        throw NullPointerException("Missing required view with ID: "+ root.resources.getResourceName(R.id.recycler_column_page_view));
    }

    val recycler_column_tag: RecyclerView? = ViewBindings.findChildViewById(root, R.id.recycler_column_tag)
    if (recycler_column_tag == null) {
        throw NullPointerException("Missing required view with ID: "+ root.resources.getResourceName(R.id.recycler_column_tag));
    }

    // The declared types set what each id must be in the layout: the tab row is a
    // PriorityRecyclerView, while the two column lists are plain RecyclerViews.
    val tab_layout: PriorityRecyclerView? = ViewBindings.findChildViewById(root, R.id.tab_layout)
    if (tab_layout == null) {
        throw NullPointerException("Missing required view with ID: "+ root.resources.getResourceName(R.id.tab_layout));
    }

    val tab_parent_layout: FrameLayout? = ViewBindings.findChildViewById(root, R.id.tab_parent_layout)
    if (tab_parent_layout == null) {
        throw NullPointerException("Missing required view with ID: "+ root.resources.getResourceName(R.id.tab_parent_layout));
    }

    val tips_view: TextView? = ViewBindings.findChildViewById(root, R.id.tips_view)
    if (tips_view == null) {
        throw NullPointerException("Missing required view with ID: "+ root.resources.getResourceName(R.id.tips_view));
    }

    // The cast throws if the layout's root element is not a CornerLinearLayout.
    return FragmentFullLeaderboardPageBinding(
        root as CornerLinearLayout,
        empty_view,
        recycler_column_page_view,
        recycler_column_tag,
        tab_layout,
        tab_parent_layout,
        tips_view,
    )
}
