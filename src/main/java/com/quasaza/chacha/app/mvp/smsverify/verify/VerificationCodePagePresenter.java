/*
 * Drives an SMS verification page: it picks a phone-login engine, asks it to send or check a code,
 * and turns the engine's callbacks into stage updates on the view and analytics events. The
 * constructor builds one callback object shared by both engine types. request() chooses sending or
 * verifying from the scene. A successful send finishes the hosting verify activity with the
 * response data. A successful check hands the code info back to the view after a one-second delay.
 * Every view update first checks isViewActive(), so results that arrive after the fragment is
 * hidden or being removed do not touch the UI.
 */
package com.quasaza.chacha.app.mvp.smsverify.verify;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.SecurityCodeInfo;
import com.quasaza.chacha.app.data.response.VerifyCodeResultResponse;
import com.quasaza.chacha.app.helper.login.LoginType;
import com.quasaza.chacha.app.helper.login.engine.FireBaseEngine;
import com.quasaza.chacha.app.helper.login.engine.IPhoneLoginEngine;
import com.quasaza.chacha.app.helper.login.engine.InHouseEngine;
import com.quasaza.chacha.app.mvp.common.PresenterBase;
import com.quasaza.chacha.app.mvp.common.ViewBase;
import com.quasaza.chacha.app.mvp.smsverify.InHouseVerifyActivity;
import com.quasaza.chacha.app.mvp.smsverify.fragments.VerifyingFragment;
import com.quasaza.chacha.app.util.MainHandlerUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VerificationCodePagePresenter extends PresenterBase implements VerificationCodeContract.Presenter {
    private static final Logger logger = LoggerFactory.getLogger("VerificationCodePagePresenter");

    /**
     * Static, so one value is shared by every presenter instance. It keeps the last operator set
     * from a verify response, and both analytics events read it.
     */
    private static String operator = "";
    private VerificationCodeContract.View view;
    private IPhoneLoginEngine loginEngine;
    private SecurityCodeInfo codeInfo;
    private int scene;
    private final boolean isRetrieve;
    private String source;

    public VerificationCodePagePresenter(VerificationCodeContract.View view, SecurityCodeInfo codeInfo, int scene, boolean isRetrieve) {
        this.view = view;
        this.scene = scene;
        this.codeInfo = codeInfo;
        this.isRetrieve = isRetrieve;
        // The analytics "source" parameter: "retrieve" when isRetrieve is true, otherwise
        // "login_page".
        source = isRetrieve ? "retrieve" : "login_page";
        IPhoneLoginEngine.Callback androidLoginCallback = new IPhoneLoginEngine.Callback() {
            @Override
            public void onVerifyCodeResult(VerifyCodeResultResponse response) {
                String result;
                // An inactive view is logged as "cancel", whatever the response says. Only an
                // active view with result code 1 counts as "success".
                if (!isViewActive()) {
                    result = "cancel";
                } else {
                    boolean success = response != null && response.getResultCode() == 1;
                    result = success ? "success" : "failed";
                }
                // A null response leaves the operator from an earlier response in place.
                if (response != null) {
                    setOperator(response.getData());
                }
                AnalyticsUtil.getInstance().logEventWithFourParams("LOGIN_PHONE_TOKEN", "result", result, "source", source, "operator", operator, "cycode", codeInfo.getCountryCode());
                DwhAnalyticUtil.getInstance().logEventWithFourParams("LOGIN_PHONE_TOKEN", "result", result, "source", source, "operator", operator, "cycode", codeInfo.getCountryCode());
                // Analytics are logged before this check, so cancelled results are still reported.
                // Only the UI handling is skipped.
                if (!isViewActive()) {
                    return;
                }
                handleVerifyResult(response, codeInfo);
            }

            private void returnResult(VerifyCodeResultResponse response) {
                returnVerificationResult(response.getData());
            }

            @Override
            public void onSendCodeResult(VerifyCodeResultResponse response) {
                // Defaults cover the null-response case: result "failed" with an empty
                // failed_reason. No operator is read from send responses, so the map carries
                // whatever operator value was last stored.
                String result = "failed";
                String failedReason = "";
                if (response != null) {
                    if (1 == response.getResultCode()) {
                        showStage(StageType.sent, 2131951975);
                        if (isViewActive()) {
                            // When the view is active, the "sent" stage stays on screen for one
                            // second before the activity is finished. An inactive view skips the
                            // delay.
                            MainHandlerUtil.postDelayed(() -> returnResult(response), 1000L);
                        } else {
                            returnVerificationResult(response.getData());
                        }
                        result = "success";
                    } else {
                        // The numeric result code becomes the failed_reason text; for example,
                        // code 10001 becomes "10001".
                        failedReason = String.valueOf(response.getResultCode());
                        showStage(StageType.warning, 2131951965);
                    }
                } else {
                    showStage(StageType.warning, 2131951971);
                }
                Map<String, String> map = new HashMap<>();
                map.put("result", result);
                map.put("failed_reason", failedReason);
                map.put("operator", operator);
                map.put("cycode", codeInfo.getCountryCode());
                map.put("source", source);
                AnalyticsUtil.getInstance().logEventWithParams("LOGIN_PHONE_VERIFY", map);
                DwhAnalyticUtil.getInstance().logEventWithParams("LOGIN_PHONE_VERIFY", map);
            }
        };
        // The view must be a VerifyingFragment hosted by an InHouseVerifyActivity. Any other host
        // fails here with a ClassCastException.
        VerifyingFragment verifyingFragment = (VerifyingFragment) view;
        LoginType loginType = ((InHouseVerifyActivity) verifyingFragment.getActivity()).getLoginType();
        if (loginType == LoginType.inHouse) {
            loginEngine = new InHouseEngine(androidLoginCallback);
        } else if (loginType == LoginType.fireBase) {
            loginEngine = new FireBaseEngine(verifyingFragment.getActivity(), androidLoginCallback);
        } else {
            // Only the in-house and Firebase login types are supported. Any other type aborts
            // construction.
            throw new IllegalArgumentException();
        }
    }

    /**
     * Runs one second after a successful verify, so it checks again that the view is still active
     * before passing the info on.
     */
    private void dispatchCodeInfo(SecurityCodeInfo info) {
        if(isViewActive()) {
            view.showSecurityCodeInfo(info);
        }
    }

    /**
     * A null response and any unlisted result code both get the same generic warning. Result codes
     * 10001 and 10002 each get their own label.
     */
    private void handleVerifyResult(VerifyCodeResultResponse response, SecurityCodeInfo info) {
        if (response == null) {
            showStage(StageType.warning, 2131951971);
            return;
        }
        switch (response.getResultCode()) {
            case 1: {
                showStage(StageType.sent, 2131951970);
                MainHandlerUtil.postDelayed(() -> dispatchCodeInfo(info), 1000L);
                break;
            }
            case 10001:
                showStage(StageType.warning, 2131951969);
                break;
            case 10002:
                showStage(StageType.warning, 2131951966);
                break;
            default:
                showStage(StageType.warning, 2131951971);
                break;
        }
    }

    private void returnVerificationResult(String data) {
        logger.debug("onVerificationSuccess");
        // The result goes to whichever activity is current at call time. If that is not an
        // InHouseVerifyActivity, nothing is returned and nothing is finished.
        if (CCApplication.getInstance().getCurrentActivity() instanceof InHouseVerifyActivity) {
            InHouseVerifyActivity activity = (InHouseVerifyActivity) CCApplication.getInstance().getCurrentActivity();
            Intent intent = new Intent();
            intent.putExtra("data", data);
            // The caller receives RESULT_OK with the response data under the "data" extra.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * The label is a string resource id passed straight to the view. Calls made while the view is
     * inactive are dropped.
     */
    private void showStage(StageType stage, @StringRes int warningLabel) {
        if (isViewActive()) {
            view.showStage(stage, warningLabel);
        }
    }

    /**
     * Result codes "1" to "3" map to fixed provider names. Any other value, including null or
     * empty, is stored as it is.
     */
    private void setOperator(String op) {
        if (!TextUtils.isEmpty(op)) {
            switch (op) {
                case "1":
                    operator = "infobip";
                    return;
                case "2":
                    operator = "nexmo";
                    return;
                case "3":
                    operator = "twilio";
                    return;
            }
        }
        operator = op;
    }

    /**
     * Shows the loading stage before calling the engine, so the view is already in the loading
     * stage if the engine calls back synchronously.
     */
    private void startVerification(SecurityCodeInfo info) {
        showStage(StageType.loading, 2131951976);
        loginEngine.verifyCode(info);
    }

    public void resendCode(int resendScene) {
        if (isViewActive()) {
            showStage(StageType.loading, 2131951968);
            // Always sends for the code info given at construction.
            loginEngine.sendVerifyCode(codeInfo);
        }
    }

    public void verifyCodeInfo() {
        if(isViewActive()) {
            startVerification(codeInfo);
        }
    }

    @Override
    public ViewBase<VerificationCodeContract.Presenter> getView() {
        return view;
    }

    @Override
    public boolean isViewActive() {
        if (view instanceof  Fragment) {
            ((Fragment) view).isResumed();
            // A fragment view counts as active only while it is visible and not being removed.
            // Other view types use the base class rule.
            return ((Fragment) view).isVisible() && !((Fragment) view).isRemoving();
        }
        return super.isViewActive();
    }

    @Override
    public void request() {
        // scenes 1 and 3 resend the code, scene 2 starts the verification
        if (scene == 1 || scene == 3) {
            resendCode(scene);
        } else if (scene == 2) {
            verifyCodeInfo();
        }
    }

    public enum StageType {
        loading,
        sent,
        warning
    }

}
