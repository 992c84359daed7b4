/*
 * Shows the code-entry screen of the verification flow. It reads a retrieve flag from the activity
 * intent and sets the code length from the activity's login type. It takes a SecurityCodeInfo from
 * its arguments and starts a 60-second resend countdown driven by Handler messages. The alpha of
 * the verify and resend buttons doubles as their enabled state: the input listener and the
 * countdown set it, and the click handlers act only when it is exactly 1. Verifying adds a
 * VerifyingFragment of type 2 carrying the entered code. Resending adds type 3 with an empty code
 * and removes this fragment.
 */
package com.quasaza.chacha.app.mvp.smsverify.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.SecurityCodeInfo;
import com.quasaza.chacha.app.helper.login.LoginType;
import com.quasaza.chacha.app.mvp.common.BaseFragment;
import com.quasaza.chacha.app.mvp.smsverify.InHouseVerifyActivity;
import com.quasaza.chacha.app.mvp.webview.WebLauncher;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.KeyboardUtils;
import com.quasaza.chacha.app.util.MainHandlerUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.SecurityCodeView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class InputCodeFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView mTittle;
    @BindView(R.id.iv_back_left)
    ImageView ivBackLeft;
    @BindView(R.id.scv_code_view)
    SecurityCodeView mCodeView;
    @BindView(R.id.tv_verify)
    TextView mVerifyCode;
    @BindView(R.id.tv_des)
    TextView mDesText;
    @BindView(R.id.tv_resend_code)
    TextView mResendCode;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    /**
     * Comes from the "data" argument in onViewCreated; the click handlers write the entered or
     * cleared code into it before handing it to VerifyingFragment.
     */
    private SecurityCodeInfo codeInfo;
    private Handler timerHandler;
    /**
     * Absolute wall-clock time in milliseconds when resend becomes available; the countdown is
     * recomputed from it on each tick, so late ticks do not add up to drift.
     */
    private long resendDeadline;

    /**
     * True when the launching intent carries "retrieve"; it only switches the title to the
     * new-password text.
     */
    private boolean isRetrieve = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isRetrieve = getActivity().getIntent().getBooleanExtra("retrieve", false);
    }

    @OnClick({R.id.iv_back_left})
    public void onViewClicked() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.tv_verify)
    public void onVerifyCode(View view) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Alpha below 1 means the code is not complete yet, as set by updateVerifyState, so the
        // tap is ignored.
        if (mVerifyCode.getAlpha() != 1.f) {
            return;
        }
        // The code is copied into codeInfo before the view is cleared; reversing these two steps
        // would send an empty code.
        codeInfo.setSecurityCode(mCodeView.getCode());
        mCodeView.clearCode();
        VerifyingFragment resendCodeFragment = new VerifyingFragment();
        Bundle args = new Bundle();
        args.putInt("type", 2);
        args.putParcelable("data", codeInfo);
        resendCodeFragment.setArguments(args);
        // Added on top with a back-stack entry, so pressing back removes the VerifyingFragment and
        // shows this screen again.
        getFragmentManager().beginTransaction().add(R.id.fl_content, resendCodeFragment).addToBackStack(null).commit();

        KeyboardUtils.hideSoftInput(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.quasaza.chacha.app.mvp.smsverify.fragments.InputCodeFragment", container);
        View inflate = inflater.inflate(R.layout.fragment_input_code, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.quasaza.chacha.app.mvp.smsverify.fragments.InputCodeFragment");
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views must be bound before anything below touches them; the returned unbinder is kept by
        // the base class.
        unbinder = ButterKnife.bind(this, view);
        if (isRetrieve) {
            mTittle.setText(R.string.new_password);
        } else {
            mTittle.setText(ResourceUtil.getString(R.string.verify_number) + " " + ResourceUtil.getString(R.string.get_started));
        }
        setupAgreementText();
        // Firebase logins get a six-digit code, and every other login type gets four.
        if (((InHouseVerifyActivity) getActivity()).getLoginType() == LoginType.fireBase) {
            mCodeView.setDigitCount(6);
        } else {
            mCodeView.setDigitCount(4);
        }
         codeInfo= getArguments().getParcelable("data");

        // Without code data the screen cannot verify, so the activity is closed and the input
        // listener and timer are never set up.
        if (codeInfo == null) {
            getActivity().finish();
            return;
        }

        // The number line stays hidden unless both parts are present; for example, country code
        // "44" and number "7700" show "+44 7700".
        if (!TextUtils.isEmpty(codeInfo.getCountryCode()) && !TextUtils.isEmpty(codeInfo.getPhoneNumber())) {
            tvPhoneNumber.setVisibility(View.VISIBLE);
            tvPhoneNumber.setText(String.format("+%1$s %2$s", codeInfo.getCountryCode(), codeInfo.getPhoneNumber()));
        }

        // Only the completion flag is used; the typed code is read from the view when verify is
        // pressed.
        mCodeView.setOnInputChangeListener((isAutoCompleted, code) -> updateVerifyState(isAutoCompleted, code));
        startResendTimer();
    }

    private void resetCodeView() {
        // Called 200 ms after resume, by which time the views may already be unbound, so the null
        // check is needed.
        if (mCodeView != null) {
            mCodeView.focusInput();
        }
    }

    private void updateVerifyState(boolean isEnabled, String code) {
        mVerifyCode.setAlpha(isEnabled ? 1.f : 0.5f);
    }

    private void setupAgreementText() {
        final String textTermsService = ResourceUtil.getString(R.string.terms_of_service);
        final String textPrivacyPolicy = ResourceUtil.getString(R.string.privacy_policy);
        String agreementText = ResourceUtil.getString(R.string.agreement_terms_privacy_inhouse);

        // indexOf finds the first occurrence of each phrase; if either phrase is missing, no spans
        // are added and the text stays plain.
        int termsStartIndex = agreementText.indexOf(textTermsService);
        int privacyStartIndex = agreementText.indexOf(textPrivacyPolicy);
        SpannableStringBuilder agreementBuilder = new SpannableStringBuilder(agreementText);

        if (termsStartIndex != -1 && privacyStartIndex != -1) {
            agreementBuilder.setSpan(new SpannableUtil.TermsServiceClickSpan(getActivity()), termsStartIndex, termsStartIndex + textTermsService.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementBuilder.setSpan(new SpannableUtil.PrivacyPolicyClickSpan(getActivity()), privacyStartIndex, privacyStartIndex + textPrivacyPolicy.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A transparent highlight hides the tap highlight on links, and LinkMovementMethod is what
        // passes taps on to clickable spans.
        mDesText.setHighlightColor(Color.TRANSPARENT);
        mDesText.setText(agreementBuilder);
        mDesText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void startResendTimer() {
        // The first message is sent at once, so the button shows the countdown right away instead
        // of after one second.
        resendDeadline = System.currentTimeMillis() + 60000;
        // This Handler is created on the main thread in onViewCreated, so its callback may touch
        // views directly.
        timerHandler = new Handler(msg -> updateResendCountdown(msg));
        timerHandler.sendEmptyMessage(1);
    }

    private boolean updateResendCountdown(Message msg) {
        // After unbind the view is null, and returning here stops the tick chain.
        if (mResendCode == null) {
            return false;
        }

        // Rounds up so the label never shows 0 while time remains; for example, 59,400 ms left
        // gives 59.4 and shows 60, 400 ms gives 1, and 0 or less ends the countdown.
        int remainTime = (int) Math.ceil((resendDeadline - System.currentTimeMillis()) / 1000f);
        if (remainTime > 0) {
            mResendCode.setAlpha(0.5f);
            mResendCode.setText(ResourceUtil.getString(R.string.resend_code) + "(" + remainTime + ")");
            // Each tick schedules the next one; the chain ends once the time runs out or the
            // handler is cleared in onDestroyView.
            timerHandler.sendEmptyMessageDelayed(1, 1000);
        } else {
            mResendCode.setAlpha(1.f);
            mResendCode.setText(R.string.resend_code);
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a plain Handler.
        return false;
    }

    @OnClick(R.id.tv_resend_code)
    public void onViewResendCodeClicked() {
        // Alpha reaches 1 only after the countdown ends, so taps during the countdown are ignored.
        if (mResendCode != null && mResendCode.getAlpha() == 1.f) {
            mCodeView.clearCode();
            codeInfo.setSecurityCode("");
            VerifyingFragment resendCodeFragment = new VerifyingFragment();
            Bundle args = new Bundle();
            args.putInt("type", 3);
            args.putParcelable("data", codeInfo);
            resendCodeFragment.setArguments(args);
            getFragmentManager().beginTransaction().add(R.id.fl_content, resendCodeFragment).addToBackStack(null).commit();
            // The remove goes in its own transaction with no back-stack entry, so popping the
            // VerifyingFragment does not bring this screen back.
            getFragmentManager().beginTransaction().remove(InputCodeFragment.this).commit();
            KeyboardUtils.hideSoftInput(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timerHandler != null) {
            // Drops any pending tick so the countdown does not run against views that are gone.
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }
    }
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.quasaza.chacha.app.mvp.smsverify.fragments.InputCodeFragment",this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.quasaza.chacha.app.mvp.smsverify.fragments.InputCodeFragment");
    }

    @Override public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.quasaza.chacha.app.mvp.smsverify.fragments.InputCodeFragment");
        super.onResume();
        // Focuses the code input after a short delay rather than straight away in resume.
        MainHandlerUtil.postDelayed(() -> resetCodeView(), 200);
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.quasaza.chacha.app.mvp.smsverify.fragments.InputCodeFragment");
    }

    @Override public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),this);
        super.onPause();
        // Hides the keyboard whenever the screen is left, including when VerifyingFragment is
        // added on top.
        KeyboardUtils.hideSoftInput(getActivity());
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
    @OnClick({R.id.tv_hot_tick_help})
    public void onClickHelp() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Logs the help tap with source "verify" before opening the support page in the in-app web
        // view with an empty title.
        StatisticUtils.event("SIGNUP_HELP_CLICK")
                .addParam("source", "verify").send();
        WebLauncher.launchWithTitle(getActivity(), "https://support.example/hc/en-001", "");
    }
}
