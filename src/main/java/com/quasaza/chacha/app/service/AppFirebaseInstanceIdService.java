/*
 * When the Instance ID token is refreshed, reads and logs the new token. It asks CurrentUserHelper
 * to update the push token only when a current user exists; with no user, nothing is sent.
 */
package com.quasaza.chacha.app.service;

import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppFirebaseInstanceIdService extends FirebaseInstanceIdService {
    private static final Logger logger = LoggerFactory.getLogger(AppFirebaseInstanceIdService.class);

    /**
     * Called when Instance ID token is updated
     */
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        logger.debug("Refreshed token: {}", refreshedToken);

        if (CurrentUserHelper.getInstance().hasCurrentUser()) {
            CurrentUserHelper.getInstance().updatePushToken();
        }
    }
}
