/*
 * Displays reading-history entries as rows with a cover and book name, and turns a row tap into a
 * Book for the listener given at construction. Every item must be a ReadHistoryItem.BookItem,
 * since binding casts it without a check. A state label can appear only on the first row, decided
 * by comparing the entry's time with the start of the current day.
 */
package com.brirarix.reader.ui.self.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.broswer.ui.data.Book
import com.brirarix.reader.databinding.ItemSelfReadLogBinding
import com.brirarix.reader.view.padingloader.SimpleDiffAdapter
import java.util.Calendar
import java.util.Date
import reader.bookshelf.ReadHistoryItem
import image.ImageLoader

class SelfReadLogAdapter(val bookClickListener: OnBookClickListener) :
    SimpleDiffAdapter<Any, RecyclerView.ViewHolder>() {

    interface OnBookClickListener {
        fun onBookClick(book: Book)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as SelfReadLogViewHolder) {
            getItem(position).let { item ->
                item as ReadHistoryItem.BookItem
                ImageLoader.loadCover(item.itemId, binding.imageView)
                binding.titleView.text = item.bookName
                // Only the first entry shows its state, and only when it was read today
                if (position == 0) {
                    binding.stateView.visibility = View.VISIBLE
                    // Builds local midnight of today: at 15:30 the fields reset to 00:00:00.000 of
                    // the same date, and any later entry time counts as today.
                    val calendar = Calendar.getInstance()
                    calendar.time = Date(System.currentTimeMillis())
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)
                    val zeroClock = calendar.timeInMillis
                    // The comparison is strict, so an entry stamped exactly at midnight gets no
                    // label; item.time is compared against milliseconds.
                    if (item.time > zeroClock) {
                        binding.stateView.text = "今天读过"
                    } else {
                        binding.stateView.visibility = View.GONE
                    }
                } else {
                    // Rows are recycled, so every branch sets the visibility; otherwise a reused
                    // view could keep the label shown on row 0.
                    binding.stateView.visibility = View.GONE
                }
                itemView.setOnClickListener {
                    bookClickListener.onBookClick(item.toBook())
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder = SelfReadLogViewHolder(
        ItemSelfReadLogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
}
