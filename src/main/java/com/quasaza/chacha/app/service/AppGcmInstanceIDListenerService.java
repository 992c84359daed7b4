/*
 * When the Instance ID is refreshed, requests a GCM token for the sender ID stored in resources
 * and logs the result. The returned token is not stored.
 */
package com.quasaza.chacha.app.service;

import com.quasaza.chacha.R;
import com.google.android.gms.iid.InstanceID;
import com.google.android.gms.iid.InstanceIDListenerService;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppGcmInstanceIDListenerService extends InstanceIDListenerService {
    private static final Logger logger = LoggerFactory.getLogger(AppGcmInstanceIDListenerService.class);

    @Override
    public void onTokenRefresh() {
        InstanceID instanceID = InstanceID.getInstance(this);
        try {
            instanceID.getToken(getString(R.string.gcm_defaultSenderId), "GCM", null);
            logger.debug("gcm token refreshed");
        } catch (IOException e) {
            logger.error("failed to get gcm token", e);
        }

        // Reached even when the token request threw IOException, because the catch only logs the
        // error.
        super.onTokenRefresh();
    }
}
