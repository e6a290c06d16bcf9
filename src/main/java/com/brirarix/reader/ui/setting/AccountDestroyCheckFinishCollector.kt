/*
 * Closes the host activity of AccountDestroyCheckFragment on every emitted value and ignores the
 * value itself.
 */
package com.brirarix.reader.ui.setting

import kotlinx.coroutines.flow.FlowCollector

class AccountDestroyCheckFinishCollector<T>(
    private val fragment: AccountDestroyCheckFragment,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        fragment.requireActivity().finish()
    }
}
