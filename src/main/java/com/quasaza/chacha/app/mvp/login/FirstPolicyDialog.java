/*
 * Shows a first-run policy dialog whose text carries two clickable spans that open the terms and
 * privacy pages in WebViewActivity. The confirm button stays unclickable until the user toggles
 * the agree box; confirming stores HAS_SHOWN_FIRST_POLICY in shared preferences, dismisses the
 * dialog and tracks a click event. setLoginView must be called before isStateSavedSafe runs, since
 * that method reads loginView. Listener.onDismiss fires when the view is destroyed, but only if
 * agreed is true at that moment.
 */
package com.quasaza.chacha.app.mvp.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.mvp.webview.WebViewActivity;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogFirstPolicyBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class FirstPolicyDialog extends BaseDialog {
    private static final Logger logger = LoggerFactory.getLogger(FirstPolicyDialog.class);

    private DialogFirstPolicyBinding binding;
    private LoginContract.View loginView;

    private Listener listener;

    /**
     * Reset to false on each onViewCreated and flipped by toggleAgreed; updateCheckboxState keeps
     * the image and the button's clickability in step with it.
     */
    private boolean agreed;

    @Override
    protected boolean isStateSavedSafe() {
        return loginView.isInstanceStateSaved();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_first_policy;
    }

    @Override
    public void onDestroyView() {
        // A dialog closed by touching outside while unchecked does not notify the listener; one
        // closed that way after checking does.
        if (listener != null && agreed) {
            listener.onDismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogFirstPolicyBinding.bind(view);

        setCanceledOnTouchOutside(true);
        setupPolicyText();
        agreed = false;

        StatisticUtils.create("PRIVACY_POLICY_POPUP_SHOW").track();

        binding.button.setOnClickListener(this::onConfirmClicked);
        binding.layout.setOnClickListener(this::onCheckboxClicked);

        updateCheckboxState(false);
    }

    private void updateCheckboxState(boolean agreed) {
        binding.imageView.setImageResource(agreed ? R.drawable.ic_agree_on : R.drawable.ic_agree_off);
        // Unclickable keeps onConfirmClicked, and so acceptPolicy, from running until the box is
        // checked.
        binding.button.setClickable(agreed);
    }

    private void openWebPage(String loadUrl, String titleText) {
        // The intent is built with the application context and started through this dialog's
        // startActivity.
        Intent intent = new Intent(CCApplication.getInstance(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LOAD_URL", loadUrl);
        bundle.putString("TITLE_TEXT", titleText);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void onConfirmClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        acceptPolicy();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCheckboxClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        toggleAgreed();
        NBSActionInstrumentation.onClickEventExit();
    }

    @NBSInstrumented
    private class TermsServiceClickSpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget);
            widget.setBackgroundColor(Color.TRANSPARENT);
            // Uses the same string resource as the terms text in setupPolicyText, so the page
            // title matches the link text.
            openWebPage("https://chatapp.example/terms.html", ResourceUtil.getString(2132019292));
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtil.getColor(R.color.color_ff29cca3));
        }
    }

    @NBSInstrumented
    private class PrivacyPolicyClickSpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget);
            widget.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("https://chatapp.example/privacy.html", ResourceUtil.getString(2132018634));
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtil.getColor(R.color.color_ff29cca3));
            ds.setUnderlineText(true);
        }
    }

    private void setupPolicyText() {
        String termService = ResourceUtil.getString(2132019292);
        String privacyPolicy = ResourceUtil.getString(2132018634);
        // The formatted text gets the privacy text as its first argument and the terms text as its
        // second.
        String content = ResourceUtil.getFormattedString(R.string.dialog_first_policy_text, privacyPolicy, termService);

        // startIndexOfPolicy holds the position of the terms text and startIndexOfService that of
        // the privacy text; each is paired with its matching span below.
        int startIndexOfPolicy = content.indexOf(termService);
        int startIndexOfService = content.indexOf(privacyPolicy);

        logger.debug("onAnnouncementText privacy:{}, term:{}", startIndexOfService, startIndexOfPolicy);

        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        // indexOf gives the first match or -1; with "Read A and B" and terms text "B", the span
        // covers 11 to 12, and a missing text gets no span.
        if (startIndexOfPolicy != -1) {
            spannableString.setSpan(new TermsServiceClickSpan(), startIndexOfPolicy, (startIndexOfPolicy + termService.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (startIndexOfService != -1) {
            spannableString.setSpan(new PrivacyPolicyClickSpan(), startIndexOfService, (startIndexOfService + privacyPolicy.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A transparent highlight stops the tapped link from flashing, and LinkMovementMethod is
        // needed for ClickableSpan clicks to reach onClick.
        binding.textView.setHighlightColor(Color.TRANSPARENT);
        binding.textView.setText(spannableString);
        binding.textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void acceptPolicy() {
        // The flag is written before dismissal, so it is saved before onDestroyView calls the
        // listener.
        SharedPrefUtils.getInstance().putBoolean("HAS_SHOWN_FIRST_POLICY", true);
        dismissInternal();
        StatisticUtils.create("PRIVACY_POLICY_POPUP_CLICK")
                .addParam("is_true", "true")
                .track();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setLoginView(LoginContract.View loginView) {
        this.loginView = loginView;
    }

    public void toggleAgreed() {
        agreed = !agreed;
        updateCheckboxState(agreed);
    }

    public interface Listener {
        void onDismiss();
    }
}
