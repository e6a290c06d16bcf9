package com.xiaomi.push

/** Thrown when the stream reports the error [streamError]. */
class StreamErrorException(val streamError: StreamError?) : Exception(streamError?.condition)
