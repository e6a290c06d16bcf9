package com.brirarix.network.error

/**
 * A failed call: the HTTP status, the server's own error code from the envelope, or a local code
 * (-1 I/O, -2 other), with its message.
 */
class HttpResponseException(val code: Int, message: String) : RuntimeException(message)
