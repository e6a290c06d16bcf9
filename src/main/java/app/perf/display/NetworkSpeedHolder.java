/*
 * Holds one speed value behind a public static instance field that nothing here assigns.
 */
package app.perf.display;

public final class NetworkSpeedHolder {

    public static NetworkSpeedHolder instance;

    public float speed;

}
