/*
 * Flow collector that ignores each emitted value and reloads the fragment's read-log component,
 * but only while that component has a lifecycle owner.
 */
package com.brirarix.reader.ui.self

import com.brirarix.reader.ui.self.component.SelfReadLogComponent
import kotlinx.coroutines.flow.FlowCollector

class SelfReadLogCollector<T>(private val fragment: SelfFragment) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val comp: SelfReadLogComponent = fragment.readLogComponent
        comp.lifecycleOwner?.let {
            comp.fetchData(it)
        }
    }
}
