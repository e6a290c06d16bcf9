/*
 * Declares one call that returns a GeoLocation, which may be null.
 */
package geo

interface LocationProvider
{

    fun getLocation(): GeoLocation?

}
