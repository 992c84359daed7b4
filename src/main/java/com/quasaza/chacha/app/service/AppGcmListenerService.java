package com.quasaza.chacha.app.service;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppGcmListenerService extends GcmListenerService {
    private static final Logger logger = LoggerFactory.getLogger(AppGcmListenerService.class);

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        // Incoming messages are only logged; this service does not act on their contents.
        logger.debug("onMessageReceived {}, {}", from, data);
    }
}
