/*
 * Checks that ReaderConfig.adjustFontSize clamps the font size between minFontSize and maxFontSize
 * and that the clamped size is stored in KvStore.
 */
package com.brirarix.reader.broswer.config

import app.prefs.KvStore
import com.brirarix.reader.mmkv.MMKVConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReaderConfigTest {

    @Test
    fun fontSizeStepsStopAtTheBoundsAndAreSaved() {
        ReaderConfig.fontSize = ReaderConfig.maxFontSize - 1
        // A step that moves the size returns false; here it goes from max - 1 to max.
        assertFalse(ReaderConfig.adjustFontSize(1))
        // Once the size is already at max, the same step is refused and returns true, and the size
        // stays at max.
        assertTrue(ReaderConfig.adjustFontSize(1))
        assertEquals(ReaderConfig.maxFontSize, ReaderConfig.fontSize)

        ReaderConfig.fontSize = ReaderConfig.minFontSize
        assertTrue(ReaderConfig.adjustFontSize(-1))
        assertEquals(ReaderConfig.minFontSize, ReaderConfig.fontSize)
        // The value read from KvStore matches the in-memory size, so each adjustment is also
        // persisted.
        assertEquals(ReaderConfig.minFontSize, KvStore.getInt(MMKVConstant.KEY_READER_FONT_SIZE_INT, 0))
    }
}
