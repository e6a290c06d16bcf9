/*
 * Declares two inner holder classes whose context getter returns null, and a companion with
 * DEFAULT_VALUE whose init block takes c0_2.a(), reads o0_2.a and calls plus on the first with
 * l_2.a.
 */
package com.brirarix.reader.coroutine

import dispatch.CoroutineContextType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.c0_2
import kotlinx.coroutines.h1_2
import kotlinx.coroutines.internal.l_2
import kotlinx.coroutines.o0_2

class CoroutineHelper<T> {

    inner class ContextHolder {
        val context: CoroutineContext?
            get() = null
    }

    inner class TypedContextHolder<VALUE> {
        val context: CoroutineContext?
            get() = null
    }

    companion object {
        val DEFAULT_VALUE = 0

        /**
         * Runs once, during static initialization of the companion.
         */
        init {
            val realDispatcher: h1_2 = c0_2.a()
            val dispatcherType: CoroutineContextType = o0_2.a
            realDispatcher.plus(l_2.a)
        }
    }
}
