/*
 * Replaces the whole list by passing newList straight to submitList.
 */
package com.brirarix.reader.view.padingloader

suspend fun <T : Any> AsyncPageDataDiffer<T>.resetList(
    newList: List<T>
) {
    submitList(newList)
}
