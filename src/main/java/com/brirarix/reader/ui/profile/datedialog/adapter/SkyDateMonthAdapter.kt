/*
 * Supplies month numbers to a wheel list, each shown with a 月 suffix. indexOfClamped pins a value
 * to the first-to-last range before finding its position, and valueAt returns 0 for any index past
 * the end.
 */
package com.brirarix.reader.ui.profile.datedialog.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.recycler.BaseRecyclerAdapter

class SkyDateMonthAdapter : BaseRecyclerAdapter<Int, RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    @Synchronized
    fun indexOfClamped(value: Int): Int {
        if (items.isEmpty()) return 0
        val min = items.first()
        val max = items.last()
        // With months 1..12, a value of 0 clamps to 1 and yields index 0, and 15 clamps to 12 and
        // yields 11; indexOf gives -1 if the clamped value is missing from the list.
        val final = if (value < min) {
            min
        } else if (value > max) {
            max
        } else value
        return items.indexOf(final)
    }

    fun valueAt(index: Int): Int {
        return if (index < items.size) {
            items[index]
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SkyDateViewHolder.Factory.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SkyDateViewHolder
        val month = items[position]
        holder.binding.rootView.text = "${month}月"
    }

}
