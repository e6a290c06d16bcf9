/*
 * Checks that Robolectric starts the manifest's application as KMApplication. The test expects the
 * instance to be the one returned by KMApplication.getInstance, and its app_name string resource
 * to read "Bigger Reader".
 */
package com.brirarix.reader

import org.robolectric.RuntimeEnvironment
import com.brirarix.bigger.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KMApplicationTest {

    @Test
    fun manifestApplicationStartsWithItsResources() {
        val app = RuntimeEnvironment.getApplication() as KMApplication
        assertSame(app, KMApplication.getInstance())
        assertEquals("Bigger Reader", app.getString(R.string.app_name))
    }
}
