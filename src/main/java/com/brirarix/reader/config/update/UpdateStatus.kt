package com.brirarix.reader.config.update

/** What the app's update info asks of this version. */
enum class UpdateStatus {
    /** This version is the latest. */
    NONE,

    /** A newer version may be installed. */
    NORMAL,

    /** This version is no longer supported, or the update is marked forced. */
    FORCE
}
