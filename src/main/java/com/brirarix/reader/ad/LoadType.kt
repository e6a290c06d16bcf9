package com.brirarix.reader.ad

/** Why an ad is loaded: on demand, ahead of time, or because a show found none and waits for it. */
enum class LoadType {
    LOAD,
    PRELOAD,
    NO_AD_SHOW,
}
