/*
 * Binds each ProfileReadLogItem into an inflated ItemProfileReadLogBinding row showing its cover
 * and book name. Tapping a row builds a Book from the item's id, name and author and passes it to
 * onBookClickListener; while that is null, taps do nothing.
 */
package com.brirarix.reader.ui.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.brirarix.reader.broswer.ui.data.Book
import com.brirarix.reader.databinding.ItemProfileReadLogBinding
import com.brirarix.reader.view.padingloader.SimpleDiffAdapter

import readlog.ProfileReadLogItem
import image.ImageLoader


class ProfileReadLogsAdapter : SimpleDiffAdapter<ProfileReadLogItem, ProfileReadLogsViewHolder>() {

    var onBookClickListener: ((Book) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProfileReadLogsViewHolder {
        return ProfileReadLogsViewHolder(
            ItemProfileReadLogBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ProfileReadLogsViewHolder, position: Int) {
        // The !! assertion makes binding throw a NullPointerException if getItem returns null for
        // this position.
        val item = getItem(position)!!
        ImageLoader.loadCover(item.bookId, holder.binding.imageView)
        holder.binding.titleView.text = item.bookName
        // The click listener is replaced on every bind, so a recycled row always reports the item
        // it currently shows.
        holder.itemView.setOnClickListener {
            onBookClickListener?.invoke(
                Book(
                    bookId = item.bookId,
                    bookName = item.bookName,
                    authorName = item.authorName
                )
            )
        }
    }
}
