package com.brirarix.reader.ui.classify.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemClassfityResultBinding

// 分类页面列表item
class ClassifyPageViewHolder(val binding: ItemClassfityResultBinding) :
    RecyclerView.ViewHolder(binding.root)
