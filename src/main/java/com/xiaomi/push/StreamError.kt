package com.xiaomi.push

/** A stream error, named by its [condition] element. */
class StreamError(val condition: String)
