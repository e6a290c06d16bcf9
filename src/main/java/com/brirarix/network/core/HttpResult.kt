/*
 * Sealed outcome: Success holds data, Failure holds message and code.
 */
package com.brirarix.network.core

sealed class HttpResult<out T : Any?> {
    data class Success<out T : Any>(val data: T) : HttpResult<T>()
    data class Failure(val message: String, val code: Int) : HttpResult<Nothing>()
}
