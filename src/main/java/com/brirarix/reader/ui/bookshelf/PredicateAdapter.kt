/*
 * Exposes a one-argument Kotlin function that returns Boolean as a Java Predicate.
 */
package com.brirarix.reader.ui.bookshelf

import java.util.function.Predicate

class PredicateAdapter(val function: Function1<*, Boolean>) : Predicate<Any?> {
    override fun test(p: Any?): Boolean {
        return (function as Function1<Any?, Boolean>).invoke(p)
    }
}
