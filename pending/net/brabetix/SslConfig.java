package net.brabetix;

public final class SslConfig {
    static {
        // Runs once, when the class loads, and enables HTTP keep-alive for the whole process.
        System.setProperty("http.keepAlive", "true");
    }

    /**
     * Created lazily by BrabetixFetcher on the first HTTPS request and reused after that.
     */
    public static PinnedSocketFactory sslFactory = null;

    public static PinnedHostnameVerifier hostnameVerifier = null;
}
