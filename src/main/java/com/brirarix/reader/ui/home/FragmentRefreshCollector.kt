package com.brirarix.reader.ui.home

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that lets [HomeTabHostFragment] handle the pending URI on each emitted event.
 */
class FragmentRefreshCollector<T>(
    val fragment: HomeTabHostFragment,
) : FlowCollector<Unit> {
    /**
     * The value carries no data. Each event makes the fragment act on whatever pendingArgs holds
     * at that moment.
     */
    override suspend fun emit(value: Unit) {
        fragment.handleUriNavigation()
    }
}
