/*
 * Shows a dialog that compares one daily-coins product with one gem product, each with its price
 * and total, and reports which one the user taps to a Listener. A caller must pass both products
 * through setProducts before the view is created. onViewCreated then fills the texts, logs a popup
 * event, records the show time in shared preferences, builds tappable privacy and terms links and
 * wires the two tap areas. Taps go through notifyDailyCoinsClicked or notifyStoreGemClicked, which
 * drop repeated taps and need a listener. The link spans open their page in WebViewActivity
 * through openWebPage.
 */
package com.quasaza.chacha.app.mvp.store.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.product.DailyCoinsProduct;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.mvp.webview.WebViewActivity;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogDailyCoinsGuideBinding;

public class DailyCoinsGuideDialog extends BaseDialog {
    private Listener listener;
    /**
     * Set by setProducts; both this and storeGemProduct must be non-null for onViewCreated to fill
     * anything.
     */
    private DailyCoinsProduct dailyCoinsProduct;
    private StoreGemProduct storeGemProduct;
    private DialogDailyCoinsGuideBinding binding;

    @Override
    protected int getThemeRes() {
        return 2132083028;
    }

    @Override
    protected int getLayoutRes() {
        return 2131558728;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogDailyCoinsGuideBinding.bind(view);
        setCanceledOnTouchOutside(true);

        // Without both products the method stops here, so no text, event, show time, links or
        // click listeners are set, and the two areas do nothing when tapped.
        if (dailyCoinsProduct == null || storeGemProduct == null) {
            return;
        }
        String cornerTag = dailyCoinsProduct.getCornerTag();
        String formattedText = ResourceUtil.getFormattedString(2132017832, cornerTag);
        // Colors the corner tag where it appears inside the formatted sentence.
        CharSequence spanText = SpannableUtil.colorSubstring(formattedText, dailyCoinsProduct.getCornerTag(), ResourceUtil.getColor(2131100786));
        binding.guideText7.setText(spanText);
        // Splits the total into the first amount plus the rest: a total of 700 and a first amount
        // of 100 give the text "100+600".
        int extraCoins = dailyCoinsProduct.getTotalCoins() - dailyCoinsProduct.getFirstCoins();
        binding.guideText8.setText(dailyCoinsProduct.getFirstCoins() + "+" + extraCoins);
        // Monthly products pass 29 and others pass 6 as the second format argument, after the
        // daily amount.
        int continuityDay = dailyCoinsProduct.isMonthlyCoins() ? 29 : 6;
        String dailyCoinsSuccessMessage = ResourceUtil.getFormattedString(2132017821, dailyCoinsProduct.getDailyCoins(), continuityDay);
        binding.guideText4.setText(dailyCoinsSuccessMessage);
        SpannableUtil.applyDefaultGemIcons(binding.guideText4);
        binding.guideText6.setText(dailyCoinsProduct.getStorePrice());
        // The total is followed by a literal closing parenthesis, so 700 becomes "700)".
        String totalDailyCoins = dailyCoinsProduct.getTotalCoins() + ")";
        binding.guideText3.setText(totalDailyCoins);
        binding.guideText5.setText(dailyCoinsProduct.getCornerTag());
        binding.guideText2.setText(storeGemProduct.getStorePrice());
        // Both branches give origin plus extra, because extra is 0 in the first branch: origin 500
        // with extra 50 gives "550)", and origin 500 with extra 0 gives "500)".
        int extraGem = storeGemProduct.getExtraGem() == 0 ? storeGemProduct.getOriginGem() : storeGemProduct.getOriginGem() + storeGemProduct.getExtraGem();
        String totalGem = extraGem + ")";
        binding.guideText1.setText(totalGem);

        // The event parameter is "month" for monthly products and "week" otherwise.
        String showGuideSource = dailyCoinsProduct.isMonthlyCoins() ? "month" : "week";
        StatisticUtils.create("POPUP_COINS_PACKAGE")
                .addParam("source", "store")
                .addParam("item_type", showGuideSource)
                .track();

        // Overwritten with the current time every time the dialog is filled with both products.
        SharedPrefUtils.getInstance().putLong("LAST_SHOW_DAILY_COINS_GUIDE_TIME", TimeUtil.getCurrentTime());

        setupAgreementLinks();

        // The header area selects the daily-coins product and the body area selects the gem
        // product.
        binding.headerLayout.setOnClickListener(this::onDailyCoinsButtonClick);
        binding.bodyLayout.setOnClickListener(this::onStoreGemButtonClick);
    }

    /**
     * Link span for the privacy text: it logs the page-show event with action privacy_policy, then
     * opens the privacy page, titled with the same string resource used for the link text.
     */
    private class PrivacyPolicyClickSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            StatisticUtils.create("PRIVACY_AGREEMENT_PAGE_SHOW").addParam("action", "privacy_policy").track();
            widget.setBackgroundColor(Color.TRANSPARENT);//make ClickableSpan bg to transparent
            openWebPage("https://www.site.example/privacy.html", ResourceUtil.getString(2132018634));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the link in a fixed color resource and keeps it underlined.
            ds.setColor(ResourceUtil.getColor(2131099827));
            ds.setUnderlineText(true);
        }
    }

    /**
     * Works like PrivacyPolicyClickSpan for the terms text, with action terms_of_service; its
     * updateDrawState sets only the color.
     */
    private class TermsServiceClickSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            StatisticUtils.create("PRIVACY_AGREEMENT_PAGE_SHOW")
                    .addParam("action", "terms_of_service")
                    .track();
            widget.setBackgroundColor(Color.TRANSPARENT);//make ClickableSpan bg to transparent
            openWebPage("https://www.site.example/terms.html", ResourceUtil.getString(2132019292));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtil.getColor(2131099827));
        }
    }

    /**
     * Builds the intent on the application context and passes the page address and title as extras
     * under LOAD_URL and TITLE_TEXT, then starts it from this dialog.
     */
    private void openWebPage(String url, String title) {
        Intent intent = new Intent(CCApplication.getInstance(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LOAD_URL", url);
        bundle.putString("TITLE_TEXT", title);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void onDailyCoinsButtonClick(View v) {
        notifyDailyCoinsClicked();
    }

    private void onStoreGemButtonClick(View v) {
        notifyStoreGemClicked();
    }

    /**
     * Formats one sentence from the privacy and terms strings and makes the first occurrence of
     * each string inside it a clickable span.
     */
    private void setupAgreementLinks() {
        String termsFullText = ResourceUtil.getString(2132019292);
        String privacyFullText = ResourceUtil.getString(2132018634);
        String fullText = ResourceUtil.getFormattedString(2132019733, privacyFullText, termsFullText);

        // indexOf returns -1 when the formatted sentence lacks a label; that link is then left
        // out, so no span is set over an invalid range.
        int termsTextIndex = fullText.indexOf(termsFullText);
        int privacyTextIndex = fullText.indexOf(privacyFullText);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fullText);
        if (termsTextIndex != -1) {
            spannableStringBuilder.setSpan(new TermsServiceClickSpan(), termsTextIndex, termsTextIndex + termsFullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (privacyTextIndex != -1) {
            spannableStringBuilder.setSpan(new PrivacyPolicyClickSpan(), privacyTextIndex, privacyTextIndex + privacyFullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //transparent highlight so a pressed link shows no background
        binding.guideText9.setHighlightColor(Color.TRANSPARENT);
        binding.guideText9.setText(spannableStringBuilder);
        // LinkMovementMethod passes taps on the text to the ClickableSpans; without it the links
        // would not react.
        binding.guideText9.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Must be called before the view is created, because onViewCreated reads these fields once.
     */
    public void setProducts(DailyCoinsProduct dailyCoinsProduct, StoreGemProduct storeGemProduct) {
        this.dailyCoinsProduct = dailyCoinsProduct;
        this.storeGemProduct = storeGemProduct;
    }

    /**
     * Public, so a caller can trigger the same selection as a tap on the header; taps that
     * DoubleClickUtil counts as double clicks are dropped.
     */
    public void notifyDailyCoinsClicked() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (listener != null && dailyCoinsProduct != null) {
            listener.onDailyCoinsSelected(dailyCoinsProduct);
        }
    }

    public void notifyStoreGemClicked() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (listener != null && storeGemProduct != null) {
            listener.onStoreGemSelected(storeGemProduct);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Receives the product set through setProducts; the notify methods check for null before
     * calling, which keeps the NonNull promise.
     */
    public interface Listener {
        void onDailyCoinsSelected(@NonNull DailyCoinsProduct dailyCoinsProduct);

        void onStoreGemSelected(@NonNull StoreGemProduct storeGemProduct);
    }
}
