/*
 * Wraps the Zendesk messaging SDK. init starts the SDK, and the user is logged in with a JWT only
 * once the SDK has initialized and a non-empty token is set, so whichever comes last triggers the
 * login. A successful login registers a listener that, on an authentication failure, refetches the
 * account config and logs in again with its token. Two flags track SDK and login state, and
 * showMessaging reports to Crashlytics when messaging opens before both are true.
 */
package com.quasaza.chacha.app.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AccountConfig;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import zendesk.android.FailureCallback;
import zendesk.android.SuccessCallback;
import zendesk.android.Zendesk;
import zendesk.android.ZendeskUser;
import zendesk.android.events.ZendeskEvent;
import zendesk.android.events.ZendeskEventListener;
import zendesk.messaging.android.DefaultMessagingFactory;

public class ZendeskSDKHelper {
    private static final Logger logger = LoggerFactory.getLogger(ZendeskSDKHelper.class);

    /**
     * Latest token from updateJwt. It is kept so a login can still run once initialization
     * completes.
     */
    private String zendeskJwt;

    private boolean initialized = false;
    private boolean loggedIn = false;

    private static class LazyHolder {
        private static final ZendeskSDKHelper instance = new ZendeskSDKHelper();
    }

    public static ZendeskSDKHelper getInstance() {
        return ZendeskSDKHelper.LazyHolder.instance;
    }

    /**
     * Called both from init's success callback and from updateJwt, so whichever of the two happens
     * second performs the login. With an empty token, or before initialization, it does nothing.
     */
    private void loginUser() {
        if (!TextUtils.isEmpty(zendeskJwt) && initialized) {
            Zendesk.getInstance().loginUser(zendeskJwt, new SuccessCallback<ZendeskUser>() {
                @Override
                public void onSuccess(ZendeskUser result) {
                    loggedIn = true;
                    // The listener is added on each successful login, and logout removes it.
                    Zendesk.getInstance().addEventListener(eventListener);
                }
            }, new FailureCallback<Throwable>() {
                @Override
                public void onFailure(@NonNull Throwable error) {
                    loggedIn = false;
                    // Errors from crash reporting are swallowed so they cannot escape the SDK
                    // failure callback.
                    try {
                        FirebaseCrashlytics.getInstance().recordException(error);
                    } catch (Exception ignored) {
                    }
                }
            });
        }
    }

    public void init(Context context) {
        Zendesk.initialize(context,
                "eyJzZXR0aW5nc191cmwiOiJodHRwczovL2hvbGxhdG90aGV3b3JsZC56ZW5kZXNrLmNvbS9tb2JpbGVfc2RrX2FwaS9zZXR0aW5ncy8wMUZQQ0VTUlkzVE1OOVpYVFpFN0U4WjRINS5qc29uIn0=",
                new SuccessCallback<Zendesk>() {
            @Override
            public void onSuccess(Zendesk result) {
                initialized = true;
                loginUser();
            }
        }, new FailureCallback<Throwable>() {
            @Override
            public void onFailure(@NonNull Throwable error) {
                try {
                    FirebaseCrashlytics.getInstance().recordException(error);
                } catch (Exception ignored) {
                }
                initialized = false;
            }
        }, new DefaultMessagingFactory());
    }

    // Refreshes the JWT and logs in again when Zendesk reports an authentication failure.
    private ZendeskEventListener eventListener = new ZendeskEventListener() {
        @Override
        public void onEvent(@NonNull ZendeskEvent event) {
            // Only authentication failures are handled. The account config's token is passed to
            // updateJwt, which retries the login. A null config or a fetch error leaves the
            // current state unchanged.
            if (event instanceof ZendeskEvent.AuthenticationFailed) {
                AccountInfoHelper.getInstance().fetchAccountConfig(true, new BaseGetObjectCallback<AccountConfig>() {
                    @Override
                    public void onError(String error) {
                    }

                    @Override
                    public void onFetched(AccountConfig accountConfig) {
                        if (accountConfig != null) {
                            updateJwt(accountConfig.getZendeskJwt());
                        }
                    }
                });
            }
        }
    };

    /**
     * Removes the authentication listener and clears loggedIn before asking the SDK to log out.
     * The success and failure of that call are both ignored.
     */
    public void logout() {
        Zendesk.getInstance().removeEventListener(eventListener);
        loggedIn = false;
        Zendesk.getInstance().logoutUser(new SuccessCallback<Unit>() {
            @Override
            public void onSuccess(Unit result) {

            }
        }, new FailureCallback<Throwable>() {
            @Override
            public void onFailure(@NonNull Throwable error) {

            }
        });
    }

    public void showMessaging(Context context) {
        if (context == null) {
            return;
        }
        logger.debug("showMessage init:{}, login:{}", initialized, loggedIn);
        // Messaging is opened even when the SDK is not initialized or the user is not logged in.
        // That state is only recorded afterwards, as a non-fatal exception.
        Zendesk.getInstance().getMessaging().showMessaging(context);
        if (!initialized || !loggedIn) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("zendesk showMessage fail init:" + initialized + ", login:" + loggedIn));
        }
    }

    /**
     * Setting a token always attempts a login, so a new JWT also logs in again once the SDK is
     * ready.
     */
    public void updateJwt(String zendeskJwt) {
        this.zendeskJwt = zendeskJwt;
        loginUser();
    }
}
