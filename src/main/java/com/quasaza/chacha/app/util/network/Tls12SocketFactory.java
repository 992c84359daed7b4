/*
 * Wraps another SSLSocketFactory so that each SSL socket it creates allows only TLS 1.2. Every
 * createSocket overload forwards its arguments to delegate and passes the result through
 * enableTls12, while the cipher-suite queries are forwarded unchanged.
 */
package com.quasaza.chacha.app.util.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class Tls12SocketFactory extends SSLSocketFactory {

    private static final String[] TLS_PROTOCOLS = {"TLSv1.2"};

    /**
     * Package-private and assigned nowhere in this class; it must be set before any method is
     * called, since every method dereferences it.
     */
    SSLSocketFactory delegate;

    private Socket enableTls12(Socket socket) {
        // Only SSL sockets are changed; setEnabledProtocols replaces the whole enabled list, so
        // any other protocol the delegate had enabled is switched off.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(TLS_PROTOCOLS);
        }
        return socket;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over the existing socket s; with autoClose true, closing the returned socket
        // also closes s.
        Socket socket = delegate.createSocket(s, host, port, autoClose);
        return enableTls12(socket);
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
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return enableTls12(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
    }
}
