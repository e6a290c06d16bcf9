package apkchannel

import java.io.File
import java.util.zip.ZipFile

/**
 * Reads the channel JSON that packaging writes into the APK's zip comment
 * (for example {"channel":"default"}).
 */
object ApkChannelReader {

    /** The JSON text, or null when the file is missing, unreadable or carries no comment. */
    @JvmStatic
    fun readChannelJson(apk: File?): String? {
        if (apk == null || !apk.isFile) return null
        return try {
            ZipFile(apk).use { it.comment }?.takeIf { it.isNotBlank() }
        } catch (e: Exception) {
            null
        }
    }
}
