/*
 * Wraps one dispatchable shake callback and is compared by identity.
 */
package com.albevo.combine.core.base

class ShakeEvent(val onShake: () -> Unit)
