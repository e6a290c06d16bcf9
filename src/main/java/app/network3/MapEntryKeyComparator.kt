/*
 * Orders map entries by key, casting each key to Comparable and passing both to
 * AppHelpers.compareNullable.
 */
package app.network3

import com.xiaomi.push.AppHelpers

internal class MapEntryKeyComparator<T> : Comparator<Map.Entry<T?, *>> {

    override fun compare(o1: Map.Entry<T?, *>, o2: Map.Entry<T?, *>): Int {
        return AppHelpers.compareNullable(o1.key as Comparable<*>, o2.key as Comparable<*>)
    }
}
