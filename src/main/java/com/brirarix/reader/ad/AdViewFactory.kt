/*
 * Function object that builds a new AdViewPageRest from the page's activity on every invocation.
 */
package com.brirarix.reader.ad

import com.brirarix.reader.ad.view.AdViewPageRest

private class AdViewFactory(private val page: AbstractReaderAdView) : () -> AdViewPageRest {
    override fun invoke(): AdViewPageRest {
        return AdViewPageRest(page.activity)
    }
}
