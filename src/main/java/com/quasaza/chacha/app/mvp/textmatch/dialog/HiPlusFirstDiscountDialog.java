/*
 * Shows a first-purchase discount offer for a subscription product as a dialog. onViewCreated
 * records the display in per-user SharedPrefUtils entries. setupDescription then picks a message
 * from the user's recent free-use counters and resets them, and loadDiscountPrice fetches
 * subscription info to fill in the original and discounted prices. setupTermsText makes the terms
 * and privacy phrases tappable links to a web page, and the purchase button buys the fetched
 * product with purchaseInProgress as a gate, so one purchase runs at a time.
 */
package com.quasaza.chacha.app.mvp.textmatch.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.ktx.TextViewKtxKt;
import com.quasaza.chacha.app.modules.billing.PurchaseHelper;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.hiplus.HiPlusHelper;
import com.quasaza.chacha.app.mvp.hiplus.HiPlusSubsInfo;
import com.quasaza.chacha.app.mvp.webview.WebViewActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class HiPlusFirstDiscountDialog extends BaseDialog {
    /**
     * Set only by loadDiscountPrice from the first fetched product; while it is null, the purchase
     * button does nothing.
     */
    private PrimeProduct primeProduct;
    /**
     * True while the purchase button may start a purchase. It is set false when one starts, and
     * back to true on error, or on success if the dialog is still visible.
     */
    private boolean purchaseInProgress = true;
    /**
     * Read in onViewCreated and appended to each SharedPrefUtils key here, so the stored counters
     * are kept per user.
     */
    private long userId;

    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_hi_plus_content)
    TextView tvHiPlusContent;
    @BindView(R.id.tv_hi_plus_content1)
    TextView tvHiPlusContent1;
    @BindView(R.id.tv_des1)
    TextView tvDes1;
    @BindView(R.id.tv_des2)
    TextView tvDes2;

    /**
     * Opens WebViewActivity with the URL and title in the extras under LOAD_URL and TITLE_TEXT.
     * The intent is built with the application context but started from this dialog.
     */
    private void openWebPage(String url, String title) {
        Intent intent = new Intent(CCApplication.getInstance(), WebViewActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("LOAD_URL", url);
        mBundle.putString("TITLE_TEXT", title);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    /**
     * Takes the first fetched multi-product as the one to buy. If the info is null or has no
     * products, the views keep their layout text and primeProduct stays null.
     */
    private void loadDiscountPrice() {
        HiPlusHelper.getInstance().fetchVipSubsInfo(new BaseGetObjectCallback<HiPlusSubsInfo>() {
            @Override
            public void onFetched(HiPlusSubsInfo object) {
                // The result arrives asynchronously, and once the dialog is hidden or dismissed
                // its views must not be updated.
                if (!isVisible()) return;
                if (object != null && !ListUtil.isEmpty(object.getMultiProducts())) {
                    primeProduct = object.getMultiProducts().get(0);
                    String originPrice = primeProduct.getStorePrice();
                    String offerPrice = primeProduct.getSubscriptionDiscountPrice();
                    tvOriginalPrice.setText(originPrice);
                    tvPrice.setText(ResourceUtil.formatString(R.string.hi_plus_offer_description, offerPrice));
                    // Strikes through the original price so it reads as replaced by the offer
                    // price.
                    TextViewKtxKt.setStrikeThrough(tvOriginalPrice, true);
                    tvHiPlusContent1.setText(ResourceUtil.formatString(R.string.hi_plus_first_purchase_success_message, originPrice));
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Picks one of four message pairs in a fixed priority: the enter-likes flag first, then more
     * than one refresh, then more than three text matches, else a default. Each branch logs
     * HI_POPUP_SHOW with its reason code. Example: a refresh count of 2 and a text-match count of
     * 5 give reason 2, since the refresh check comes first.
     */
    private void setupDescription() {
        String textMatchFreeTimesKey = "TEXT_MATCH_TIMES_" + userId;
        String refreshFreeTimesKey = "REFRESH_TIMES_" + userId;
        String enterLikesFreeTimesKey = "ENTER_LIKES_" + userId;
        String recoverConvoFreeTimesKey = "RECOVER_CONVO_" + userId;
        int textMatchFreeTimes = SharedPrefUtils.getInstance().getInt(textMatchFreeTimesKey);
        int refreshFreeTimes = SharedPrefUtils.getInstance().getInt(refreshFreeTimesKey);
        if (SharedPrefUtils.getInstance().getBoolean(enterLikesFreeTimesKey)) {
            tvDes1.setText(ResourceUtil.getString(R.string.hi_plus_second_like_message));
            tvDes2.setText(ResourceUtil.getString(R.string.hi_plus_second_like_description));
            StatisticUtils.event("HI_POPUP_SHOW").addParam("reason", "3").send();
        } else if (refreshFreeTimes > 1) {
            StatisticUtils.event("HI_POPUP_SHOW").addParam("reason", "2").send();
            // The count shown comes from the fetched guide config, not from the stored counter.
            HiPlusHelper.getInstance().fetchVipSubsInfo(new BaseGetObjectCallback<HiPlusSubsInfo>() {
                @Override
                public void onFetched(HiPlusSubsInfo object) {
                    if (!isVisible()) return;
                    int refreshFreeTimes = object.getConfigs().getGuideConfig().getRefreshTime();
                    tvDes1.setText(ResourceUtil.formatString(R.string.hi_plus_discount_refresh_message, refreshFreeTimes));
                    tvDes2.setText(ResourceUtil.getString(R.string.hi_plus_discount_refresh_description));
                }

                @Override
                public void onError(String error) {

                }
            });
        } else if (textMatchFreeTimes > 3) {
            StatisticUtils.event("HI_POPUP_SHOW").addParam("reason", "1").send();
            HiPlusHelper.getInstance().fetchVipSubsInfo(new BaseGetObjectCallback<HiPlusSubsInfo>() {
                @Override
                public void onFetched(HiPlusSubsInfo object) {
                    if (!isVisible()) return;
                    int textMatchFreeTimes = object.getConfigs().getGuideConfig().getTextMatchTimes();
                    tvDes1.setText(ResourceUtil.formatString(R.string.hi_plus_discount_skip_message, textMatchFreeTimes));
                    tvDes2.setText(ResourceUtil.getString(R.string.hi_plus_discount_skip_description));
                }

                @Override
                public void onError(String s) {

                }
            });
        } else {
            StatisticUtils.event("HI_POPUP_SHOW").addParam("reason", "4").send();
            tvDes1.setText(ResourceUtil.getString(R.string.hi_plus_discount_continise_message));
            tvDes2.setText(ResourceUtil.getString(R.string.hi_plus_discount_continise_description));
        }
        // All four entries are reset after the choice, so usage is counted from zero again after
        // each display; the recover-convo flag is cleared though it is not read here.
        SharedPrefUtils.getInstance().putInt(textMatchFreeTimesKey, 0);
        SharedPrefUtils.getInstance().putInt(refreshFreeTimesKey, 0);
        SharedPrefUtils.getInstance().putBoolean(enterLikesFreeTimesKey, false);
        SharedPrefUtils.getInstance().putBoolean(recoverConvoFreeTimesKey, false);
    }

    /**
     * Builds the agreement sentence from three strings and puts a clickable span on the terms and
     * privacy phrases where they occur.
     */
    private void setupTermsText() {
        String agreePart1 = ResourceUtil.getString(R.string.i_have_agree_google);
        String term = ResourceUtil.getString(R.string.message_terms_of_service);
        String policy = ResourceUtil.getString(R.string.message_payment_privacy_policy);
        String agreementText = ResourceUtil.formatString(R.string.agreement_prefix, agreePart1, policy, term);
        // indexOf finds the first occurrence, and a phrase missing from the formatted text (-1)
        // gets no span rather than a bad range.
        int termIndex = agreementText.indexOf(term);
        int policyIndex = agreementText.indexOf(policy);
        SpannableStringBuilder spBuilder = new SpannableStringBuilder(agreementText);
        if (termIndex != -1) {
            spBuilder.setSpan(new TermsServiceClickSpan(), termIndex, termIndex + term.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (policyIndex != -1) {
            spBuilder.setSpan(new PrivacyPolicyClickSpan(), policyIndex, policyIndex + policy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A transparent highlight hides the press color on tap, and LinkMovementMethod is needed
        // for ClickableSpan taps to fire.
        tvHiPlusContent.setHighlightColor(Color.TRANSPARENT);
        tvHiPlusContent.setText(spBuilder);
        tvHiPlusContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick
    public void onCloseClick(View view) {
        dismiss();
    }

    @OnClick
    public void onGetHiPlusFirstDiscount(View view) {
        // Ignores the tap if DoubleClickUtil reports it as a double click.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (!purchaseInProgress) {
            return;
        }
        // With no product loaded yet, the tap does nothing and the gate stays open.
        if (primeProduct != null) {
            purchaseInProgress = false;
            PayInfo payInfo = new PayInfo(primeProduct, "hi_popup", 3);
            PurchaseHelper.getInstance().buyWithExtras(getActivity(), payInfo, 0, AppConstant.PayScene.hi_popup.name(), new ResultCallback() {
                @Override
                public void onError(String s) {
                    purchaseInProgress = true;
                }

                @Override
                public void onSuccess() {
                    // Returns if the host activity is destroyed, so dismiss is not called on it.
                    if (ActivityUtil.isDestroyed(getActivity())) return;
                    // If the dialog is no longer visible, purchaseInProgress stays false, and
                    // later taps on this instance are ignored.
                    if (isVisible()) {
                        dismiss();
                        purchaseInProgress = true;
                    }
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userId = CurrentUserHelper.getInstance().getUserId();
        // Stores the display time, increments the stored display count and marks the dialog as
        // shown, each keyed by user.
        SharedPrefUtils.getInstance().putLong("HI_PLUS_FIRST_DISCOUNT_SHOW_TIME_" + userId, TimeUtil.currentTimeMillis());
        int times = SharedPrefUtils.getInstance().getInt("HI_PLUS_FIRST_DISCOUNT_SHOW_TIMES_" + userId) + 1;
        SharedPrefUtils.getInstance().putInt("HI_PLUS_FIRST_DISCOUNT_SHOW_TIMES_" + userId, times);
        SharedPrefUtils.getInstance().putBoolean("HAS_SHOW_HI_PLUS_FIRST_DISCOUNT_" + userId, true);
        setCanceledOnTouchOutside(true);
        // Outside taps dismiss the dialog, and the background is not dimmed.
        setDimAmount(0f);
        // userId must be set before this call, because setupDescription builds its keys from it.
        setupDescription();
        loadDiscountPrice();
        setupTermsText();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_hi_plus_first_discount;
    }

    /**
     * Privacy-policy link: logs the page view, opens the policy page and draws blue, underlined
     * text.
     */
    private class PrivacyPolicyClickSpan extends ClickableSpan {
        @Override
        public void onClick(View view) {
            StatisticUtils.event("PRIVACY_AGREEMENT_PAGE_SHOW").addParam("action", "privacy_policy").send();
            // Clears any background the tap left on the TextView.
            view.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("https://app.example/privacy.html", ResourceUtil.getString(R.string.message_payment_privacy_policy));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtil.getColor(R.color.color_blue));
            ds.setUnderlineText(true);
        }
    }

    /**
     * Terms link: works like the privacy span, but sets only the blue color and leaves underlining
     * to ClickableSpan's default drawing.
     */
    private class TermsServiceClickSpan extends ClickableSpan {
        @Override
        public void onClick(View view) {
            StatisticUtils.event("PRIVACY_AGREEMENT_PAGE_SHOW").addParam("action", "terms_of_service").send();
            view.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("https://app.example/terms.html", ResourceUtil.getString(R.string.message_terms_of_service));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtil.getColor(R.color.color_blue));
        }
    }
}
