/*
 * Informational step of the deletion flow, keyed "tips", where one text view moves to the next
 * step and the title text closes the flow. Once the view exists, setupPrivacyText builds the tips
 * paragraph from string resources and turns the embedded privacy-policy phrase into a clickable,
 * underlined span. Tapping that span calls openWebPage, which launches WebViewActivity with a
 * fixed URL and the phrase as its title.
 */
package com.quasaza.chacha.app.mvp.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.mvp.webview.WebViewActivity;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.databinding.FragDeleteAccountTipsBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class DeleteAccountTipsFragment extends BaseDeleteAccountFragment {
    private FragDeleteAccountTipsBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.frag_delete_account_tips;
    }

    @Override
    public String getStepKey() {
        return "tips";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(getLayoutId(), container, false);
        binding = FragDeleteAccountTipsBinding.bind(view);
        binding.titleView.setOnNavigationListener(navigationListener);

        // In this layout firstTextView is the control that advances the flow.
        binding.firstTextView.setOnClickListener(this::onNextClicked);
        binding.titleText.setOnClickListener(this::onSkipClicked);

        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    private void onNextClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        nextStep();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSkipClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        closeFragment();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPrivacyText();
    }

    private void setupPrivacyText() {
        String privacyPolicy = ResourceUtil.getString(2132018634);

        String content = ResourceUtil.getFormattedString(2132017844, privacyPolicy);

        // The phrase is substituted into the paragraph and then located with indexOf so the span
        // covers exactly its characters; e.g. a 14-character phrase found at 12 gets a span from
        // 12 up to 26, exclusive. If a translation's paragraph lacks the phrase, indexOf gives -1
        // and the text is shown with no link.
        int privacyPolicyPosition = content.indexOf(privacyPolicy);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
        if (privacyPolicyPosition != -1) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
            stringBuilder.setSpan(new PrivacyPolicyClickSpan(), privacyPolicyPosition, privacyPolicyPosition + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A transparent highlight stops the tapped link from showing a selection colour.
        binding.tipsText.setHighlightColor(Color.TRANSPARENT);
        binding.tipsText.setText(stringBuilder);
        // Without LinkMovementMethod the TextView would not dispatch taps to
        // ClickableSpan.onClick.
        binding.tipsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @NBSInstrumented
    private class PrivacyPolicyClickSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget);
            widget.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("https://www.app.example/privacy.html", ResourceUtil.getString(2132018634));
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Replaces the default link colour with a resource colour and keeps the underline.
            ds.setColor(ResourceUtil.getColor(2131100786));
            ds.setUnderlineText(true);
        }
    }

    /**
     * URL and title travel as extras under LOAD_URL and TITLE_TEXT; the intent is built on the
     * application context but started through the fragment, which routes it via its host Activity.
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
