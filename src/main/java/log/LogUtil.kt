package log

import android.util.Log

/** Debug log of the push packet reader. */
object LogUtil {
    private const val TAG = "LogUtil"

    fun log(message: String) {
        Log.d(TAG, message)
    }
}
