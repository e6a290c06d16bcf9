package com.brirarix.reader.ad

/** The reader view model's ad helper slot; the view model keeps one per opened book. */
class AdConfig2
