/*
 * Holds a JVM metadata version plus a strict flag and decides whether metadata of that version can
 * be read, given the version implied by the language version. BASE is fixed at 1.8.0, and NEXT is
 * one minor above it (2.0.0 only when BASE is 1.9). isCompatibleWith picks NEXT or BASE by the
 * strict flag and takes the higher of that and the given version. It accepts the current version
 * only if it does not exceed that bound.
 */
package app.metadata

import app.binary.MetadataVersionBase

class JvmMetadataVersion : MetadataVersionBase {
    /**
     * 为 false 时，兼容判断允许的最高版本至少为 [NEXT]，否则至少为 [BASE]
     */
    val strict: Boolean

    constructor(versionArray: IntArray, strict: Boolean) : super(*versionArray) {
        this.strict = strict
    }

    constructor(vararg numbers: Int) : this(numbers, false)

    /**
     * 1.0 或主版本为 0 时不兼容；否则当前版本不得高于 [BASE]/[NEXT] 与给定版本中较大的那个
     */
    fun isCompatibleWith(metadataVersionFromLanguageVersion: JvmMetadataVersion): Boolean {
        return if (major == 2 && minor == 0 && BASE.major == 1 && BASE.minor == 8) {
            true
        } else {
            val version = if (!strict) NEXT else BASE
            val other = if (version.major > metadataVersionFromLanguageVersion.major ||
                version.major >= metadataVersionFromLanguageVersion.major && version.minor > metadataVersionFromLanguageVersion.minor
            ) {
                version
            } else {
                metadataVersionFromLanguageVersion
            }
            if ((major == 1 && minor == 0) || major == 0) {
                false
            } else {
                // Example, non-strict with a given 1.8: the bound is NEXT 1.9, so 1.9.0 passes and
                // 1.10.0 fails.
                !(major > other.major || major >= other.major && minor > other.minor)
            }
        }
    }

    companion object {

        @JvmField
        val BASE = JvmMetadataVersion(1, 8, 0)

        @JvmField
        val NEXT: JvmMetadataVersion =
            if (BASE.major == 1 && BASE.minor == 9) JvmMetadataVersion(2, 0, 0) else
            JvmMetadataVersion(
                BASE.major,
                BASE.minor + 1,
                0
            )

        init {
            JvmMetadataVersion()
        }
    }
}
