package androidx.fragment.app

import java.io.File

/** Small helpers: file existence and text joined from parts. */
object FileAndTextUtils {

    /** True when a file exists at [path]. */
    @JvmStatic
    fun fileExists(path: String): Boolean = File(path).exists()

    @JvmStatic
    fun concat(first: String, second: Int, third: String, fourth: Int, fifth: String): String =
        "$first$second$third$fourth$fifth"

    @JvmStatic
    fun concat(first: String, second: String?, third: String, fourth: Any?): String =
        "$first$second$third$fourth"
}
