package com.brirarix.reader.view.padingloader

import androidx.recyclerview.widget.DiffUtil

internal fun <T : Any> AsyncPageDataDiffer<T>.computeDiffResult(newList: List<T>) =
    DiffUtil.calculateDiff(computeDiff(items.size, newList.size, items, newList, diffCallback), true)
