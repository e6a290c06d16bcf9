/*
 * Orders subclasses by level() alone. When two levels are equal, the result is 0 and only the
 * receiver's tieBreak() runs, never the argument's, so the hook fires once per tied comparison.
 */
package ordering.level

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

abstract class LevelComparable : Comparable<LevelComparable> {
    final override fun compareTo(other: LevelComparable): Int {
        val compare = level().compareTo(other.level())
        if (compare == 0) {
            // equal levels only notify the subclass; the result stays 0
            tieBreak()
        }
        return compare
    }

    abstract fun level(): DeprecationLevelValue
    abstract fun tieBreak()
}
