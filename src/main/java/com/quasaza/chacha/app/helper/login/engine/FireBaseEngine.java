/*
 * Runs phone-number sign-in through Firebase Auth and reports each outcome to a Callback as a
 * VerifyCodeResultResponse. sendVerifyCode asks Firebase to send a code. The state callbacks then
 * either store the verification id and report the send result, or, on automatic verification, go
 * straight to signIn. verifyCode builds a credential from the stored id and the code the user
 * typed. signIn exchanges that credential for a freshly fetched ID token and then signs out again.
 * The verification id is static, so every instance shares it, and verifyCode needs onCodeSent to
 * have run first.
 */
package com.quasaza.chacha.app.helper.login.engine;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.SecurityCodeInfo;
import com.quasaza.chacha.app.data.response.VerifyCodeResultResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FireBaseEngine implements IPhoneLoginEngine {
    private static final Logger logger = LoggerFactory.getLogger("FireBaseEngine");
    private Activity activity;
    /**
     * Static, so a code sent through one instance can be checked through another; it stays null
     * until onCodeSent sets it.
     */
    private static String verificationId;
    private Callback callback;
    /**
     * Guards signIn so that an automatic verification and a typed code cannot start two sign-ins
     * at once; every completion branch clears it.
     */
    private boolean signingIn;
    private PhoneAuthProvider.ForceResendingToken resendToken;

    public FireBaseEngine(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * An empty or null string gives result code 20001 with no data; any other string gives code 1
     * with the string as data. Nothing is reported when no callback was given.
     */
    private void deliverResult(String uid) {
        if (callback != null) {
            VerifyCodeResultResponse resultResponse = new VerifyCodeResultResponse();
            if (TextUtils.isEmpty(uid)) {
                resultResponse.setResultCode(20001);
                callback.onVerifyCodeResult(resultResponse);
            } else {
                resultResponse.setResultCode(1);
                resultResponse.setData(uid);
                callback.onVerifyCodeResult(resultResponse);
            }
        }
    }

    private void signIn(PhoneAuthCredential phoneAuthCredential) {
        if (signingIn) {
            return;
        }
        if (null == phoneAuthCredential) {
            deliverResult(null);
        }
        // Set before the asynchronous call and cleared only in its completion listeners, so a
        // second call made while Firebase is still working returns at the first check.
        signingIn = true;
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // The listener is tied to the activity, so Firebase removes it when that activity stops.
        auth.signInWithCredential(phoneAuthCredential)
                .addOnCompleteListener(activity, task -> {
                    if (task.isSuccessful()) {
                        FirebaseUser user = task.getResult().getUser();
                        // getIdToken(true) forces a refresh, and the token string it yields is
                        // what deliverResult receives as its argument.
                        user.getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                            @Override
                            public void onComplete(@NonNull Task<GetTokenResult> task) {
                                if (task.isSuccessful()) {
                                    signingIn = false;
                                    String uid = task.getResult().getToken();
                                    logger.debug("google login result id received");
                                    deliverResult(uid);
                                    // Signing out after delivery leaves no Firebase session on the
                                    // device; only the delivered token carries the result.
                                    auth.signOut();
                                } else {
                                    signingIn = false;
                                    logger.error("signInWithCredential:failure", task.getException());
                                    deliverResult(null);
                                }
                            }
                        });
                    } else {
                        signingIn = false;
                        logger.error("signInWithCredential:failure", task.getException());
                        deliverResult(null);
                    }
                });
    }

    @Override
    public void verifyCode(SecurityCodeInfo securityCodeInfo) {
        // verificationId is whatever the last onCodeSent stored, paired with the code the user
        // entered.
        PhoneAuthCredential phoneAuthCredential = PhoneAuthProvider.getCredential(verificationId, securityCodeInfo.getSecurityCode());
        signIn(phoneAuthCredential);
    }

    @Override
    public void sendVerifyCode(SecurityCodeInfo securityCodeInfo) {
        // Country code "1" and number "5550100" give "+15550100".
        String phoneNumber = "+" + securityCodeInfo.getCountryCode() + securityCodeInfo.getPhoneNumber();
        // The request times out after 120 seconds, and its callbacks are bound to the activity.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 120, TimeUnit.SECONDS, activity, verificationCallbacks);
        logger.debug("sendCode: phone = {}", phoneNumber);
    }

    private PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onCodeSent(@NonNull String verificationId, @NonNull PhoneAuthProvider.ForceResendingToken token) {
            logger.debug("onCodeSent= {};token = {}", verificationId, token);
            // Written to the static field rather than kept locally, so verifyCode can find it
            // later.
            FireBaseEngine.verificationId = verificationId;
            resendToken = token;
            if (null != callback) {
                VerifyCodeResultResponse resultResponse = new VerifyCodeResultResponse();
                // A sent code reports result code 1 with data "firebase"; onVerificationFailed
                // reports 10003 with the same data through the same callback method.
                resultResponse.setResultCode(1);
                resultResponse.setData("firebase");
                callback.onSendCodeResult(resultResponse);
            }
        }

        @Override
        public void onVerificationCompleted(@NonNull PhoneAuthCredential phoneAuthCredential) {
            logger.debug("onVerificationCompleted :phoneAuthCredential= {}", phoneAuthCredential);
            // Firebase verified the number without a typed code, so the credential goes straight
            // to signIn, where the signingIn flag stops a typed code from starting a second
            // sign-in meanwhile.
            signIn(phoneAuthCredential);
        }

        @Override
        public void onVerificationFailed(@NonNull FirebaseException e) {
            logger.error("onVerificationFailed :FirebaseException", e);
            // A verification failure goes to onSendCodeResult, not onVerifyCodeResult, because no
            // code was sent to check.
            if (null != callback) {
                VerifyCodeResultResponse resultResponse = new VerifyCodeResultResponse();
                resultResponse.setResultCode(10003);
                resultResponse.setData("firebase");
                callback.onSendCodeResult(resultResponse);
            }
        }
    };
}
