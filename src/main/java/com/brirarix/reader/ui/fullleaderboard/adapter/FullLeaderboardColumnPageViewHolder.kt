/*
 * Holds the view binding for one leaderboard book row, so the page adapter can reach its child
 * views.
 */
package com.brirarix.reader.ui.fullleaderboard.adapter

import androidx.recyclerview.widget.RecyclerView

import com.brirarix.reader.databinding.ItemBookFullLeaderboardPageBinding

class FullLeaderboardColumnPageViewHolder(val binding: ItemBookFullLeaderboardPageBinding) :
    RecyclerView.ViewHolder(binding.root)
