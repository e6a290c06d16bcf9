package com.albevo.combine.startup

/**
 * Base of the init managers whose SDK starts asynchronously, reporting through the
 * AsyncInitSdk and AsyncStartSdk callbacks; the start itself is the subclass's.
 */
abstract class AsyncAdInitManager(sourceType: String) : AdInitManagerBase(sourceType)
