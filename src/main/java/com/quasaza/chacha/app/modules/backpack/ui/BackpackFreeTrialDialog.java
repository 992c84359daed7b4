/*
 * Shows a full-screen free-trial offer for one prime trial ticket, built on BaseDialog. The caller
 * has to pass the ticket with setTicket, and usually a Listener with setListener, before the view
 * is created. onViewCreated then wires close, confirm and slide-to-close, and fills the price
 * texts from PurchaseHelper's product details. It also builds the agreement line, whose two
 * clickable links open WebViewActivity. Confirming only calls the Listener, while cancelling
 * tracks an event and dismisses.
 */
package com.quasaza.chacha.app.modules.backpack.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.exts.TextViewKtxKt;
import com.quasaza.chacha.app.modules.backpack.data.PrimeTrialTicket;
import com.quasaza.chacha.app.modules.billing.PurchaseHelper;
import com.quasaza.chacha.app.modules.billing.data.ProductDetailsWrapper;
import com.quasaza.chacha.app.mvp.webview.WebViewActivity;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.StoryLikeSlideGroup;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogBackpackFreeTrialBinding;

import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackpackFreeTrialDialog extends BaseDialog {
    /**
     * Read in loadProductPrice during onViewCreated, so it has to be set before the dialog is
     * shown; when it is null or has an empty product id the dialog dismisses itself.
     */
    private PrimeTrialTicket ticket;
    private Listener listener;
    /**
     * Bound in onCreateView and used by every view step afterwards, including the asynchronous
     * price callback.
     */
    private DialogBackpackFreeTrialBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Wraps whatever view BaseDialog's onCreateView returns, so that view has to match the
        // DialogBackpackFreeTrialBinding layout.
        binding = DialogBackpackFreeTrialBinding.bind(super.onCreateView(inflater, container, savedInstanceState));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setBackPressable(true);
        setDimAmount(0f);
        // Stretches the generic trial layout to the full screen height before loadProductPrice
        // decides whether it stays visible.
        binding.trialLayout.getLayoutParams().height = WindowUtil.getScreenHeight();
        binding.slideGroup.setTargetView(binding.contentLayout);
        // Sliding the content away dismisses directly, without the POPUP_VCP_CANCEL event that the
        // close button sends.
        binding.slideGroup.setmListener(new StoryLikeSlideGroup.SlideListener() {
            @Override
            public void onClose() {
                dismiss();
            }
        });
        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        // Price loading runs before the agreement text is built; if it dismisses because the
        // ticket is missing, setupAgreementText still runs on the bound views.
        loadProductPrice();
        setupAgreementText();
    }

    private void onConfirmClick(View view) {
        notifyConfirmed();
    }

    /**
     * Formats one agreement sentence from the app name, privacy text and service text, then finds
     * the first occurrence of each link text in the result. A link text that the formatted
     * sentence does not contain gives -1 and stays plain text instead of getting a span with a bad
     * range. For example, if the service text starts at 20 and is 16 characters long, the terms
     * span covers 20 to 36.
     */
    private void setupAgreementText() {
        String appName = ResourceUtil.getString(2132018070);

        String serviceText = ResourceUtil.getString(2132019292);
        String privacyText = ResourceUtil.getString(2132018634);
        String agreementText = ResourceUtil.getFormattedString(2132019693, appName, privacyText, serviceText);

        // This index is the start of serviceText and anchors the terms-of-service span; the next
        // one is the start of privacyText and anchors the privacy span.
        int privacyTextIndex = agreementText.indexOf(serviceText);
        int policyTextIndex = agreementText.indexOf(privacyText);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(agreementText);
        if (privacyTextIndex != -1) {
            spanBuilder.setSpan(new TermsServiceClickSpan(), privacyTextIndex, privacyTextIndex + serviceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (policyTextIndex != -1) {
            spanBuilder.setSpan(new PrivacyPolicyClickSpan(), policyTextIndex, policyTextIndex + privacyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A transparent highlight keeps a pressed link from being tinted, and LinkMovementMethod
        // is what lets the ClickableSpans receive taps.
        binding.agreementTextView.setHighlightColor(Color.TRANSPARENT);

        binding.agreementTextView.setText(spanBuilder);
        binding.agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Tracks the click, then opens the privacy page with the privacy text as the page title; it
     * draws in the link colour with an underline.
     */
    private class PrivacyPolicyClickSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            StatisticUtils.create("PRIVACY_AGREEMENT_PAGE_SHOW")
                    .addParam("action", "privacy_policy")
                    .track();
            widget.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("https://legal.example/privacy.html", ResourceUtil.getString(2132018634));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtil.getColor(2131100866));
            ds.setUnderlineText(true);
        }
    }

    /**
     * Same flow for the terms page, drawn in the same colour as the privacy link; any underline
     * here comes from ClickableSpan's default drawing.
     */
    private class TermsServiceClickSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            StatisticUtils.create("PRIVACY_AGREEMENT_PAGE_SHOW")
                    .addParam("action", "terms_of_service")
                    .track();
            widget.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("https://legal.example/terms.html", ResourceUtil.getString(2132019292));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtil.getColor(2131100866));
        }
    }

    /**
     * Passes the page address and title in a Bundle under LOAD_URL and TITLE_TEXT; the Intent is
     * built on the application context but started through the dialog's own startActivity.
     */
    private void openWebPage(String url, String title) {
        android.content.Intent intent = new android.content.Intent(CCApplication.getInstance(), WebViewActivity.class);
        Bundle webBundle = new Bundle();
        webBundle.putString("LOAD_URL", url);
        webBundle.putString("TITLE_TEXT", title);
        intent.putExtras(webBundle);
        startActivity(intent);
    }

    /**
     * Picks the seven-day layout or the generic one from the ticket's trial length, then queries
     * PurchaseHelper for the ticket's product and fills three price texts. A trial of 7 days shows
     * sevenDayTrialLayout and hides trialLayout, and any other value, say 3, does the opposite.
     */
    private void loadProductPrice() {
        if (ticket == null || TextUtils.isEmpty(ticket.getProductId())) {
            dismiss();
        } else {
            binding.sevenDayTrialLayout.setVisibility(ticket.getFreeTrialDay() == 7 ? View.VISIBLE : View.GONE);
            binding.trialLayout.setVisibility(ticket.getFreeTrialDay() == 7 ? View.GONE : View.VISIBLE);

            // The result may arrive after the dialog has closed, so onFetched does nothing unless
            // the dialog is still visible and the ticket is still set.
            PurchaseHelper.getInstance().queryProductDetails(true, new BaseGetObjectCallback<List<ProductDetailsWrapper>>() {
                @Override
                public void onFetched(List<ProductDetailsWrapper> productDetailsList) {
                    if (isVisible() && ticket != null) {
                        // Keys the returned list by product id; a null or empty list leaves the
                        // map empty and takes the placeholder branch.
                        Map<String, ProductDetailsWrapper> detailsMap = new HashMap<>();
                        if (!ListUtil.isEmpty(productDetailsList)) {
                            for (ProductDetailsWrapper wrapper : productDetailsList) {
                                detailsMap.put(wrapper.getProductId(), wrapper);
                            }
                        }
                        ProductDetailsWrapper priceWrapper = detailsMap.get(ticket.getProductId());
                        if (priceWrapper != null) {
                            String priceText = priceWrapper.getPrice();
                            binding.originPriceText.setText(ResourceUtil.getFormattedString(2132017827, priceText));
                            binding.priceDescText.setText(ResourceUtil.getFormattedString(2132019670, priceText));
                            String currencyCode = priceWrapper.getPriceCurrencyCode();
                            try {
                                // The confirm label shows a zero price with the product's currency
                                // symbol, e.g. "$0.00" when the code is USD and the default locale
                                // renders it as "$". Currency.getInstance throws on a null or
                                // unknown code, and that falls back to "--".
                                binding.confirmButton.setText(ResourceUtil.getFormattedString(2132019667, Currency.getInstance(currencyCode).getSymbol() + "0.00"));
                            } catch (Exception e) {
                                binding.confirmButton.setText(ResourceUtil.getFormattedString(2132019667, "--"));
                            }
                        } else {
                            // No details for the ticket's product id: all three texts get "--" in
                            // place of a price.
                            binding.originPriceText.setText(ResourceUtil.getFormattedString(2132017827, "--"));
                            binding.priceDescText.setText(ResourceUtil.getFormattedString(2132019670, "--"));
                            binding.confirmButton.setText(ResourceUtil.getFormattedString(2132019667, "--"));
                        }
                    }
                }

                @Override
                public void onError(String message) {
                }
            }, ticket.getProductId());
            // Set right after the query starts, so it does not wait for the price result.
            binding.trialDaysText.setText(ResourceUtil.getFormattedString(2132019669, ticket.getFreeTrialDay()));
        }

        // Runs in both branches, including after the dismiss for a missing ticket.
        TextViewKtxKt.setStrikeThrough(binding.originPriceText, true);
    }

    private void onCloseClick(View view) {
        onCancelClicked();
    }

    /**
     * Public, so the host can trigger the same tracked cancel that the close button uses.
     */
    public void onCancelClicked() {
        StatisticUtils.create("POPUP_VCP_CANCEL").track();
        dismiss();
    }

    /**
     * Returns without calling the Listener when DoubleClickUtil reports a double click or when no
     * ticket is set. It never dismisses the dialog itself.
     */
    public void notifyConfirmed() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (ticket == null) {
            return;
        }

        if (listener != null) {
            listener.onConfirm();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutRes() {
        return 2131558710;
    }

    public void setTicket(PrimeTrialTicket ticket) {
        this.ticket = ticket;
    }

    public interface Listener {
        void onConfirm();
    }
}
