package androidx.fragment.app

import java.io.File

/** Small helpers: file existence and text joined from parts. */
object k_2 {

    /** True when a file exists at [path]. */
    @JvmStatic
    fun D(path: String): Boolean = File(path).exists()

    @JvmStatic
    fun h(first: String, second: Int, third: String, fourth: Int, fifth: String): String =
        "$first$second$third$fourth$fifth"

    @JvmStatic
    fun m(first: String, second: String?, third: String, fourth: Any?): String =
        "$first$second$third$fourth"

    @JvmStatic
    fun u(first: String, second: String?, third: String, fourth: Int, fifth: String): StringBuilder =
        StringBuilder(first).append(second).append(third).append(fourth).append(fifth)

    @JvmStatic
    fun v(firstKey: String, firstValue: String?, secondKey: String, secondValue: String?): HashMap<String, String?> =
        hashMapOf(firstKey to firstValue, secondKey to secondValue)
}
