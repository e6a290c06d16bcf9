/*
 * Holds a row's ItemProfileReadLogBinding so the adapter reaches its views without lookups.
 */
package com.brirarix.reader.ui.profile.adapter

import androidx.recyclerview.widget.RecyclerView

import com.brirarix.reader.databinding.ItemProfileReadLogBinding

class ProfileReadLogsViewHolder(val binding: ItemProfileReadLogBinding) :
    RecyclerView.ViewHolder(binding.root)
