package params

import android.os.Build

/**
 * The form parameters every account request carries (register, phone login, phone binding).
 */
object RequestParams {
    /** A new map on each read, holding the device's model and system version; callers add theirs. */
    val params: HashMap<String, Any>
        get() = hashMapOf(
            "device" to Build.MODEL,
            "os_version" to Build.VERSION.SDK_INT.toString(),
        )
}
