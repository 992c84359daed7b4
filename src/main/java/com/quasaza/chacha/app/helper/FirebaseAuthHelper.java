/*
 * Process-wide singleton around FirebaseAuth. Between startListening() and stopListening(), its
 * listener turns each auth state change into a FirebaseAuthEvent on the default EventBus. On
 * sign-out it also shows a dialog saying the account logged in elsewhere, unless a login,
 * registration or crop screen is showing. signIn() exchanges the user's auth token for a Firebase
 * session; on success it registers the user id with analytics and logs the sign-in statistic, and
 * on failure it posts SignInFailure.
 */
package com.quasaza.chacha.app.helper;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.event.FirebaseAuthEvent;
import com.quasaza.chacha.app.mvp.login.LoginActivity;
import com.quasaza.chacha.app.mvp.register.RegisterAvatarGroupBActivity;
import com.quasaza.chacha.app.mvp.register.RegisterGroupBActivity;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.LoggedOtherDeviceDialog;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.yalantis.ucrop.UCropActivity;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FirebaseAuthHelper {

    private static final Logger logger = LoggerFactory.getLogger(FirebaseAuthHelper.class);

    private static final FirebaseAuthHelper instance = new FirebaseAuthHelper();
    /**
     * Fetched once, when the singleton is built on first use of the class.
     */
    private FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
    private FirebaseAuth.AuthStateListener authStateListener = new FirebaseAuth.AuthStateListener() {
        @Override
        public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
            FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
            if (firebaseUser != null) {
                logger.debug("onAuthStateChanged:signed_in: {}", firebaseUser.getUid());
                // FirebaseAuth also calls this listener right after it is added, so
                // startListening() alone can post an event.
                EventBus.getDefault().post(new FirebaseAuthEvent.SignInSuccess());
            } else {
                logger.debug("onAuthStateChanged:signed_out");
                EventBus.getDefault().post(new FirebaseAuthEvent.SignOut());
                Activity currentActivity = CCApplication.getInstance().getCurrentActivity();
                // Any sign-out seen on another screen, including one caused by signOut() itself,
                // shows the dialog; the only exceptions are having no current activity and the
                // four listed screens.
                if (currentActivity != null && !(currentActivity instanceof LoginActivity) && !(currentActivity instanceof RegisterGroupBActivity) && !(currentActivity instanceof RegisterAvatarGroupBActivity) && !(currentActivity instanceof UCropActivity)) {
                    //其他裝置登入，所以firebase登出
                    new LoggedOtherDeviceDialog(currentActivity).show();
                }
            }
        }
    };

    private FirebaseAuthHelper() {

    }

    public static FirebaseAuthHelper getInstance() {
        return instance;
    }

    public void startListening() {
        // Pair each call with stopListening(), since the FirebaseAuth instance holds the listener
        // until it is removed.
        firebaseAuth.addAuthStateListener(authStateListener);
    }

    public void stopListening() {
        firebaseAuth.removeAuthStateListener(authStateListener);
    }

    public void signIn(Activity activity, final OldUser user, final String loginMethod) {
        // The completion listener is tied to the activity, so it is dropped if that activity stops
        // before the task completes.
        firebaseAuth.signInWithCustomToken(user.getAuthToken())
                .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        logger.debug("signInWithCustomToken:onComplete: {}", task.isSuccessful());

                        if (!task.isSuccessful()) {
                            logger.warn("signInWithCustomToken", task.getException());
                            // Only failure is posted here; success reaches subscribers through the
                            // auth state listener as SignInSuccess.
                            EventBus.getDefault().post(new FirebaseAuthEvent.SignInFailure());
                        } else {
                            //登入firebase之後才要呼叫的方法
                            AppEventsLogger.setUserID(String.valueOf(user.getUid()));
                            FirebaseAnalytics.getInstance(CCApplication.getInstance()).setUserId(String.valueOf(user.getUid()));
                            AnalyticsUtil.getInstance().setUser(user);

                            float latitude = SharedPrefUtils.getInstance().getFloat("USER_LATITUDE");
                            float longitude = SharedPrefUtils.getInstance().getFloat("USER_LONGITUDE");
                            DwhAnalyticHelp.getInstance().createDwhUser(user, true);

                            // result is new or old depending on isNewRegistration; the built
                            // statistic is kept so that new users can also be sent to AppsFlyer
                            // alone below.
                            StatisticUtils utils = StatisticUtils.create("SIGNUP_LOGIN").addParam("method", loginMethod)
                                    .addParam("result", user.isNewRegistration() ? "new" : "old")
                                    .addParam("photo_upload_skip", String.valueOf(FirebaseRemoteConfigHelper.getInstance().getPhotoUploadSkip()))
                                    .log();

                            if (user.isNewRegistration()) {
                                utils.trackAppsFlyerOnly();
                                AnalyticsUtil.getInstance().logEvent("NEW_SIGNUP_USER");
                            }
                        }
                    }
                });
    }

    public void signOut() {
        // The auth listener then sees no user and posts SignOut.
        firebaseAuth.signOut();
    }
}
