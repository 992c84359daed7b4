package com.telriren.android.core;

/**
 * Values the shell works out at init (ShellConfig): the server address chosen from the
 * configured enterprise URL, domain, environment or region, the partner code and the channel.
 */
public class RuntimeConfig {
    public static volatile String serverUrl;
    public static volatile String partnerCode;
    public static volatile String tdChannel;
}
