/*
 * Starts ReadNotificationService with a show-notification intent, captures the foreground
 * notification and the intent behind its tap, then sends the close action to the same service. The
 * test checks that the tap opens BookReaderActivity and that the close action makes the service
 * stop itself.
 */
package com.brirarix.reader.push.read

import android.content.Intent
import com.brirarix.reader.KMApplication
import com.brirarix.reader.broswer.ui.BookReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReadNotificationServiceTest {

    /**
     * Leaving the reader shows the "continue reading" notification, which opens the reader; the
     * close action (what its close button's broadcast is turned into) takes it down.
     */
    @Test
    fun continueReadingNotificationOpensTheReaderAndTheCloseActionTakesItDown() {
        val app = RuntimeEnvironment.getApplication() as KMApplication
        val show = Intent(app, ReadNotificationService::class.java)
            .setAction("com.brirarix.reader.read.shownotification")
            .putExtra("title", "Book")
            .putExtra("message", "Chapter 1")
        // No flags and start id 1; the close command below uses start id 2 on the same service
        // instance.
        val controller = Robolectric.buildService(ReadNotificationService::class.java, show).create().startCommand(0, 1)
        val notification = shadowOf(controller.get()).lastForegroundNotification
        // savedIntent reads the intent wrapped in the notification's PendingIntent, captured
        // before the close command runs.
        val opens = shadowOf(notification.contentIntent).savedIntent

        // Copies the show intent with its extras and changes only the action.
        controller.withIntent(Intent(show).setAction("com.brirarix.reader.read.closenotification")).startCommand(0, 2)

        assertEquals(BookReaderActivity::class.java.name, opens.component?.className)
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }
}
