/*
 * Runs a page where the user picks a country, enters a phone number, requests an SMS code and
 * submits it. Network work goes to a SmsVerificationPagePresenter created in onCreateView.
 * sendCode shows a loading dialog and passes the selected locale, the displayed area code and the
 * phone number to the presenter. The presenter replies through the view methods: onCodeRequested
 * starts a 60-second resend countdown, showErrorMessage shows a toast, and showCaptcha loads a
 * captcha page whose script reports back through JsBridge. Text watchers, the countdown deadline
 * and codeSent decide whether the send and submit buttons accept clicks. An SmsCloseEvent pops the
 * page while it is registered.
 */
package com.quasaza.chacha.app.mvp.smsverify.common;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.Captcha;
import com.quasaza.chacha.app.data.Country;
import com.quasaza.chacha.app.data.SecurityCodeInfo;
import com.quasaza.chacha.app.mvp.common.BaseFragment;
import com.quasaza.chacha.app.mvp.smsverify.CountryHelper;
import com.quasaza.chacha.app.mvp.smsverify.fragments.SelectCountryDialog;
import com.quasaza.chacha.app.util.DialogUtils;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.KeyboardUtils;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.ViewUtils;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.databinding.ActivitySmsVerificationPageBinding;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class SmsVerificationPageFragment extends BaseFragment implements SmsVerificationPageContract.View {
    /**
     * Multiplied by 1000 in startCountdown to get a millisecond deadline.
     */
    private static final long PEROID = 60; // seconds
    private ActivitySmsVerificationPageBinding binding;
    private SmsVerificationPageContract.Presenter presenter;
    private Country selectedCountry;
    private SelectCountryDialog countryDialog;
    /**
     * Wall-clock time in milliseconds until which resending is blocked. It is zero before the
     * first request, so the send button unlocks as soon as a phone number is typed.
     */
    private long resendDeadline;
    private Handler countdownHandler;
    private View rootView;
    private Dialog loadingDialog;
    /**
     * Set only when the presenter reports the request succeeded. While it is false,
     * updateVerifyButton leaves the submit button as it is.
     */
    private boolean codeSent = false;
    private WebSettings webSettings;

    /**
     * Fills the policy and terms titles into the agreement sentence, then finds the first
     * occurrence of each title to attach a click span. If either title is missing, no spans are
     * added and the sentence stays plain text. For example, a title found at index 40 with length
     * 5 gets a span over characters 40 to 44.
     */
    private void setupAgreementText() {
        String terms = ResourceUtil.getString(R.string.terms_of_service_title);
        String policy = ResourceUtil.getString(R.string.privacy_policy_title);
        String textTips = ResourceUtil.getFormattedString(R.string.sms_verification_into, policy, terms);

        int termsIndex = textTips.indexOf(terms);
        int policyIndex = textTips.indexOf(policy);

        SpannableStringBuilder builder = new SpannableStringBuilder(textTips);
        if (termsIndex != -1 && policyIndex != -1) {
            builder.setSpan(new SpannableUtil.TermsServiceClickSpan(getActivity()), termsIndex,
                    termsIndex + terms.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.setSpan(new SpannableUtil.PrivacyPolicyClickSpan(getActivity()), policyIndex,
                    policyIndex + policy.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // LinkMovementMethod is required for the click spans to receive taps. The transparent
        // highlight stops a coloured box from flashing on tap.
        binding.tipText.setHighlightColor(Color.TRANSPARENT);
        binding.tipText.setText(builder);
        binding.tipText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the WebView with caching off and JavaScript on. Returning true from
     * shouldOverrideUrlLoading keeps every navigation inside this same WebView. The page reports
     * its result by calling onCaptcha on the object registered as "nativeClient".
     */
    private void loadCaptchaPage(String url) {
        ViewUtils.setViewVisible(binding.agreementWebView, true);
        WebView webView = binding.agreementWebView;
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        NBSWebViewClient webViewClient = new NBSWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!(view instanceof View)) {
                    view.loadUrl(url);
                } else {
                    NBSWebLoadInstrument.loadUrl((View) view, url);
                }
                return true;
            }
        };
        if (!(webView instanceof WebView)) {
            webView.setWebViewClient(webViewClient);
        } else {
            NBSWebLoadInstrument.setWebViewClient(webView, webViewClient);
        }
        // JavaScript and the bridge are set up before the URL loads, so the page can reach
        // nativeClient from its first script.
        webSettings.setJavaScriptEnabled(true);
        binding.agreementWebView.addJavascriptInterface(new JsBridge(), "nativeClient");
        WebView captchaView = binding.agreementWebView;
        if (!(captchaView instanceof View)) {
            captchaView.loadUrl(url);
        } else {
            NBSWebLoadInstrument.loadUrl((View) captchaView, url);
        }
    }

    @Override
    public void showErrorMessage(int messageRes) {
        // loadingDialog is created in onCreateView, so these callbacks are only valid after the
        // view has been created.
        loadingDialog.dismiss();
        ToastUtils.showToast(messageRes);
    }

    @Override
    public void onCodeRequested() {
        // codeSent must be true before the user types the code. Otherwise updateVerifyButton never
        // enables the submit button.
        codeSent = true;
        startCountdown();
    }

    @Override
    public void showCaptcha(String url) {
        loadingDialog.dismiss();
        DwhAnalyticUtil.getInstance().logEvent("TECH_CAPTCHA_SHOW");
        loadCaptchaPage(url);
    }

    public void closePage() {
        getParentFragmentManager().popBackStackImmediate();
    }

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this,container);
        rootView = inflater.inflate(R.layout.activity_sms_verification_page, container, false);
        binding = ActivitySmsVerificationPageBinding.bind(rootView);
        // A new presenter is made each time the view is created. onStart and onStop forward to it,
        // and onDestroy clears it, which is why sendCode and verifyCode check for null.
        presenter = new SmsVerificationPagePresenter(getActivity(), this);
        presenter.onCreate();
        binding.getRoot().setOnClickListener((view) -> onRootClick(view));
        binding.contentLayout.setOnClickListener((view) -> onCountryClick(view));
        binding.sendCodeButton.setOnClickListener((view) -> onSendCodeClick(view));
        binding.submitButton.setOnClickListener((view) -> onVerifyClick(view));
        binding.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSendButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateVerifyButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Both buttons start unclickable. Only the text watchers and the countdown make them
        // clickable.
        binding.sendCodeButton.setClickable(false);
        binding.submitButton.setClickable(false);
        loadingDialog = DialogUtils.getInstance().createLoadingDialog(getActivity());
        binding.titleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener.SimpleListener() {
            @Override
            public void onLeftClick() {
                closePage();
            }
        });
        RelativeLayout view = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onDestroy() {
        // Registration happens in onStart and is checked there too, so a repeated onStart never
        // registers twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        presenter.onDestroy();
        presenter = null;
        // Removing pending messages stops countdown ticks from reaching this fragment after it is
        // destroyed.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmsCloseEvent(SmsCloseEvent event) {
        getParentFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        presenter.onStart();
        // The chosen country survives stop and start. If no default matches, the value stays null
        // and showCountry returns without drawing.
        if (selectedCountry == null) {
            selectedCountry = CountryHelper.getInstance().getDefaultCountry();
        }
        showCountry(selectedCountry);
        setupAgreementText();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    /**
     * Only records the click for instrumentation. Setting this listener makes the root consume
     * taps on the background.
     */
    private static void onRootClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCountryClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        openCountryPicker();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSendCodeClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        sendCode();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onVerifyClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        verifyCode();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Handler callback for the countdown. Each tick recomputes the remaining time from the wall
     * clock rather than counting ticks, so late messages do not make the display drift. With 59.2
     * s left, ceil gives 60 and the button shows "(60)". With 0.4 s left it shows "(1)". At -0.1
     * s, ceil gives 0 and the button unlocks.
     */
    private boolean handleCountdown(Message message) {
        if (binding == null) {
            return false;
        }
        long millisInFuture = resendDeadline - System.currentTimeMillis();
        float seconds = (float) millisInFuture / 1000;
        int ceil = (int) Math.ceil(seconds);
        if (ceil > 0) {
            binding.sendCodeButton.setClickable(false);
            binding.sendCodeButton.setText(ResourceUtil.getString(R.string.resend) + "(" + ceil + ")");
            // Schedules the next tick. The loop stops on its own once the deadline passes or the
            // binding is gone.
            countdownHandler.sendEmptyMessageDelayed(1, 1000);
        } else {
            // At the deadline the button becomes clickable even if the phone field is empty.
            binding.sendCodeButton.setClickable(true);
            binding.sendCodeButton.setText(R.string.resend);
        }
        return false;
    }

    /**
     * The dialog is created once and reused. Its callback is showCountry, so a choice updates both
     * selectedCountry and the header.
     */
    private void showCountryPicker() {
        KeyboardUtils.hideKeyboard(rootView);

        if (countryDialog == null) {
            countryDialog = new SelectCountryDialog();
            countryDialog.setCallBack(this::showCountry);
        }
        countryDialog.showDialog(getChildFragmentManager());
    }

    /**
     * Pending ticks from an earlier countdown are removed before the handler is replaced, so two
     * tick loops never run at once. The first tick is sent immediately to draw "(60)" right away.
     */
    private void startCountdown() {
        resendDeadline = System.currentTimeMillis() + PEROID * 1000;
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        countdownHandler = new Handler(this::handleCountdown);
        countdownHandler.sendEmptyMessage(1);
    }

    private void showCountry(Country country) {
        // The choice is stored even when there is no view yet. onStart shows it once the binding
        // exists.
        selectedCountry = country;
        if (binding == null || country == null) {
            return;
        }
        int resourceId = getResources().getIdentifier(country.getIcon(), "drawable", CCApplication.getInstance().getPackageName());
        binding.logoImage.setImageResource(resourceId);
        // sendCode parses this "+code" text back by removing "+". For example, "+86" becomes "86".
        binding.titleText.setText("+" + country.getCode());
    }

    public void updateVerifyButton() {
        if (binding == null) {
            return;
        }
        if (codeSent) {
            String code = binding.codeInput.getText().toString().trim();
            // Exactly four characters after trimming: "1234" enables the button, while "123" and
            // "12345" disable it.
            if (TextUtils.isEmpty(code) || code.length() != 4) {
                binding.submitButton.setClickable(false);
            } else {
                binding.submitButton.setClickable(true);
            }
        }
    }

    public void openCountryPicker() {
        if (DoubleClickUtil.isDoubleClick()) return;
        showCountryPicker();
    }

    public void updateSendButton() {
        if (binding == null) {
            return;
        }
        String phone = binding.phoneInput.getText().toString().trim();
        // Blocked while the field is empty or the deadline is still ahead. For example, with 30 s
        // left the button stays disabled even when a number is typed.
        if (TextUtils.isEmpty(phone) || resendDeadline > System.currentTimeMillis()) {
            binding.sendCodeButton.setClickable(false);
        } else {
            binding.sendCodeButton.setClickable(true);
        }
    }

    public void sendCode() {
        if (DoubleClickUtil.isDoubleClick()) return;
        if (presenter == null) {
            return;
        }
        if (binding == null) {
            return;
        }
        String phone = binding.phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        if (selectedCountry == null) {
            return;
        }
        // Until the new request succeeds, editing the code field does not change the submit
        // button.
        codeSent = false;
        loadingDialog.show();
        // The area code comes from the displayed header rather than from selectedCountry.
        String areaCode = binding.titleText.getText().toString().replace("+", "");
        SecurityCodeInfo securityCodeInfo = new SecurityCodeInfo(selectedCountry.getLocale(), areaCode, phone);
        presenter.sendSecurityCodeInfo(securityCodeInfo, 1);
    }

    public void verifyCode() {
        if (DoubleClickUtil.isDoubleClick()) return;
        if (presenter == null) {
            return;
        }
        if (binding == null) {
            return;
        }
        String code = binding.codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        presenter.submitVerification(code, 2);
    }

    public class JsBridge {
        /**
         * Hides the WebView first. When ret is 0, it shows the loading dialog, then calls
         * verifyCaptcha before request. When ret is 2, only the log entry is written. Any other
         * value is reported through onCaptchaFailed. Every parsed result is logged. If anything
         * throws, the exception is recorded and no presenter call runs.
         */
        private void handleCaptchaResult(String jsonData) {
            try {
                ViewUtils.setViewVisible(binding.agreementWebView, false);
                Captcha captcha = GsonConverter.fromJson(jsonData, Captcha.class);
                switch (captcha.ret) {
                    case 0:
                        loadingDialog.show();
                        presenter.verifyCaptcha(captcha.ticket, captcha.randstr);
                        presenter.request();
                        break;
                    case 2:
                        break;
                    default:
                        presenter.onCaptchaFailed();
                }
                DwhAnalyticUtil.getInstance().logEventWith1Param("TECH_CAPTCHA_RESULT", "code", String.valueOf(captcha.ret));
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }

        @JavascriptInterface
        public void onCaptcha(String jsonData) {
            // WebView calls JavaScript interface methods off the UI thread. The result is posted
            // to the UI thread for handling.
            rootView.post(() -> handleCaptchaResult(jsonData));
        }
    }
}
