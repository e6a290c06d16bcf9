/*
 * Provides a shared do-nothing shake callback.
 */
package com.albevo.combine.core.base

internal val emptyShakeCallback: () -> Unit = {}
