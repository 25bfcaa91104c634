/*
 * SSL socket factory that wraps the platform TLS factory and limits every socket it creates to
 * TLSv1.1 and TLSv1.2. The constructor builds the delegate from the system default trust store.
 * Each createSocket overload asks the delegate for a socket, passes it through enableTLSOnSocket
 * and then returns it. Cipher suite queries are answered by the delegate unchanged.
 */
package com.app.zapp.utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TLSSocketFactory extends SSLSocketFactory {

    public final SSLSocketFactory delegate;
    public TrustManager[] trustManagers;

    /**
     * Initialising the factory with a null KeyStore loads the system default trusted certificates.
     * Exactly one X509TrustManager is required; any other result throws IllegalStateException,
     * naming what was found.
     */
    public TLSSocketFactory() throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        this.trustManagers = factory.getTrustManagers();
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        }
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trustManagers, null);
        this.delegate = context.getSocketFactory();
    }

    /**
     * Replaces the socket's enabled protocols with exactly TLSv1.1 and TLSv1.2, dropping any
     * others; null and non-SSL sockets pass through untouched. setEnabledProtocols throws
     * IllegalArgumentException if the platform lacks either protocol.
     */
    public static void enableTLSOnSocket(Socket socket) {
        if (socket != null && (socket instanceof SSLSocket)) {
            SSLSocket sslSocket = ((SSLSocket) socket);
            String[] allProtocols = {"TLSv1.1", "TLSv1.2"};
            sslSocket.setEnabledProtocols(allProtocols);
        }
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        // The socket is not yet connected, so the protocols are set before any handshake.
        Socket ss = delegate.createSocket();
        enableTLSOnSocket(ss);
        return ss;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over the existing socket s; autoClose decides whether closing the returned
        // socket also closes s.
        Socket ss = delegate.createSocket(s, host, port, autoClose);
        enableTLSOnSocket(ss);
        return ss;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        Socket ss = delegate.createSocket(host, port);
        enableTLSOnSocket(ss);
        return ss;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        Socket ss = delegate.createSocket(host, port, localHost, localPort);
        enableTLSOnSocket(ss);
        return ss;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket ss = delegate.createSocket(host, port);
        enableTLSOnSocket(ss);
        return ss;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        Socket ss = delegate.createSocket(address, port, localAddress, localPort);
        enableTLSOnSocket(ss);
        return ss;
    }
}
