/*
 * Holds the result of one request; the defaults 0, "" and null remain wherever a step failed.
 */
package net.brabetix;

public final class BrabetixRecord {
    public long timestamp = 0;
    public String signature = "";
    public byte[] data = null;
}
