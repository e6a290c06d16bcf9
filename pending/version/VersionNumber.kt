/*
 * Stores a version as ints passed to NumberBase, with LATEST set to 1, 0, 7; Reader2 builds one
 * from a stream that gives a count followed by that many ints.
 */
package version

import versionbase.NumberBase
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream

class VersionNumber(vararg numbers: Int) : NumberBase(*numbers) {

    companion object {
        @JvmField
        val LATEST = VersionNumber(1, 0, 7)

        init {
            VersionNumber()
        }
    }

    object Reader2 {
        /** Reads a count followed by that many ints. */
        @JvmStatic
        @Throws(IOException::class)
        fun read(stream: InputStream): VersionNumber {
            val dis = DataInputStream(stream)
            // For example, a count of 3 followed by 1, 0, 7 gives VersionNumber(1, 0, 7). A count
            // of zero or less makes an empty range, so no further ints are read and the version
            // has no numbers.
            return VersionNumber(*(1..dis.readInt()).map {
                dis.readInt()
            }.toIntArray())
        }
    }
}
