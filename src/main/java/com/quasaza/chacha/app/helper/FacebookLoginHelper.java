/*
 * Wraps the Facebook SDK login. Each constructor creates a CallbackManager and registers a result
 * listener on the shared LoginManager. The listener forwards success, cancel or error to one of
 * two callback interfaces: the V2 form passes only the token string, and the V4 form passes the
 * whole AccessToken and the error. The hosting activity has to pass its activity results to
 * getCallbackManager() for the listener to be reached. login starts a new login after logging out
 * any earlier session.
 */
package com.quasaza.chacha.app.helper;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FacebookLoginHelper {
    private static final Logger logger = LoggerFactory.getLogger(FacebookLoginHelper.class);

    private static final Collection<String> READ_PERMISSIONS = Arrays.asList("email",
                "public_profile",
                "user_birthday");

    private FacebookLoginV2Callback callback;

    private CallbackManager callbackManager;

    public FacebookLoginHelper(FacebookLoginV2Callback callback) {
        this.callbackManager = CallbackManager.Factory.create();
        this.callback = callback;
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onError(FacebookException error) {
                logger.warn("facebook login error {}", error);
                callback.onError();
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                logger.debug("Login success with accessToken: {}", accessToken.getToken());
                // Only the token string is passed on. Other parts of the login result, such as the
                // granted permissions, are dropped.
                callback.onSuccess(accessToken.getToken());
            }

            @Override
            public void onCancel() {
                logger.debug("facebook login cancelled");
                callback.onCancel();
            }
        });
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public void login(Activity activity) {
        try {
            // Logging out first keeps an earlier session from being reused, so the login asks
            // again for READ_PERMISSIONS. An exception from either call is swallowed and no
            // callback is invoked.
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().logInWithReadPermissions(activity, READ_PERMISSIONS);
        } catch (Exception e) {
        }
    }

    /**
     * This form never sets the callback field; the listener holds the V4 callback directly.
     */
    public FacebookLoginHelper(final FacebookLoginV4Callback callback) {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onError(FacebookException error) {
                logger.warn("facebook connect error {}", error);
                callback.onError(error);
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                callback.onSuccess(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                logger.debug("facebook connect cancelled");
                callback.onCancel();
            }
        });
    }

    public interface FacebookLoginV2Callback {
        void onError();
        void onSuccess(String accessToken);
        void onCancel();
    }

    public interface FacebookLoginV4Callback {
        void onError(Throwable throwable);
        void onSuccess(AccessToken accessToken);
        void onCancel();
    }
}
