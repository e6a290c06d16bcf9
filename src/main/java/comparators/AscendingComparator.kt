/*
 * Natural-order comparator whose reversed() returns the shared DescendingComparator rather than a
 * new wrapper.
 */
package comparators

internal object AscendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return DescendingComparator
    }
}
