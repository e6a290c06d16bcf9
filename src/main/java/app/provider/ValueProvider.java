/*
 * Base type for sources that return a float for a code and name.
 */
package app.provider;

public abstract class ValueProvider {

    public abstract float lookupValue(int code, String name);
}
