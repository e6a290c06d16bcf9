/*
 * Shows short toasts with the app context. A call from a background thread is re-posted to the
 * main looper.
 */
package toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.albevo.player.services.base.Apps

/** Short toasts from any thread. */
object ToastUtil {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(message: CharSequence?) {
        // Null or empty text is dropped here, before any thread hop.
        if (message.isNullOrEmpty()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Apps.getAppContext(), message, Toast.LENGTH_SHORT).show()
        } else {
            // The posted call runs on the main looper, so it takes the first branch and does not
            // post again.
            mainHandler.post { show(message) }
        }
    }

    @JvmStatic
    fun show(@StringRes id: Int) {
        show(Apps.getAppContext().getString(id))
    }
}
