/*
 * Closes the host activity of BindPhoneChangeCheckFragment on every emitted value, whatever the
 * value is.
 */
package com.brirarix.reader.ui.setting

import kotlinx.coroutines.flow.FlowCollector

class BindPhoneChangeCheckFinishCollector<T>(
    private val fragment: BindPhoneChangeCheckFragment,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        fragment.requireActivity().finish()
    }
}
