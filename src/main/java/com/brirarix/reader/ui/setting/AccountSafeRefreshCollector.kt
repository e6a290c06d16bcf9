/*
 * Reloads AccountSafeFragment's data on each emitted value and ignores the value itself.
 */
package com.brirarix.reader.ui.setting

import kotlinx.coroutines.flow.FlowCollector

class AccountSafeRefreshCollector<T>(private val fragment: AccountSafeFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        fragment.fetchData()
    }
}
