/*
 * Wraps the passed resolver list as resolvers, calling storageManager.g() once on construction.
 */
package app.storage

import kotlin.collections.EmptyList
import kotlin.reflect.jvm.internal.impl.storage.k_2

class ResolverList(storageManager: k_2, samWithReceiverResolvers: EmptyList) : ResolverSource {
    val resolvers: Iterable<Any?> = samWithReceiverResolvers.also { storageManager.g() }
}
