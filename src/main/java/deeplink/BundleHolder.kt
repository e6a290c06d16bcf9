package deeplink

import android.os.Bundle

/**
 * Holds one pending navigation bundle (a deeplink URI under "BUNDLE_URI") until the screen that
 * reads it takes it; [kind] tells which holder it is.
 */
class BundleHolder(val kind: Int) {
    var bundle: Bundle? = null
}
