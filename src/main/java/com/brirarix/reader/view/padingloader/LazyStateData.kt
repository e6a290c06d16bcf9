package com.brirarix.reader.view.padingloader

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable so it can go into a Parcel or Bundle. Written by hand: the build has no Parcelize
 * compiler plugin.
 */
data class LazyStateData(
    var isLazyFetch: Boolean = true,
    var noResult: Boolean = true
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isLazyFetch) 1 else 0)
        dest.writeInt(if (noResult) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<LazyStateData> {
        override fun createFromParcel(source: Parcel): LazyStateData =
            LazyStateData(source.readInt() == 1, source.readInt() == 1)

        override fun newArray(size: Int): Array<LazyStateData?> = arrayOfNulls(size)
    }
}
