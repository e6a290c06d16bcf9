/*
 * Holds the tab row binding; its root is the view that the tab adapter labels and activates.
 */
package com.brirarix.reader.ui.fullleaderboard.adapter

import androidx.recyclerview.widget.RecyclerView

import com.brirarix.reader.databinding.ItemBookStoreTabTabBinding

class FullLeaderboardRowTabViewHolder(val binding: ItemBookStoreTabTabBinding) :
    RecyclerView.ViewHolder(binding.root)
