/*
 * A dialog that asks the user to accept updated agreement terms. When the view is created, it
 * binds the layout, turns on back handling, builds a message with clickable privacy-policy and
 * terms links, and wires the confirm button and the title. Confirming saves the agreement update
 * time from the config, when there is one, to shared preferences and then dismisses. Cancelling or
 * pressing back finishes the host activity, but only when that host is MainActivity. Each link
 * opens WebViewActivity with a fixed URL and a title. setConfigInfo has to be called before
 * confirm for the time to be saved.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.mvp.common.MainActivity;
import com.quasaza.chacha.app.mvp.webview.WebViewActivity;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogAgreementUpdateBinding;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AgreementUpdateDialog extends BaseDialog {
    /**
     * Optional. When it is null, confirmAgreement still tracks the event and dismisses, but saves
     * nothing.
     */
    private AppConfigInformation configInfo;
    private DialogAgreementUpdateBinding binding;

    public void setConfigInfo(AppConfigInformation configInfo) {
        this.configInfo = configInfo;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_agreement_update;
    }

    @Override
    protected void onBackPressed() {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            getActivity().finish();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogAgreementUpdateBinding.bind(view);
        setBackPressable(true);

        setupAgreementText();

        binding.confirmButton.setOnClickListener(confirmView -> onConfirmClick(confirmView));

        // The title view is the cancel target, and a tap on it closes a MainActivity host.
        binding.titleText.setOnClickListener(cancelView -> onCancelClick(cancelView));
    }

    private void onConfirmClick(View view) {
        confirmAgreement();
    }

    private void onCancelClick(View view) {
        cancelAgreement();
    }

    public void confirmAgreement() {
        if (configInfo != null) {
            // Saves the update time taken from the config, so the preference key holds the time of
            // the last accepted update.
            SharedPrefUtils.getInstance().putLong("LAST_AGREEMENT_UPDATE_TIME", configInfo.getAgreementUpdateTime());
        }
        StatisticUtils.create("PRIVACY_AGREEMENT_PAGE_SHOW").addParam("action", "confirm").track();
        dismiss();
    }

    public void cancelAgreement() {
        // Only cancel is debounced, so a fast double tap cannot track two cancel events. Confirm
        // has no such check.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        StatisticUtils.create("PRIVACY_AGREEMENT_PAGE_SHOW").addParam("action", "cancel").track();
        // instanceof is already false for null, so the null check changes nothing in the result.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            getActivity().finish();
        }
    }

    private void setupAgreementText() {
        String termsOfService = ResourceUtil.getString(R.string.termsOfService);
        String privacyPolicy = ResourceUtil.getString(R.string.privacyPolicy);
        // The argument order is privacy policy first and terms second. Where each one lands in the
        // sentence depends on the placeholders in the string resource.
        String agreementText = ResourceUtil.getFormattedString(R.string.agreement_description, privacyPolicy, termsOfService);
        // indexOf finds the first match. If the terms string is "Terms" and starts at index 20,
        // its span covers 20 to 25. When a translation does not contain the exact string, the
        // index is -1 and that link is skipped.
        int termsOfServiceIndex = agreementText.indexOf(termsOfService);
        int privacyPolicyIndex = agreementText.indexOf(privacyPolicy);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(agreementText);

        if (termsOfServiceIndex != -1) {
            spannableStringBuilder.setSpan(new TermsServiceClickSpan(), termsOfServiceIndex, termsOfServiceIndex + termsOfService.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (privacyPolicyIndex != -1) {
            spannableStringBuilder.setSpan(new PrivacyPolicyClickSpan(), privacyPolicyIndex, privacyPolicyIndex + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // A transparent highlight stops a tapped link from showing a colored press background.
        binding.messageText.setHighlightColor(Color.TRANSPARENT);
        binding.messageText.setText(spannableStringBuilder);
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpans, so
        // neither link would open.
        binding.messageText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @NBSInstrumented
    private class PrivacyPolicyClickSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            StatisticUtils.create("PRIVACY_AGREEMENT_PAGE_SHOW").addParam("action", "privacy_policy").track();
            // Clears any background on the TextView before the web page opens.
            widget.setBackgroundColor(Color.TRANSPARENT);
            String title = ResourceUtil.getString(R.string.privacyPolicy);
            openWebPage("https://app.example/privacy.html", title);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtil.getColor(R.color.fds_secondary));
            // Privacy sets the underline explicitly, while the terms span relies on the underline
            // that ClickableSpan.updateDrawState already applies.
            ds.setUnderlineText(true);
        }
    }

    @NBSInstrumented
    private class TermsServiceClickSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            StatisticUtils.create("PRIVACY_AGREEMENT_PAGE_SHOW").addParam("action", "terms_of_service").track();
            widget.setBackgroundColor(Color.TRANSPARENT);
            String title = ResourceUtil.getString(R.string.termsOfService);
            openWebPage("https://app.example/terms.html", title);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtil.getColor(R.color.fds_secondary));
        }
    }

    /**
     * The intent is built with the application context and started through this dialog's
     * startActivity. WebViewActivity receives the page through the LOAD_URL and TITLE_TEXT extras.
     */
    private void openWebPage(String url, String title) {
        Intent intent = new Intent(CCApplication.getInstance(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LOAD_URL", url);
        bundle.putString("TITLE_TEXT", title);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
