package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper while network answers arrive, until [condition] holds or about five seconds pass. */
fun waitUntil(condition: () -> Boolean) {
    for (step in 0 until 250) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
}
