package com.brirarix.reader.view.padingloader

import androidx.recyclerview.widget.DiffUtil

/** The callback keeps a copy of the shown items: applySubmit refills items before dispatching. */
internal fun <T : Any> AsyncPageDataDiffer<T>.computeDiffResult(newList: List<T>) =
    DiffUtil.calculateDiff(computeDiff(items.size, newList.size, ArrayList(items), newList, diffCallback), true)

/** The diff callback between the shown items and a new list, comparing through [diffCallback]. */
internal fun <T : Any> computeDiff(
    oldSize: Int,
    newSize: Int,
    oldList: List<T>,
    newList: List<T>,
    diffCallback: DiffUtil.ItemCallback<T>,
) = object : DiffUtil.Callback() {
    override fun getOldListSize() = oldSize
    override fun getNewListSize() = newSize
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        diffCallback.areItemsTheSame(oldList[oldItemPosition], newList[newItemPosition])
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        diffCallback.areContentsTheSame(oldList[oldItemPosition], newList[newItemPosition])
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int) =
        diffCallback.getChangePayload(oldList[oldItemPosition], newList[newItemPosition])
}
