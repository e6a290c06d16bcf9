/*
 * An SSLSocketFactory that works only by layering over existing sockets. Its layered createSocket
 * builds a TLS socket for the host fixed at construction, installs a shared BrabetixTrustManager
 * array, keeps only protocols whose names do not start with SSL, and checks the session with the
 * default hostname verifier before returning the socket. The other createSocket overloads return
 * null and both cipher-suite lists are empty. equals and hashCode go by host, as in
 * PinnedHostnameVerifier.
 */
package net.brabetix;

import android.net.SSLCertificateSocketFactory;
import android.text.TextUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public final class PinnedSocketFactory extends SSLSocketFactory {

    /**
     * The platform default verifier, captured once when the factory is built.
     */
    public final HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    public final String host;

    public PinnedSocketFactory(String host) {
        this.host = host;
    }

    @Override
    public final Socket createSocket(String remoteHost, int port) throws IOException {
        return null;
    }

    @Override
    public final Socket createSocket() throws IOException {
        return null;
    }

    @Override
    public final Socket createSocket(String remoteHost, int port, InetAddress localAddress, int localPort) throws IOException {
        return null;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port) throws IOException {
        return null;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return null;
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return new String[0];
    }

    // layers TLS for the fixed host over the given socket
    @Override
    public final Socket createSocket(Socket socket, String remoteHost, int port, boolean autoClose) throws IOException {
        // Passes 0 as the handshake timeout, which the platform treats as no timeout.
        SSLCertificateSocketFactory factory = (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault(0);
        TrustManager[] trustManagers;
        // One trust manager array is created lazily and shared by every factory; the class lock
        // stops concurrent handshakes from each creating one.
        synchronized (BrabetixTrustManager.class) {
            if (BrabetixTrustManager.trustManagers == null) {
                BrabetixTrustManager.trustManagers = new TrustManager[]{new BrabetixTrustManager()};
            }
            trustManagers = BrabetixTrustManager.trustManagers;
        }
        factory.setTrustManagers(trustManagers);

        // The remoteHost argument is ignored in favour of the stored host, and autoClose is always
        // passed as true.
        SSLSocket sslSocket = (SSLSocket) factory.createSocket(socket, host, port, true);
        // Enables every TLS protocol the socket supports, not only the default set.
        sslSocket.setEnabledProtocols(withoutSsl(sslSocket.getSupportedProtocols()));
        // Sets the stored host as the server name sent during the handshake.
        factory.setHostname(sslSocket, host);
        SSLSession session;
        try {
            // An IOException here, including the SSLPeerUnverifiedException thrown below, closes
            // the socket before it is rethrown, so no open socket is left behind.
            session = sslSocket.getSession();
            if (!hostnameVerifier.verify(host, session)) throw new SSLPeerUnverifiedException("Cannot verify hostname: " + host);
        } catch (IOException e) {
            sslSocket.close();
            throw e;
        }
        session.getPeerHost();
        return sslSocket;
    }

    @Override
    public final boolean equals(Object o) {
        // True only when both hosts are non-empty and equal; a factory with an empty host equals
        // nothing, not even itself.
        if (!TextUtils.isEmpty(host) && o instanceof PinnedSocketFactory) {
            return TextUtils.isEmpty(((PinnedSocketFactory) o).host) ? false : ((PinnedSocketFactory) o).host.equals(this.host);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // A null host hashes to 0; equal factories share a host, so their hashes agree.
        return host != null ? host.hashCode() : 0;
    }

    /**
     * Case-sensitive prefix filter; {"SSLv3","TLSv1","TLSv1.2"} yields {"TLSv1","TLSv1.2"}.
     */
    private static String[] withoutSsl(String[] protocols) {
        List<String> kept = new ArrayList<>();
        for (String p : protocols) {
            if (!p.startsWith("SSL")) kept.add(p);
        }
        return kept.toArray(new String[0]);
    }
}
