package com.xiaomi.push

/** A stream error, named by its [condition] element. */
class b4_2(val condition: String)
