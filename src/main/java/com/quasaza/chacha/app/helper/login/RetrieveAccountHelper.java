/*
 * Drives account retrieval as a singleton flow. startVerify opens phone verification, and its
 * result in onActivityResult stores an SMS token and opens the methods screen. That screen then
 * reports a Facebook or Google token, which is sent with the SMS token to the retrieve-accounts
 * endpoint. A response with a password and at least one user opens the combine screen, and
 * selectUser hands the password and the chosen user to the callback. reset clears tokens, password
 * and users on failure, cancel or selection.
 */
package com.quasaza.chacha.app.helper.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.app.data.request.RetrieveAccountsRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.RetrieveAccountsResponse;
import com.quasaza.chacha.app.mvp.login.retrieveaccount.RetrieveCombineActivity;
import com.quasaza.chacha.app.mvp.login.retrieveaccount.RetrieveMethodsActivity;
import com.quasaza.chacha.app.mvp.smsverify.InHouseVerifyActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Response;

public class RetrieveAccountHelper {
    private static final Logger logger = LoggerFactory.getLogger("RetrieveAccountHelper");

    private RetrieveAccountHelper() {

    }

    public static RetrieveAccountHelper getInstance() {
        return RetrieveAccountHelperLazyHolder.instance;
    }

    private static class RetrieveAccountHelperLazyHolder {
        private static final RetrieveAccountHelper instance = new RetrieveAccountHelper();
    }

    private Callback callback;
    private List<String> allowedMethods;

    /**
     * Weak references keep this singleton from holding finished screens alive, and every use
     * checks for a cleared reference.
     */
    private WeakReference<Activity> methodsActivityRef;
    private WeakReference<Activity> combineActivityRef;
    private boolean retrieving;
    private String smsToken;
    private String googleToken;
    private String facebookToken;
    private String password;
    private List<RetrieveAccountsResponse.RetrieveUser> users;

    /**
     * Stores the methods activity that made the request, so a later selectUser finishes that
     * screen after the combine screen has been launched from it.
     */
    private void openCombineActivity(final RetrieveMethodsActivity activity) {
        activity.hideLoadingDialog();
        ActivityUtil.startActivity(activity, RetrieveCombineActivity.class);
        combineActivityRef = new WeakReference<>(activity);
    }

    private void launchMethodsActivity() {
        // The methods screen is launched from the activity that started verification. If that
        // activity is gone or destroyed, the flow stops without calling the callback.
        if (methodsActivityRef == null || methodsActivityRef.get() == null || methodsActivityRef.get().isDestroyed()) {
            logger.error("launchMethodsActivity : mLoginActivityRef = null");
            return;
        }
        ActivityUtil.startActivity(methodsActivityRef.get(), RetrieveMethodsActivity.class);
    }

    /**
     * Sends exactly one social token, Facebook or Google according to the flag, together with the
     * SMS token from phone verification.
     */
    private void loadCombineAccounts(final RetrieveMethodsActivity activity, boolean facebook) {
        RetrieveAccountsRequest request = new RetrieveAccountsRequest();

        if (facebook) {
            request.setFacebookToken(facebookToken);
        } else {
            request.setGoogleToken(googleToken);
        }
        request.setSmsToken(smsToken);

        Call<HttpResponse<RetrieveAccountsResponse>> call = ApiEndpointClient.getService().retrieveAccounts(request);
        call.enqueue(new retrofit2.Callback<HttpResponse<RetrieveAccountsResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<RetrieveAccountsResponse>> call, Response<HttpResponse<RetrieveAccountsResponse>> response) {
                logger.debug("loadCombineAccounts : response = {}", response);
                // For a destroyed activity the response is dropped entirely, and the stored tokens
                // stay in place.
                if (activity.isDestroyed()) return;

                if (HttpRequestUtil.isResponseSuccess(response)) {
                    password = response.body().getData().getPassword();
                    users = response.body().getData().getUsers();
                    // Both a non-empty password and a non-empty user list are required. Otherwise
                    // the loading dialog is closed and the user stays on the methods screen, with
                    // no callback made.
                    if (!TextUtils.isEmpty(password) && users != null && users.size() > 0) {
                        openCombineActivity(activity);
                        return;
                    }
                }
                logger.error("loadCombineAccounts : fail");
                activity.hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<HttpResponse<RetrieveAccountsResponse>> call, Throwable t) {
                logger.error("loadCombineAccounts : fail", t);
                activity.hideLoadingDialog();
            }
        });
    }

    /**
     * Unlike reset, this also clears the callback and allowed methods, so the next flow must set
     * them again.
     */
    public void release() {
        reset();

        callback = null;

        allowedMethods = null;
    }

    private void reset() {
        retrieving = false;
        googleToken = null;
        facebookToken = null;
        smsToken = null;
        password = null;
        users = null;
    }


    /**
     * Reports the error to the callback, if one is set, then clears the flow state so a new
     * retrieval starts fresh.
     */
    private void fail(String msg) {
        logger.error(msg);

        if (callback != null) {
            callback.onError(msg);
        }

        reset();
    }

    private void handleVerifiedPhone(String data) {
        logger.debug("onVerifiedPhone : token = {}", data);
        smsToken = data;
        launchMethodsActivity();
    }

    public List<RetrieveAccountsResponse.RetrieveUser> getRetrieveUsers() {
        return users;
    }

    @Nullable
    public List<String> getAllowedMethods() {
        return allowedMethods;
    }

    /**
     * Handles only request code 121 from startVerify. There, a non-OK result or an empty token
     * fails the whole flow and still returns false, as any other request code does.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 121:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String token = data.getStringExtra("data");
                    if (!TextUtils.isEmpty(token)) {
                        handleVerifiedPhone(token);
                        return true;
                    }
                }
                fail("inHouse login failed");
                break;
            default:
                break;
        }
        return false;
    }


    public void cancelPage() {
        logger.debug("onPageCancel");

        if (callback != null) {
            callback.onCancel();
        }

        reset();
    }

    public void onVerifiedFacebook(final RetrieveMethodsActivity activity, String token) {
        logger.debug("onVerifiedFaceBook : token = {}", token);

        facebookToken = token;

        loadCombineAccounts(activity, true);

    }

    public void onVerifiedGoogle(final RetrieveMethodsActivity activity, String token) {
        logger.debug("onVerifiedGoogle : token = {}", token);

        googleToken = token;

        loadCombineAccounts(activity, false);
    }

    public interface Callback {
        void onError(String errorMsg);

        void onCancel();


        void onAccountSelected(String password, RetrieveAccountsResponse.RetrieveUser user);
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Returns this so the call can be chained, for example with startVerify.
     */
    public RetrieveAccountHelper setAllowedMethods(@NonNull List<String> allowedMethods) {
        this.allowedMethods = allowedMethods;
        return this;
    }

    /**
     * Marks the flow active and opens verification in retrieve mode with request code 121. It
     * remembers the activity as the one that will later launch the methods screen.
     */
    public void startVerify(Activity activity) {
        retrieving = true;

        Intent intent = new Intent(activity, InHouseVerifyActivity.class);
        intent.putExtra("login_type", LoginType.inHouse.toValue());
        intent.putExtra("retrieve", true);
        activity.startActivityForResult(intent, 121);
        activity.overridePendingTransition(2130772006, 2130772009);
        methodsActivityRef = new WeakReference<>(activity);

    }

    /**
     * Requires setCallback to have been called. The password is passed to the callback before
     * reset clears it.
     */
    public void selectUser(RetrieveAccountsResponse.RetrieveUser user) {
        callback.onAccountSelected(password, user);
        reset();

        if (combineActivityRef != null && combineActivityRef.get() != null) {
            combineActivityRef.get().finish();
        }
    }
}
