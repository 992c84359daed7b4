/*
 * Runs a Google sign-in flow: signIn launches the Google sign-in intent, and the host activity
 * must pass its onActivityResult arguments to handleActivityResult. That method exchanges the
 * Google ID token for a Firebase credential, signs in to Firebase, fetches a fresh Firebase ID
 * token, reports it through GoogleLoginCallback and then signs out of Firebase. Each failing stage
 * reports its own short error key: exception, certificate or id_token.
 */
package com.quasaza.chacha.app.helper;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GoogleLoginHelper {
    private static final Logger logger = LoggerFactory.getLogger(GoogleLoginHelper.class);
    /**
     * Requests an ID token for the web client id in resources, plus the email scope; that ID token
     * is what the Firebase credential is built from.
     */
    private final GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(ResourceUtil.getString(R.string.default_web_client_id))
            .requestEmail()
            .build();
    private GoogleLoginCallback callback;
    /**
     * Activity that scopes the Firebase completion listener; signIn uses its own activity
     * argument, which need not be this one.
     */
    private Activity activity;

    public GoogleLoginHelper(Activity activity, GoogleLoginCallback loginCallback) {
        this.activity = activity;
        this.callback = loginCallback;
    }

    public void signIn(Activity activity) {
        GoogleSignInClient client = GoogleSignIn.getClient(activity, signInOptions);
        Intent loginIntent = client.getSignInIntent();
        // Request code 120 must match the check in handleActivityResult, which ignores any other
        // code.
        activity.startActivityForResult(loginIntent, 120);
    }

    /**
     * Returns true whenever the request code is 120, meaning the result was consumed even if
     * sign-in then fails; the outcome arrives later through the callback, and resultCode is not
     * consulted.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 120) {
            return false;
        }
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        logger.debug("onActivityResult task:{}", task);
        try {
            // Google Sign In was successful, authenticate with Firebase
            GoogleSignInAccount account = task.getResult(ApiException.class);
            String idToken = account.getIdToken();
            // Passing null as the access token builds the credential from the Google ID token
            // alone.
            AuthCredential credential = GoogleAuthProvider.getCredential(idToken,null);
            FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> authTask) {
                    if (authTask.isSuccessful()) {
                        // getIdToken(true) forces a refresh from Firebase rather than using a
                        // cached token, and that Firebase token is what onSuccess receives.
                        authTask.getResult().getUser().getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                            @Override
                            public void onComplete(@NonNull Task<GetTokenResult> task) {
                                if (task.isSuccessful()) {
                                    final String googleId = task.getResult().getToken();
                                    logger.debug("google login result id received: {}", googleId != null);
                                    callback.onSuccess(googleId);
                                    // Signing out after delivery means the Firebase session lasts
                                    // only for this token exchange.
                                    FirebaseAuth.getInstance().signOut();
                                } else {
                                    logger.error("signInWithCredential:failure", task.getException());
                                    callback.onError("id_token");
                                }
                            }
                        });
                    } else {
                        logger.error("signInWithCredential:failure", authTask.getException());
                        callback.onError("certificate");
                    }
                }
            });
            // Runs as soon as sign-in is queued, before any listener fires, and logs only whether
            // a token was present, never its value.
            logger.debug("google login result token received: {}", idToken != null);
        } catch (ApiException e) {
            logger.debug("google login error:{}", e.toString());
            // getResult throws this when the Google sign-in did not succeed, so Firebase is never
            // contacted.
            callback.onError("exception");
        }
        return true;
    }

    public interface GoogleLoginCallback {
        void onSuccess(String googleToken);

        void onError(String errorMsg);
    }
}
