package com.telriren.android.core.net;

import com.telriren.android.config.handler.RequestClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the collected data to the config server through {@link RequestClient} and returns its
 * answer; the channel (0, 1, 2) picks the connection's TLS settings.
 */
public class NetworkClient {

    public static String post(String url, Map params, Map headers, byte[] data, int channel) throws Exception {
        return RequestClient.sendRequest(url, headers != null ? headers : new HashMap(),
                params != null ? params : new HashMap(), data, channel);
    }
}
