package com.telriren.android.http.config;

/**
 * How the SDK's HTTP client connects: through the system proxy or straight (the default), and
 * whether HTTPS connections use the client's own TLS socket factory (off by default: the
 * platform's factory is used).
 */
public final class NetworkConfig {
    public static volatile boolean useSystemProxy = false;
    public static volatile boolean tlsEnabled = false;

    private NetworkConfig() {
    }
}
