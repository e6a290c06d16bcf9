/*
 * Every value emitted on the collected flow is ignored, and each emission makes the profile
 * fragment fetch its data again.
 */
package com.brirarix.reader.ui.profile

import kotlinx.coroutines.flow.FlowCollector

internal class ProfileUserStateCollector<T>(private val fragment: ProfileFragment) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        fragment.fetchData()
    }
}
