// Stand-in for Facebook Login (com.facebook.login.LoginManager): the login starts LoginStandInActivity with the SDK's
// login request code; its result, forwarded by the activity to its CallbackManager as with the real SDK, reaches the
// registered callback as an access token "fb:<id>" that the app's backend stand-in checks.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static final int REQUEST_CODE = loginRequestCode();
    private volatile AccessToken currentToken;

    LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                return onLoginResult(resultCode, data, callback);
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(activity, LoginStandInActivity.class);
        intent.putExtra(LoginStandInActivity.EXTRA_PERMISSIONS,
                permissions == null ? new String[0] : permissions.toArray(new String[0]));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void logOut() {
        currentToken = null;
    }

    AccessToken getCurrentToken() {
        return currentToken;
    }

    private boolean onLoginResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            if (callback != null) {
                callback.onCancel();
            }
            return true;
        }
        String userId = data == null ? null : data.getStringExtra(LoginStandInActivity.EXTRA_USER_ID);
        if (resultCode != Activity.RESULT_OK || userId == null) {
            if (callback != null) {
                callback.onError(new FacebookException("Unexpected login result"));
            }
            return true;
        }
        String[] granted = data.getStringArrayExtra(LoginStandInActivity.EXTRA_PERMISSIONS);
        Set<String> permissions = granted == null ? Collections.<String>emptySet() : new HashSet<>(Arrays.asList(granted));
        AccessToken token = new AccessToken("fb:" + userId, applicationId(), userId, permissions, null,
                AccessTokenSource.TEST_USER, null, null, null);
        currentToken = token;
        if (callback != null) {
            callback.onSuccess(new LoginResult(token, permissions, Collections.<String>emptySet()));
        }
        return true;
    }

    /** The SDK's login request code; without an initialized SDK, its default (callback offset 0xface, Login first). */
    private static int loginRequestCode() {
        try {
            return CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
        } catch (RuntimeException notInitialized) {
            return 0xface;
        }
    }

    private static String applicationId() {
        try {
            String id = FacebookSdk.getApplicationId();
            if (id != null && !id.isEmpty()) {
                return id;
            }
        } catch (RuntimeException notInitialized) {
            // the SDK was not initialized with an app id
        }
        return "local";
    }
}
