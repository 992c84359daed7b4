/*
 * Phone-number verification screen: the user picks a country, enters a number and asks the
 * presenter to send a code, then enters a four-digit code and submits it. The presenter drives the
 * screen back through the View callbacks: showErrorMessage, showCaptcha and onCodeRequested.
 * showCaptcha opens a captcha page in the WebView, and the page posts its result through JsBridge;
 * on success the ticket is passed to the presenter and the request is issued again.
 * onCodeRequested starts a one-minute countdown that keeps the send button disabled. The
 * presenter's lifecycle calls follow the activity's own, and the presenter is nulled in onDestroy.
 */
package com.quasaza.chacha.app.mvp.smsverify.common;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.Captcha;
import com.quasaza.chacha.app.data.Country;
import com.quasaza.chacha.app.data.SecurityCodeInfo;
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
import com.quasaza.chacha.app.view.DefaultBtnTextView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.concurrent.TimeUnit;

public class SmsVerificationPageActivity extends AppCompatActivity implements SmsVerificationPageContract.View {
    private SmsVerificationPageContract.Presenter presenter;
    private Dialog loadingDialog;
    private SelectCountryDialog countryDialog;
    /**
     * Currently chosen country; it is null until onStart fills in the default or the dialog
     * returns a choice, and it is kept across stop and start so that choice is not reset.
     */
    private Country country;
    /**
     * Replaced on each countdown start and cleared in onDestroy, so no ticks arrive after the
     * activity is gone.
     */
    private Handler countdownHandler;
    /**
     * Wall-clock time in milliseconds at which sending is allowed again; it starts at 0, so before
     * any countdown it is always in the past.
     */
    private long countdownEndTime;
    private WebSettings webSettings;
    @BindView(R.id.title_view)
    CustomTitleView mTitleView;
    @BindView(R.id.iv_country_flag)
    ImageView mCountryFlag;
    @BindView(R.id.tv_country_code)
    TextView mCountryCode;
    @BindView(R.id.ll_choose_country)
    LinearLayout mCountryGroup;
    @BindView(R.id.tv_des)
    TextView mDesText;
    @BindView(R.id.tv_edit_phone_number)
    EditText mEditNumberText;
    @BindView(R.id.tv_edit_phone_code)
    EditText mEditCodeText;
    @BindView(R.id.send_code)
    DefaultBtnTextView mSendCode;
    @BindView(R.id.ok)
    DefaultBtnTextView mVerifyCode;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Receives the captcha result posted by the web page and handles it on the main thread.
     */
    public class JsBridge {

        /**
         * JavaScript calls this off the main thread, so all work is posted to the main thread. ret
         * 0 shows loading and hands the ticket on; ret 2 only hides the page and logs; any other
         * value reports failure. A parse failure or missing field is caught and recorded to
         * Crashlytics instead of crashing.
         */
        @JavascriptInterface
        public void onCaptcha(final String data) {
            ThreadExecutor.runOnMainThread(() -> {
                try {
                    ViewUtils.setViewVisible(webview, false);
                    Captcha captcha = GsonConverter.fromJson(data, Captcha.class);
                    int code = captcha.ret;
                    if (code == 0) {
                        loadingDialog.show();
                        // The presenter receives the ticket and randstr before request() is
                        // called, so the request is issued only after the captcha result is
                        // recorded.
                        presenter.verifyCaptcha(captcha.ticket, captcha.randstr);
                        presenter.request();
                    } else if (code != 2) {
                        presenter.onCaptchaFailed();
                    }
                    // Logged after the branch, so every ret value is recorded, including 2.
                    DwhAnalyticUtil.getInstance().logEventWithParam("TECH_CAPTCHA_RESULT", "code", String.valueOf(captcha.ret));
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            });
        }
    }

    /**
     * Shows the WebView over the page with a transparent background and a hardware layer, fits the
     * content to the screen width, and turns off caching so each captcha page is fetched from the
     * network. JavaScript and the bridge are enabled on every call.
     */
    private void loadCaptcha(String url) {
        ViewUtils.setViewVisible(webview, true);
        webview.setBackgroundColor(Color.TRANSPARENT);
        webview.setLayerType(android.view.View.LAYER_TYPE_HARDWARE, null);
        webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setWebViewClient(new WebViewClient(){
            // Returning true stops the WebView from navigating on its own, so link navigation goes
            // through this override instead.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Tracker.c(view, url);
                return true;
            }
        });
        webSettings.setJavaScriptEnabled(true);
        // The page's script must call the bridge under the name nativeClient.
        webview.addJavascriptInterface(new JsBridge(), "nativeClient");
        Tracker.c(webview, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.smsverify.common.SmsVerificationPageActivity", "onCreate",
                true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_verification_page);
        ButterKnife.bind(this);
        // The activity serves as both the context and the View for the presenter.
        presenter = new SmsVerificationPagePresenter(this, this);
        presenter.onCreate();
        // Both buttons start disabled; the text-change handlers enable them once the input is
        // valid.
        mSendCode.setClickable(false);
        mVerifyCode.setClickable(false);
        // Created once and shown before each presenter call. It is dismissed by showErrorMessage
        // and showCaptcha.
        loadingDialog = DialogUtils.getInstance().createProgressDialog(this);
        mTitleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener.SimpleListener(){

            @Override
            public void onLeftClick() {
                // The title bar's back arrow goes through onBackPressed, so it gets the same exit
                // animation as the system back button.
                SmsVerificationPageActivity.this.onBackPressed();
            }
        });
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.smsverify.common.SmsVerificationPageActivity", "onCreate",
                false);
    }

    @OnClick(R.id.ll_choose_country)
    public void onCountryGroupClick() {
        // Repeated taps in quick succession are ignored.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        showCountryDialog();
    }

    @OnClick(R.id.send_code)
    public void onSendCodeClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // presenter is null after onDestroy, and the view fields are null after unbind, so late
        // events stop here.
        if (presenter == null || mEditNumberText == null) {
            return;
        }
        String number = mEditNumberText.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            return;
        }
        loadingDialog.show();
        // The code label carries a leading plus sign that must be stripped, for example "+44"
        // becomes "44".
        String countryCode = mCountryCode.getText().toString().replace("+", "");

        SecurityCodeInfo securityCodeInfo = new SecurityCodeInfo(countryCode, number);
        presenter.sendSecurityCodeInfo(securityCodeInfo, 1);
    }

    @Override
    protected void onStart() {
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.smsverify.common.SmsVerificationPageActivity", "onStart",
                true);
        super.onStart();
        presenter.onStart();
        // The default is used only when no country has been chosen yet.
        if (country == null) {
            country = CountryHelper.getInstance().getDefaultCountry();
        }
        updateCountry(country);
        setupAgreementText();
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.smsverify.common.SmsVerificationPageActivity", "onStart",
                false);
    }

    /**
     * The description is formatted with the privacy and terms titles, and indexOf finds the first
     * place each one appears. For "Agree to Privacy and Terms", Terms starts at index 21 and its
     * span covers 21 to 26. Spans are added only if both titles are found; otherwise the text
     * stays plain. With EXCLUSIVE_EXCLUSIVE, text inserted at a span's edges is not linked.
     */
    private void setupAgreementText() {
        String termsStr = ResourceUtil.getString(R.string.terms_of_service);
        String privacyStr = ResourceUtil.getString(R.string.privacy_policy);
        String desStr = ResourceUtil.getFormattedString(R.string.sign_up_des, privacyStr, termsStr);
        int termsIndex = desStr.indexOf(termsStr);
        int privacyIndex = desStr.indexOf(privacyStr);
        SpannableStringBuilder builder = new SpannableStringBuilder(desStr);
        if (termsIndex != -1 && privacyIndex != -1) {
            SpannableUtil.TermsServiceClickSpan termsServiceClickSpan = new SpannableUtil.TermsServiceClickSpan(this);
            SpannableUtil.PrivacyPolicyClickSpan privacyPolicyClickSpan = new SpannableUtil.PrivacyPolicyClickSpan(this);
            builder.setSpan(termsServiceClickSpan, termsIndex, termsIndex + termsStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(privacyPolicyClickSpan, privacyIndex, privacyIndex + privacyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // A transparent highlight means tapping a link leaves no highlight.
        mDesText.setHighlightColor(Color.TRANSPARENT);
        mDesText.setText(builder);
        // Without LinkMovementMethod, the click spans would not receive taps.
        mDesText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @OnClick(R.id.ok)
    public void onVerifyCodeClick(){
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        if (presenter == null|| mEditCodeText == null) {
            return;
        }
        // Input is trimmed, and an empty code is ignored.
        String code = mEditCodeText.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        loadingDialog.show();
        presenter.submitVerification(code, 2);
    }

    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.stay_fixed, R.anim.slide_to_left);
        super.onBackPressed();
    }

    @OnTextChanged(R.id.tv_edit_phone_number)
    public void onPassWordTextChanged() {
        if (null == mEditNumberText) {
            return;
        }
        String number = mEditNumberText.getText().toString().trim();
        // Send stays disabled while the number is empty or the countdown end time is still ahead
        // of the clock.
        if (TextUtils.isEmpty(number) || countdownEndTime > System.currentTimeMillis()) {
            mSendCode.setClickable(false);
        } else {
            mSendCode.setClickable(true);
        }
    }

    @OnTextChanged(R.id.tv_edit_phone_code)
    public void onCodeTextChanged() {
        if (null == mEditCodeText) {
            return;
        }
        String code = mEditCodeText.getText().toString().trim();
        // Verify is enabled only for exactly four characters after trimming, so "123" and "12345"
        // leave it disabled.
        if (TextUtils.isEmpty(code) || code.length() != 4) {
            mVerifyCode.setClickable(false);
        } else {
            mVerifyCode.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        // With the presenter set to null, any click that arrives later returns early. Removing all
        // handler messages stops the countdown from ticking on a destroyed screen.
        presenter.onDestroy();
        presenter = null;
        if (countdownHandler!=null) {
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler=null;
        }
        super.onDestroy();

    }

    private void showCountryDialog() {
        KeyboardUtils.hideKeyboard(this);

        // The dialog is created lazily and reused, and its callback sends the chosen country to
        // updateCountry.
        if (countryDialog == null) {
            countryDialog = new SelectCountryDialog();
            countryDialog.setCallBack(country -> updateCountry(country));
        }
        countryDialog.showDialog(this.getSupportFragmentManager());
    }

    /**
     * The country is stored even when the views are not bound, so a later onStart can still show
     * it. The flag drawable is looked up by the country's icon name in the app package.
     */
    private void updateCountry(Country country) {
        this.country = country;
        if (mCountryCode == null || country == null) {
            return;
        }
        mCountryFlag.setImageResource(this.getResources().getIdentifier(country.getIcon(), "drawable", CCApplication.getInstance().getPackageName()));
        // The plus sign added here is what onSendCodeClick strips off.
        mCountryCode.setText("+" + country.getCode());
    }

    @Override
    public void showErrorMessage(int messageRes) {
        loadingDialog.dismiss();
        ToastUtils.showShortToast(messageRes);
    }

    // Updates the resend button once a second until the countdown has run out.
    private boolean handleCountdownMessage(Message msg) {
        if (mSendCode == null) {
            return false;
        }
        int time = (int) Math.ceil((countdownEndTime - System.currentTimeMillis()) / 1000F);
        if (time > 0) {
            mSendCode.setClickable(false);
            mSendCode.setText(ResourceUtil.getString(R.string.send_code_pop_click_send) + "(" + time + ")");
            countdownHandler.sendEmptyMessageDelayed(1, 1000);
        } else {
            mSendCode.setClickable(true);
            mSendCode.setText(R.string.send_code_pop_click_send);
        }
        return false;
    }

    private void startCountdown() {
        // The end time is set one minute from now. Clearing the old handler's messages stops two
        // tick chains from running at once when codes are requested again.
        countdownEndTime = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(1L);
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        // Handler(Callback) attaches to the calling thread's Looper.
        countdownHandler = new Handler(msg -> handleCountdownMessage(msg));
        // The first tick runs right away, so the label shows the count without waiting a second.
        countdownHandler.sendEmptyMessage(1);
    }

    @Override
    public void onCodeRequested() {
        startCountdown();
    }

    @Override
    public void showCaptcha(String url) {
        // The loading dialog is closed before the captcha page appears, and the display is logged.
        loadingDialog.dismiss();
        DwhAnalyticUtil.getInstance().logEvent("TECH_CAPTCHA_SHOW");
        loadCaptcha(url);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.smsverify.common.SmsVerificationPageActivity", "onRestart",
                true);
        super.onRestart();
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.smsverify.common.SmsVerificationPageActivity", "onRestart",
                false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.smsverify.common.SmsVerificationPageActivity", "onResume",
                true);
        super.onResume();
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.smsverify.common.SmsVerificationPageActivity", "onResume",
                false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.smsverify.common.SmsVerificationPageActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
