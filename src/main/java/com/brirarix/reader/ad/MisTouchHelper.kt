/*
 * Holds one process-wide enabled flag, false until set.
 */
package com.brirarix.reader.ad

object MisTouchHelper {

    var enabled: Boolean = false
}
