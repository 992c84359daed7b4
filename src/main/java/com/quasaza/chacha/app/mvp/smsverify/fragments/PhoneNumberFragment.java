/*
 * Collects a phone number and a country dial code, then opens VerifyingFragment with them packed
 * in a SecurityCodeInfo. In retrieve mode, taken from the host activity's "retrieve" intent extra,
 * the full number is first sent to checkCanRetrieve. Only a passing answer opens the verifying
 * screen, and a refusal shows the warning text. The chosen Country outlives view recreation and is
 * shown as a flag drawable looked up by name plus a "+code" label, and the send step reads the
 * dial code back from that label. Views are bound in onViewCreated and cleared by unbind, so
 * several handlers null-check the bound fields first.
 */
package com.quasaza.chacha.app.mvp.smsverify.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.Country;
import com.quasaza.chacha.app.data.SecurityCodeInfo;
import com.quasaza.chacha.app.data.request.CheckRetrieveRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.PassResponse;
import com.quasaza.chacha.app.mvp.common.BaseFragment;
import com.quasaza.chacha.app.mvp.smsverify.CountryHelper;
import com.quasaza.chacha.app.mvp.webview.WebLauncher;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.KeyboardUtils;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@NBSInstrumented
public class PhoneNumberFragment extends BaseFragment {
    private static final Logger logger = LoggerFactory.getLogger("PhoneNumberFragment");
    @BindView(R.id.login_tv_title)
    TextView mTittle;
    @BindView(R.id.v_country_id_country)
    ImageView mCountryFlag;
    @BindView(R.id.v_country_id_country_code)
    TextView mCountryCode;
    @BindView(R.id.v_country_id)
    LinearLayout mCountryGroup;
    @BindView(R.id.v_verify_phone_send_btn)
    TextView mSendCode;
    @BindView(R.id.v_verify_phone_edittext)
    EditText mEditText;
    @BindView(R.id.r_verify_phone_description_container)
    TextView mDesText;
    @BindView(R.id.v_login_phone_warning_id)
    TextView mWarningText;

    /**
     * Held on the fragment rather than the view, so a recreated view reuses the earlier choice and
     * only falls back to the default country when nothing has been picked yet.
     */
    private Country selectedCountry;

    /**
     * Created on first use and then reused, with its callback fixed at creation time.
     */
    private SelectCountryDialog countrySelectDialog;

    /**
     * False when the intent has no "retrieve" extra. It chooses the title and decides whether
     * sendVerifyCode checks eligibility before opening the verifying screen.
     */
    private boolean retrieveMode;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = getActivity();
        // Read in onAttach so the flag is already set when onViewCreated picks the title.
        retrieveMode = activity.getIntent().getBooleanExtra("retrieve", false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.quasaza.chacha.app.mvp.smsverify.fragments.PhoneNumberFragment", container);
        // Inflated without attaching; the container only supplies layout parameters.
        View view = inflater.inflate(2131558469, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.quasaza.chacha.app.mvp.smsverify.fragments.PhoneNumberFragment");
        return view;
    }

    /**
     * Runs on every text change through the watcher the binding class installs. The send button is
     * enabled only when the trimmed text is non-empty, so "   " leaves it at half alpha and
     * unclickable.
     */
    @OnTextChanged(value = R.id.v_verify_phone_edittext, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onPassWordTextChanged() {
        // The binding's unbind sets mEditText to null, and a late text event must not touch the
        // cleared views.
        if (mEditText == null) {
            return;
        }
        String phone = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            mSendCode.setAlpha(0.5f);
            mSendCode.setClickable(false);
        } else {
            mSendCode.setAlpha(1f);
            mSendCode.setClickable(true);
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                        "com.quasaza.chacha.app.mvp.smsverify.fragments.PhoneNumberFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.quasaza.chacha.app.mvp.smsverify.fragments.PhoneNumberFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
        // Hides the soft keyboard whenever the fragment leaves the foreground, including when a
        // dialog or the next screen takes over.
        KeyboardUtils.hideSoftInputFrom(mEditText);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.quasaza.chacha.app.mvp.smsverify.fragments.PhoneNumberFragment");
        super.onResume();
        // Shows the keyboard after 100 ms instead of at once. showKeyboard re-checks for null
        // because the view may be unbound before the delay ends.
        mEditText.postDelayed(PhoneNumberFragment.this::showKeyboard, 100);
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.quasaza.chacha.app.mvp.smsverify.fragments.PhoneNumberFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binding must come before anything below reads the @BindView fields, which are null until
        // then.
        unbinder = ButterKnife.bind(this, view);
        if (retrieveMode) {
            // Retrieve mode uses a single title string. Otherwise the title joins two strings with
            // one space between them.
            mTittle.setText(2131952238);
        } else {
            mTittle.setText(ResourceUtil.getString(2131951974) + " " + ResourceUtil.getString(2131952377));
        }
        // Only fills in the default when no country was kept from an earlier view, and the label
        // and flag are refreshed either way.
        if (selectedCountry == null) {
            selectedCountry = CountryHelper.getInstance().getDefaultCountry();
        }
        updateCountry(selectedCountry);

        setupTermsText();
    }

    @OnClick(value = {R.id.r_sms_login_phone_back_icon,
            R.id.v_verify_phone_send_btn,
            R.id.v_country_id, R.id.sign_in_help})
    public void onViewClicked(View view) {
        // Drops taps that DoubleClickUtil treats as repeats. The binding's debouncing listeners
        // filter clicks as well.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.r_sms_login_phone_back_icon:
                getActivity().onBackPressed();
                break;
            case R.id.v_verify_phone_send_btn:
                if (mEditText != null) {
                    String phone = mEditText.getText().toString().trim();
                    // Repeats the text watcher's empty check, so a click never sends a blank
                    // number even if the button were still clickable.
                    if (!TextUtils.isEmpty(phone)) {
                        // The label was written as "+" + code by updateCountry, so removing "+"
                        // turns "+86" into "86".
                        String countryCode = mCountryCode.getText().toString().replace("+", "");
                        sendVerifyCode(new SecurityCodeInfo(countryCode, phone));
                    }
                }
                break;
            case R.id.v_country_id:
                showCountryDialog();
                break;
            case R.id.sign_in_help:
                StatisticUtils.event("SIGNUP_HELP_CLICK")
                        .addParam("source", "verify")
                        .send();
                WebLauncher.launchWithTitle(getActivity(), "https://support.example/hc/en-001", "");
                break;
        }
    }

    private void sendVerifyCode(@NonNull SecurityCodeInfo codeInfo) {
        // Clears any warning left from an earlier refused number before each new attempt.
        mWarningText.setVisibility(View.GONE);
        if (retrieveMode) {
            // In retrieve mode the number must first be allowed to retrieve an account
            CheckRetrieveRequest request = new CheckRetrieveRequest();
            // The number sent is the dial code and phone joined with no separator, e.g. "86" +
            // "5551234" gives "865551234".
            request.setTel(codeInfo.getCountryCode() + codeInfo.getPhoneNumber());
            ApiEndpointClient.getService().checkCanRetrieve(request)
                    .enqueue(new Callback<HttpResponse<PassResponse>>() {
                        @Override
                        public void onResponse(@NonNull Call<HttpResponse<PassResponse>> call,
                                               @NonNull Response<HttpResponse<PassResponse>> response) {
                            // The answer can arrive after the view is gone. This check stops the
                            // handler before it opens a fragment or shows the warning.
                            if (getView() == null && !isInLayout()) {
                                return;
                            }
                            // Becomes true only when the HTTP call succeeded and data.isPass()
                            // holds. Both analytics events report "success" for that case and
                            // "failed" for every other path.
                            boolean canNext = false;
                            if (HttpRequestUtil.isSuccessful(response)) {
                                PassResponse data = response.body().getData();
                                if (data.isPass()) {
                                    canNext = true;
                                    openVerifyingFragment(codeInfo);
                                } else {
                                    showWarning();
                                }
                            } else {
                                // A non-successful response is only logged. No warning is shown,
                                // and the user can tap send again.
                                logger.warn("checkCanRetrieve failed" + response);
                            }
                            AnalyticsUtil.getInstance().logEventWithParam("RETRIEVE_PHONE_TOKEN", "result", canNext ? "success" : "failed");
                            DwhAnalyticUtil.getInstance().logEventWithParam("RETRIEVE_PHONE_TOKEN", "result", canNext ? "success" : "failed");
                        }

                        @Override
                        public void onFailure(@NonNull Call<HttpResponse<PassResponse>> call, @NonNull Throwable t) {
                            // A network failure also shows nothing to the user. It is logged and
                            // counted as failed.
                            logger.warn("checkCanRetrieve failed", t);
                            AnalyticsUtil.getInstance().logEventWithParam("RETRIEVE_PHONE_TOKEN", "result", "failed");
                            DwhAnalyticUtil.getInstance().logEventWithParam("RETRIEVE_PHONE_TOKEN", "result", "failed");
                        }
                    });
        } else {
            // Outside retrieve mode no check is made, and the verifying screen opens at once.
            openVerifyingFragment(codeInfo);
        }
    }

    private void showKeyboard() {
        if (mEditText != null) {
            KeyboardUtils.showSoftInput(mEditText);
        }
    }

    private void showCountryDialog() {
        // Closes the keyboard so it does not cover the country list.
        KeyboardUtils.hideSoftInput(getActivity());
        if (countrySelectDialog == null) {
            countrySelectDialog = new SelectCountryDialog();
            // The picked country flows back through updateCountry, which stores it and refreshes
            // the flag and label.
            countrySelectDialog.setCallBack(this::updateCountry);
        }
        // Uses the child fragment manager so the dialog belongs to this fragment.
        countrySelectDialog.showDialog(getChildFragmentManager());
    }

    private void showWarning() {
        mWarningText.setVisibility(View.VISIBLE);
    }

    private void updateCountry(Country country) {
        // Stored even when the views are null, so onViewCreated can apply the choice once the view
        // exists again.
        this.selectedCountry = country;
        if (mCountryCode != null && country != null) {
            Context context = CCApplication.getInstance();
            // Looks the flag up by the drawable name in country.getIcon(). getIdentifier returns 0
            // when no drawable has that name.
            int identifier = getResources().getIdentifier(country.getIcon(), "drawable",
                    context.getPackageName());
            mCountryFlag.setImageResource(identifier);
            // This "+code" format is what onViewClicked strips to recover the digits.
            mCountryCode.setText("+" + country.getCode());
        }
    }

    private void setupTermsText() {
        String termsText = ResourceUtil.getString(2131952516);
        String privacyPolicyText = ResourceUtil.getString(2131952178);
        String warningText = ResourceUtil.getString(2131951973);

        // Finds each link phrase inside the full sentence. indexOf gives -1 when the phrase is
        // absent, for instance when a translation words it differently.
        int termsIndex = warningText.indexOf(termsText);
        int securityIndex = warningText.indexOf(privacyPolicyText);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(warningText);

        // Spans are added only when both phrases are found. If either is missing, the sentence
        // shows as plain text with no links. For a phrase at index 20 with length 5, the span
        // covers characters 20 to 24.
        if (termsIndex != -1 && securityIndex != -1) {
            spannableStringBuilder.setSpan(new SpannableUtil.TermsServiceClickSpan(getActivity()),
                    termsIndex, termsIndex + termsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableStringBuilder.setSpan(new SpannableUtil.PrivacyPolicyClickSpan(getActivity()),
                    securityIndex, securityIndex + privacyPolicyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // A transparent highlight stops a tinted background from flashing over a tapped link.
        mDesText.setHighlightColor(Color.TRANSPARENT);
        mDesText.setText(spannableStringBuilder);
        // Lets taps on the text reach the click spans set above.
        mDesText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openVerifyingFragment(@NonNull SecurityCodeInfo codeInfo) {
        VerifyingFragment fragment = new VerifyingFragment();
        Bundle bundle = new Bundle();
        // VerifyingFragment reads "type" with a default of 0 and passes it to its presenter, so 1
        // marks this path.
        bundle.putInt("type", 1);
        bundle.putParcelable("data", codeInfo);
        fragment.setArguments(bundle);
        // Added on top of this fragment, not replacing it, in an unnamed back-stack entry. Going
        // back removes it and shows the phone entry again.
        getFragmentManager().beginTransaction().add(R.id.login_add_fragment_below, fragment)
                .addToBackStack(null)
                .commit();
        // Hides the keyboard as the verifying screen takes over.
        KeyboardUtils.hideSoftInputFrom(mEditText);
    }
}
