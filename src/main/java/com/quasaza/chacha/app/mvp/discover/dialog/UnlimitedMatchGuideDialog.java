/*
 * Shows the unlimited-match offer. On view creation it pauses the presenter, sizes the banner, and
 * sets visibility from UnlimitedMatchHelper's subscription state. It also requests two product
 * lists asynchronously and registers for countdown and active-state updates. Card products fill a
 * list whose selection goes to Listener.onCardSelected; the first subscription product fills the
 * price texts and is what purchase sends through onPurchase. The close image and back press report
 * onClose, unregister from the helper and dismiss. onDestroyView unregisters again and resumes the
 * presenter.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.UnlimitedMatchProduct;
import com.quasaza.chacha.app.data.UnlimitedMatchSubProduct;
import com.quasaza.chacha.app.helper.UnlimitedMatchHelper;
import com.quasaza.chacha.app.modules.billing.AllProductsHelper;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.adapter.UnlimitedCardAdapter;
import com.quasaza.chacha.app.mvp.webview.WebViewActivity;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogUnlimitedMatchGuideBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class UnlimitedMatchGuideDialog extends BaseDialog {
    private DialogUnlimitedMatchGuideBinding binding;
    private Listener listener;
    private DiscoverContract.Presenter presenter;
    private UnlimitedCardAdapter cardAdapter;
    private List<UnlimitedMatchProduct> products;
    /**
     * Chooses both the banner image and the enter source used in purchase, so it must be set
     * before products arrive.
     */
    private boolean fromPopup;
    /**
     * Stored even when null or empty; purchase uses only the first element and does nothing until
     * the list is non-empty.
     */
    private List<UnlimitedMatchSubProduct> subProducts;

    /**
     * Registered with the helper singleton in onViewCreated and unregistered in onBackPressed and onDestroyView.
     */
    private UnlimitedMatchHelper.Listener helperListener = new UnlimitedMatchHelper.Listener() {
        @Override
        public void onCountdownText(String text) {
            // binding is null until onViewCreated binds the view, and helper callbacks may arrive
            // before that.
            if (binding == null) return;
            // The first countdown text reveals the countdown row.
            if (binding.linearLayout.getVisibility() != View.VISIBLE) {
                binding.linearLayout.setVisibility(View.VISIBLE);
            }
            binding.textThree.setText(text);
        }

        @Override
        public void onActiveChanged(boolean active) {
            if (binding == null) return;
            // Any active-state change recomputes all section visibility.
            updateViewVisibility();
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_unlimited_match_guide;
    }

    @Override
    protected void onBackPressed() {
        // Order: track the close, notify the listener, stop helper updates, then dismiss. The
        // close image uses this same path.
        StatisticUtils.create("UNLIMITED_CARD_CLICK")
                .addParam("click", "close")
                .track();
        if (listener != null) {
            listener.onClose();
        }
        UnlimitedMatchHelper.getInstance().removeListener(helperListener);
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // Removing the listener here also covers dismissals that did not go through onBackPressed.
        UnlimitedMatchHelper.getInstance().removeListener(helperListener);
        if (presenter != null) {
            presenter.resume();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogUnlimitedMatchGuideBinding.bind(view);
        // A dim amount of zero leaves the screen behind the dialog undarkened.
        setDimAmount(0.0F);
        setBackPressable(true);
        if (presenter != null) {
            presenter.pause();
        }
        // The width is the screen width minus one dimension and minus two v_3_dp_448 margins.
        int width = WindowUtil.getScreenWidth() - DensityUtil.dimenToPx(2131165373) - DensityUtil.dimenToPx(R.dimen.v_3_dp_448) * 2;
        // The 303:150 banner ratio uses integer division, so 606 px gives 300 and 607 px gives 300
        // as well.
        int height = width * 150 / 303;
        MarginUtil.setLayoutSize(binding.imageViewThree, width, height);
        // Visibility is set from subscription state before either product list arrives.
        updateViewVisibility();
        AllProductsHelper.getInstance().getUnlimitedMatchProducts(new BaseGetObjectCallback<List<UnlimitedMatchProduct>>() {
            @Override
            public void onFetched(List<UnlimitedMatchProduct> products) {
                showProducts(products);
            }

            @Override
            public void onError(String message) {
                // Errors pass null, so the banner image is still set and the card list stays
                // empty.
                showProducts(null);
            }
        });
        AllProductsHelper.getInstance().getUnlimitedSubProducts(new BaseGetObjectCallback<List<UnlimitedMatchSubProduct>>() {
            @Override
            public void onFetched(List<UnlimitedMatchSubProduct> data) {
                showSubProducts(data);
            }

            @Override
            public void onError(String message) {
                showSubProducts(null);
            }
        });
        UnlimitedMatchHelper.getInstance().addListener(helperListener);
        binding.imageViewOne.setOnClickListener(this::onBackClicked);
        binding.contentLayout.setOnClickListener(this::onSubscribeClicked);
    }

    private void onBackClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSubscribeClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        purchase();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void showProducts(List<UnlimitedMatchProduct> products) {
        if (binding == null)
            return;
        // The banner is chosen before the emptiness check, so it appears even when loading fails.
        binding.imageViewThree.setImageResource(fromPopup ? R.drawable.bkg_match_recommend2 : R.drawable.bkg_match_recommend);
        // An empty or failed list leaves the cards with no adapter and keeps the stored products
        // unchanged.
        if (ListUtil.isEmpty(products)) return;
        this.products = products;
        cardAdapter = new UnlimitedCardAdapter(products, new UnlimitedCardAdapter.UnlimitedCardListener() {
            @Override
            public void onPayInfoReceived(PayInfo payInfo) {
                if (listener != null) {
                    listener.onCardSelected(payInfo);
                }
            }
        });
        // Every card's pay info is forwarded only while a listener is set.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(cardAdapter);
    }

    private void showSubProducts(List<UnlimitedMatchSubProduct> data) {
        // The data is stored before any early return, so purchase can use it even when the view is
        // unbound or the user is already subscribed.
        this.subProducts = data;
        boolean active = UnlimitedMatchHelper.getInstance().isSubscribed();
        if (ListUtil.isEmpty(data)) {
            return;
        }
        if (binding == null) {
            return;
        }
        // When already subscribed, the price texts are left untouched.
        if (active) {
            return;
        }
        UnlimitedMatchSubProduct product = data.get(0);
        // A discount is shown only when both the discount label and the discounted price are
        // non-empty.
        boolean hasDiscount = !TextUtils.isEmpty(product.getDiscount()) && !TextUtils.isEmpty(product.getSubscriptionDiscountPrice());
        binding.textSeven.setText(product.getStorePrice() + "/" + product.getCycleText());
        // Example: a store price "4.99" with cycle "week" shows "4.99/week" struck through, and
        // textFour shows the discounted price over the same cycle.
        binding.textSeven.setPaintFlags(binding.textSeven.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.textSix.setText(product.getDiscount());
        binding.textEight.setText(ResourceUtil.getFormattedString(R.string.payment_sub_per_week, product.getStorePrice()));
        // A later updateViewVisibility in production builds makes textEight visible again, even if
        // this branch hid it.
        if (hasDiscount) {
            binding.textSeven.setVisibility(View.VISIBLE);
            binding.textEight.setVisibility(View.VISIBLE);
            binding.textSix.setVisibility(View.VISIBLE);
            binding.textFour.setText(product.getSubscriptionDiscountPrice() + "/" + product.getCycleText());
        } else {
            binding.textSeven.setVisibility(View.GONE);
            binding.textEight.setVisibility(View.GONE);
            binding.textSix.setVisibility(View.GONE);
            binding.textFour.setText(product.getStorePrice() + "/" + product.getCycleText());
        }
    }

    private void setupTermsText() {

        String termsOfService = ResourceUtil.getString(R.string.android_register_policy_terms_of_service);
        String privacyPolicy = ResourceUtil.getString(R.string.android_register_policy_privacy_policy);
        String agreementText = ResourceUtil.getString(R.string.android_register_by_signing_in_agree);
        // Each link phrase is found with indexOf, so only its first occurrence is linked. A
        // translation that lacks a phrase leaves that part as plain text.
        String resultText = ResourceUtil.getFormattedString(R.string.android_register_by_signing_in_agree_format, agreementText, privacyPolicy, termsOfService);
        int termsPos = resultText.indexOf(termsOfService);
        int privacyPolicyPos = resultText.indexOf(privacyPolicy);

        SpannableStringBuilder agreementTextBuilder = new SpannableStringBuilder(resultText);
        if (termsPos != -1) {
            agreementTextBuilder.setSpan(new TermsServiceClickSpan(), termsPos, termsPos + termsOfService.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (privacyPolicyPos != -1) {
            agreementTextBuilder.setSpan(new PrivacyPolicyClickSpan(), privacyPolicyPos, privacyPolicyPos + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // LinkMovementMethod lets the clickable spans receive taps. The transparent highlight
        // removes the coloured flash on a tap.
        binding.textFive.setHighlightColor(Color.TRANSPARENT);
        binding.textFive.setText(agreementTextBuilder);
        binding.textFive.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @NBSInstrumented
    private class PrivacyPolicyClickSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget);
            // Records which link was opened, then opens the page titled with the same phrase shown
            // in the text.
            StatisticUtils.create("PRIVACY_AGREEMENT_PAGE_SHOW")
                    .addParam("action", "privacy_policy").track();
            widget.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("https://service.example/privacy.html", ResourceUtil.getString(R.string.android_register_policy_privacy_policy));
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the link colour and underline, and this method then replaces the
            // colour.
            super.updateDrawState(ds);
            ds.setColor(ResourceUtil.getColor(R.color.color_0b86fd));
            ds.setUnderlineText(true);
        }
    }

    @NBSInstrumented
    private class TermsServiceClickSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget);
            // Records the terms link, then opens the page titled with the terms phrase.
            StatisticUtils.create("PRIVACY_AGREEMENT_PAGE_SHOW")
                    .addParam("action", "terms_of_service").track();
            widget.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("https://service.example/terms.html", ResourceUtil.getString(R.string.android_register_policy_terms_of_service));
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The underline still comes from super; only the colour is replaced.
            super.updateDrawState(ds);
            ds.setColor(ResourceUtil.getColor(R.color.color_0b86fd));
        }
    };

    private void updateViewVisibility() {
        // active holds isSubscribed() and isSubscribed holds isActive(). Callers check binding for
        // null, but this method does not.
        boolean active = UnlimitedMatchHelper.getInstance().isSubscribed();
        boolean isSubscribed = UnlimitedMatchHelper.getInstance().isActive();
        // Non-production builds show only the cards and hide the subscribe block, the weekly-price
        // text and the terms.
        if (!DeviceUtil.isProductionBuild()) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
            binding.textEight.setVisibility(View.GONE);
            binding.textFive.setVisibility(View.GONE);
        } else {
            binding.textEight.setVisibility(View.VISIBLE);
            binding.textFive.setVisibility(View.VISIBLE);
            if (isSubscribed) {
                // When isActive is true, the cards hide only if isSubscribed is also true, and the
                // subscribe block always hides.
                binding.recyclerView.setVisibility(active ? View.GONE : View.VISIBLE);
                binding.contentLayout.setVisibility(View.GONE);
            } else {
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.scrollView.setVisibility(View.VISIBLE);

                // The terms text is rebuilt on every pass that shows the subscribe block.
                setupTermsText();
            }
        }
    }

    private void openWebPage(String url, String titleText) {
        Intent intent = new Intent(CCApplication.getInstance(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        // The URL and title are passed as extras under LOAD_URL and TITLE_TEXT.
        bundle.putString("LOAD_URL", url);
        bundle.putString("TITLE_TEXT", titleText);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void purchase() {
        // Any rapid repeat tap, a missing listener, or no subscription product ends the purchase
        // silently before tracking.
        if (DoubleClickUtil.isDoubleClick()) return;
        if (listener == null) return;
        if (ListUtil.isEmpty(subProducts)) return;

        StatisticUtils.create("UNLIMITED_CARD_CLICK")
                .addParam("click", "week")
                .track();
        AppConstant.EnterSource enterSource = fromPopup ? AppConstant.EnterSource.unlimited_card_guide_popup : AppConstant.EnterSource.unlimited_intro_exp;
        // Pays for the first subscription product, tagged with the enter source chosen by
        // fromPopup.
        PayInfo payInfo = new PayInfo(subProducts.get(0), EventParamUtil.getEnterSourceTag(enterSource),
                2);
        listener.onPurchase(payInfo);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setFromPopup(boolean fromPopup) {
        this.fromPopup = fromPopup;
    }

    /**
     * Both pause and resume are skipped when no presenter is set before the view is created.
     */
    public void setPresenter(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * onClose fires only on back press or on the close image, not on other dismissals.
     */
    public interface Listener {
        void onCardSelected(PayInfo payInfo);

        void onPurchase(PayInfo payInfo);

        void onClose();
    }
}
