/*
 * A full-screen free-trial offer dialog that lets the user start a subscription trial. When its
 * view is created, it sizes and places the animation and title from the screen height. It then
 * fills the price texts from an asynchronous subscription-info request and builds the agreement
 * text with two tappable links. Those links open a web page. Tapping the trial button fetches the
 * VCP configs and starts a purchase of the configured free-trial product. A successful purchase
 * resets a stored timestamp, tells the presenter if one is set, shows a toast and dismisses the
 * dialog. Analytics events are sent when the offer is shown, when the trial is requested, when the
 * dialog is cancelled and when either link is tapped.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.app.hubert.guide.util.ScreenUtils;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.modules.billing.PurchaseHelper;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.vcpstore.VCPHelper;
import com.quasaza.chacha.app.mvp.vcpstore.VCPSubsInfo;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;
import com.quasaza.chacha.app.mvp.webview.WebViewActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.view.DefaultShineBtnTextView;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

import java.util.Currency;

public class VCPFreeTrialDialog extends BaseDialog{

    /**
     * The view fields are assigned by VCPFreeTrialDialog_ViewBinding from these same ids, so they
     * stay package-visible and must keep matching the layout.
     */
    @BindView(2131363747)
    TextView tvFreeTrailContent;

    @BindView(2131362867)
    LottieAnimationView mLottieFreeTrail;

    @BindView(2131363769)
    DefaultShineBtnTextView mTvGetFreeTrail;

    @BindView(2131363913)
    TextView mTvOriginalPrice;

    @BindView(2131363579)
    TextView mTvContent;

    @BindView(2131364114)
    TextView mTvTitle;

    @BindView(2131363748)
    TextView tvFreeTrailContent1;

    /**
     * Checked for null before use, so when no presenter is set a successful purchase skips both
     * the preference reset and the presenter callback.
     */
    private DiscoverContract.Presenter presenter;

    /**
     * Builds the intent with the application context and passes the url and title as the extras
     * "LOAD_URL" and "TITLE_TEXT". It starts the intent through the dialog's own startActivity.
     */
    private void openWebPage(String url, String title) {
        Intent intent = new Intent(CCApplication.getInstance(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LOAD_URL", url);
        bundle.putString("TITLE_TEXT", title);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Link span for the terms label; updateDrawState keeps the default span styling from super and
     * replaces only the text color.
     */
    private class TermsServiceClickSpan extends ClickableSpan{

        @Override
        public void onClick(@NonNull View widget) {
            StatisticUtils.event("PRIVACY_AGREEMENT_PAGE_SHOW").put("action", "terms_of_service").send();
            // The tapped TextView's background is cleared before the web page opens, which matches
            // the transparent highlight set in setupAgreementText.
            widget.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("https://app.example/terms.html", ResourceUtil.getString(2131952895));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtil.getColor(2131099748));
        }
    }

    /**
     * Link span for the privacy label; it draws with the same color as the terms span and
     * underlines the text explicitly.
     */
    private class PrivacyPolicyClickSpan extends ClickableSpan{

        @Override
        public void onClick(@NonNull View widget) {
            StatisticUtils.event("PRIVACY_AGREEMENT_PAGE_SHOW").put("action", "privacy_policy").send();
            widget.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("https://app.example/privacy.html", ResourceUtil.getString(2131952417));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtil.getColor(2131099748));
            ds.setUnderlineText(true);
        }
    }

    /**
     * Asynchronous: the callback may run after the dialog has closed, so it returns early unless
     * the dialog is still visible. Only the first product is used. If the result or its product
     * list is null, or the request fails, the price texts keep whatever the layout shows.
     */
    private void loadPrices() {
        VCPHelper.getInstance().getSubsInfo(new BaseGetObjectCallback<VCPSubsInfo>() {
            @Override
            public void onFetched(VCPSubsInfo object) {
                if(!isVisible()){
                    return;
                }
                if(object != null && object.getProducts() != null){
                    // If the list is empty, or the first product or its store details are missing,
                    // all three texts show "--" in place of a price.
                    if(object.getProducts().size() > 0 && object.getProducts().get(0) != null && object.getProducts().get(0).getSkuDetails() != null){
                        String formattedPrice = object.getProducts().get(0).getStorePrice();
                        String currency = object.getProducts().get(0).getSkuDetails().getPriceCurrencyCode();
                        mTvOriginalPrice.setText(ResourceUtil.getFormattedString(2131951916, formattedPrice));
                        // The trial button shows a zero price in the product's currency. For
                        // example, a currency code of USD gives that currency's symbol followed by
                        // "0.00", such as "$0.00". Currency.getInstance needs a valid ISO 4217
                        // code, and the symbol it returns depends on the default locale.
                        mTvGetFreeTrail.setText(ResourceUtil.getFormattedString(2131953034, Currency.getInstance(currency).getSymbol() + "0.00"));
                        tvFreeTrailContent1.setText(ResourceUtil.getFormattedString(2131953037, formattedPrice));
                    }else{
                        mTvOriginalPrice.setText(ResourceUtil.getFormattedString(2131951916, "--"));
                        mTvGetFreeTrail.setText(ResourceUtil.getFormattedString(2131953034, "--"));
                        tvFreeTrailContent1.setText(ResourceUtil.getFormattedString(2131953037, "--"));
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });
        // Set right away, without waiting for the callback, with the fixed number 3 as the format
        // argument. The show event is sent each time this method runs.
        mTvContent.setText(ResourceUtil.getFormattedString(2131953036, 3));
        StatisticUtils.event("POPUP_VCP_SEND").put("source", "a").send();
    }

    /**
     * Each span covers exactly one label. If the formatted agreement says "... Privacy Policy and
     * Terms of Service" and the terms label starts at index p, its span covers p up to p plus the
     * label length. indexOf finds only the first match, so a label that also occurs inside the
     * leading content text gets its span there. A label missing from a translation returns -1, and
     * its span is skipped.
     */
    private void setupAgreementText() {
        String content = ResourceUtil.getString(2131952059);
        String keyTermService = ResourceUtil.getString(2131952895);
        String keyPrivacyPolicy = ResourceUtil.getString(2131952417);
        String agreement = ResourceUtil.getFormattedString(2131953053, content, keyPrivacyPolicy, keyTermService);
        int startTermService = agreement.indexOf(keyTermService);
        int startPrivacyPolicy = agreement.indexOf(keyPrivacyPolicy);
        SpannableStringBuilder builder = new SpannableStringBuilder(agreement);

        if (startTermService != -1) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of the link.
            builder.setSpan(new TermsServiceClickSpan(), startTermService, startTermService + keyTermService.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (startPrivacyPolicy != -1) {
            builder.setSpan(new PrivacyPolicyClickSpan(), startPrivacyPolicy, startPrivacyPolicy + keyPrivacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // ClickableSpan taps only reach onClick when LinkMovementMethod is the movement method.
        // The transparent highlight hides the press color over the link.
        tvFreeTrailContent.setHighlightColor(Color.TRANSPARENT);
        tvFreeTrailContent.setText(builder);
        tvFreeTrailContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected int getLayoutId() {
        return 2131558601;
    }

    @OnClick
    public void onCloseClick(View view) {
        StatisticUtils.event("POPUP_VCP_CANCEL").send();
        dismiss();
    }

    /**
     * DoubleClickUtil adds a second guard on top of the binding's debouncing listener. The button
     * stops shining before the request and is not restarted here. If the configs request fails or
     * has no free-trial config, nothing further happens.
     */
    @OnClick
    public void onGetFreeTrailClick(View view){
        if(DoubleClickUtil.isDoubleClick()){
            return;
        }
        StatisticUtils.event("POPUP_VCP_OPEN").put("source", "groupa").send();
        mTvGetFreeTrail.setShining(false);
        VCPHelper.getInstance().getConfigs(new BaseGetObjectCallback<VCPConfigs>() {
            @Override
            public void onFetched(VCPConfigs object) {
                if(object != null && object.getFreeTrialConfig() != null){
                    // The trial is bought as a PrimeProduct with price "0.0", the source tag
                    // "vcppopup", 0L and the freetrial pay scene name.
                    PrimeProduct product = new PrimeProduct(object.getFreeTrialConfig().getProductId(), "0.0");
                    PayInfo payInfo = new PayInfo(product, "vcppopup");
                    PurchaseHelper.getInstance().purchase(getActivity(), payInfo, 0L, AppConstant.PayScene.freetrial.name(), new ResultCallback(){

                        @Override
                        public void onError(String msg) {
                            // Purchase callbacks can arrive after the activity was destroyed or
                            // the dialog was closed, so the UI is touched only while both are
                            // still alive. The toast appears only when the host is a
                            // BaseTwoPInviteActivity.
                            if(!ActivityUtil.isDestroyed(getActivity()) && isVisible()){
                                if(getActivity() instanceof BaseTwoPInviteActivity){
                                    ((BaseTwoPInviteActivity)getActivity()).showToast(2131231597, ResourceUtil.getString(2131952609));
                                }
                            }
                        }

                        @Override
                        public void onSuccess() {
                            if(!ActivityUtil.isDestroyed(getActivity()) && isVisible()){
                                if(presenter != null){
                                    // Resets the stored show time to 0 before notifying the
                                    // presenter.
                                    SharedPrefUtils.getInstance().putLong("LAST_SHOW_FREE_TRAIL_DIALOG", 0L);
                                    presenter.onFreeTrialSuccess();
                                }

                                if(getActivity() instanceof BaseTwoPInviteActivity){
                                    ((BaseTwoPInviteActivity)getActivity()).showToast(0, ResourceUtil.getString(2131953091));
                                    // Dismissal sits inside the host check, so with any other host
                                    // activity the dialog stays open after success.
                                    dismiss();
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Setup order: window behavior first, then layout sizes, then loadPrices and
     * setupAgreementText, both of which write into the bound views.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCanceledOnTouchOutside(true);
        setDimAmount(0.0F);
        mTvGetFreeTrail.setShining(true);
        // The animation height and the title's top margin both come from ScreenUtils.getScreenHeight.
        mLottieFreeTrail.getLayoutParams().height = ScreenUtils.getScreenHeight(requireContext());
        // The title sits at two thirds of the animation's height
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvTitle.getLayoutParams();
        // The 25dp side margins are converted to pixels. For a 1920 px tall screen the top margin
        // is 1920*2/3 = 1280 px. Integer division truncates, so 2000 px gives 1333.
        layoutParams.setMargins(DensityUtil.dip2px(25.0F), ScreenUtils.getScreenHeight(requireContext()) * 2 / 3, DensityUtil.dip2px(25.0F), 0);
        loadPrices();
        setupAgreementText();
    }
}
