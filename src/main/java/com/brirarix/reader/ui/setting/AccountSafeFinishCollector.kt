/*
 * Finishes the host activity of the account-security screen whenever any value is emitted.
 */
package com.brirarix.reader.ui.setting

import kotlinx.coroutines.flow.FlowCollector

class AccountSafeFinishCollector<T>(private val fragment: AccountSafeFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        fragment.requireActivity().finish()
    }
}
