/*
 * Parcelable holder of two mutable flags, both true by default.
 */
package com.brirarix.reader.view.padingloader

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LazyStateData(
    var isLazyFetch: Boolean = true,
    var noResult: Boolean = true
) : Parcelable
