/*
 * A hostname verifier bound to one host at construction. verify ignores the hostname it is given
 * and asks the platform default verifier whether the session matches the stored host. equals
 * compares stored hosts, treating an empty or null host as matching nothing.
 */
package net.brabetix;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PinnedHostnameVerifier implements HostnameVerifier {
    public final String host;

    public PinnedHostnameVerifier(String host) {
        this.host = host;
    }

    @Override
    public final boolean equals(Object o) {
        if (!TextUtils.isEmpty(host) && o instanceof PinnedHostnameVerifier) {
            return TextUtils.isEmpty(((PinnedHostnameVerifier) o).host) ? false : ((PinnedHostnameVerifier) o).host.equals(this.host);
        } else {
            return false;
        }
    }

    // checks the session against the fixed host rather than the requested one
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(this.host, session);

    }
}
