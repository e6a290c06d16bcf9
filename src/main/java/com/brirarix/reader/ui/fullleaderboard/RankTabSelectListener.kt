package com.brirarix.reader.ui.fullleaderboard

import com.brirarix.reader.model.classify.BookRankModel
import com.brirarix.reader.ui.fullleaderboard.adapter.FullLeaderboardRowTabAdapter

internal class RankTabSelectListener(
    private val fragment: FullLeaderboardPageFragment,
    private val models: List<BookRankModel>,
) : FullLeaderboardRowTabAdapter.TabClickListener {

    override fun onClick(model: BookRankModel, position: Int) {
        fragment.apply {
            repository.index = position
            tabAdapter.apply {
                selectedIndex = repository.index
                notifyDataSetChanged()
            }
            // A pageId of -1 means no page was asked for. Otherwise the index comes from the tapped
            // model's item with that id, or 0 when it has none.
            val tabIndex = if (pageId != -1) {
                model.item.indexOfFirst { it.id == pageId }.takeIf { it != -1 } ?: 0
            } else 0
            showRankData(model, tabIndex, model.item[tabIndex].id)
        }
    }
}
