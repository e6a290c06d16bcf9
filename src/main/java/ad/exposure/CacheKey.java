/*
 * Index and tag pair keyed as index|tag, so 3 and feed give 3|feed.
 */
package ad.exposure;

public final class CacheKey {
    public final int index;
    public final String tag;

    public CacheKey(int index, String tag) {
        this.index = index;
        this.tag = tag;
    }

    public final String toKeyString() {
        return index + "|" + tag;
    }
}
