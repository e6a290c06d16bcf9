/*
 * Holds one Fields.Value, made once by Fields.Factory.create() and shared as current.
 */
package app.metadata

import app.binary.Fields

object MetadataVersions {
    val current: Fields.Value = Fields.Factory.create()
}
