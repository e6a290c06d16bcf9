/*
 * Supplies year numbers to a wheel list, each shown with a 年 suffix.
 */
package com.brirarix.reader.ui.profile.datedialog.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.recycler.BaseRecyclerAdapter

class SkyDateYearAdapter : BaseRecyclerAdapter<Int, RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    @Synchronized
    fun valueAt(index: Int): Int {
        if (items.size > index) {
            return items[index]
        }
        return items.last()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SkyDateViewHolder.Factory.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SkyDateViewHolder
        holder.binding.rootView.text = "${valueAt(position)}年"
    }

}
