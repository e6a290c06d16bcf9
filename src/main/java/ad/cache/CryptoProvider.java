package ad.cache;

/**
 * The crypto parameters CryptoConfigLoader loaded (held in an AdCollection) and the kind of
 * provider they are for.
 */
public final class CryptoProvider {
    public final AdCollection params;
    public final int kind;

    public CryptoProvider(AdCollection params, int kind) {
        this.params = params;
        this.kind = kind;
    }
}
