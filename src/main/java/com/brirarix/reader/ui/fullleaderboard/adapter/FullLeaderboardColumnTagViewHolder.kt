/*
 * Holds the view binding for one leaderboard tag row, exposing its indicator and title views.
 */
package com.brirarix.reader.ui.fullleaderboard.adapter

import androidx.recyclerview.widget.RecyclerView

import com.brirarix.reader.databinding.ItemBookFullLeaderboardTagBinding

class FullLeaderboardColumnTagViewHolder(val binding: ItemBookFullLeaderboardTagBinding) :
    RecyclerView.ViewHolder(binding.root)
