/*
 * Carries a URL, timeout and header map taken by reference from a Builder, which creates the
 * header map only when a user agent is set.
 */
package net.jalvovia;

import java.util.HashMap;

public final class HttpRequest {
    public final String url;
    public final int timeout;
    public final HashMap headers;

    public static final class Builder {
        public HashMap headers;
        /**
         * Used whenever the builder's timeout is left unchanged; no unit is fixed here.
         */
        public int timeout = 3;
        public final String url;

        public Builder(String url) {
            this.url = url;
        }

        public final void setUserAgent(String userAgent) {
            // headers stays null until this runs, so a request built without a user agent has null
            // headers.
            if (this.headers == null) {
                this.headers = new HashMap(16);
            }
            this.headers.put("User-Agent", userAgent);
        }
    }

    public HttpRequest(Builder builder) {
        this.url = builder.url;
        this.timeout = builder.timeout;
        // The map is shared, not copied, so later setUserAgent calls on the builder show up in
        // this request.
        this.headers = builder.headers;
    }
}
