package com.xiaomi.push

/** Thrown when the stream reports the error [streamError]. */
class fi(val streamError: b4_2?) : Exception(streamError?.condition)
