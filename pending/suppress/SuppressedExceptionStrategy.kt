/*
 * Attaches a suppressed exception in one of two ways, based on the Android SDK level read by
 * reflection: below 19 it defers to the base class, and otherwise it calls
 * Throwable.addSuppressed.
 */
package suppress

import platform.SuppressedExceptionBase

open class SuppressedExceptionStrategy : SuppressedExceptionBase() {
    object SdkVersion {
        /**
         * Computed once, on first access to SdkVersion; it is null when Build.VERSION cannot be
         * loaded, when SDK_INT is not an Int, or when the value is not positive.
         */
        val sdkInt: Int? = try {
            val klass = java.lang.Class.forName("android.os.Build\$VERSION")
            val versionInt = klass.getField("SDK_INT").get(null)
            when (versionInt) {
                is Int -> versionInt
                else -> null
            }
        } catch (t: Throwable) {
            null
        }?.let {
            when {
                it > 0 -> it
                else -> null
            }
        }
    }

    /**
     * A null level takes the else branch, so outside Android cause.addSuppressed is called
     * directly.
     */
    final override fun addSuppressed(cause: Throwable, exception: Throwable) =
        if (SdkVersion.sdkInt != null && SdkVersion.sdkInt!! < 19) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
}
