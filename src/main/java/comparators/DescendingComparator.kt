/*
 * Reverses natural order by comparing b to a, so compare(1, 2) is positive; reversed() returns
 * AscendingComparator.
 */
package comparators

internal object DescendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return AscendingComparator
    }
}
