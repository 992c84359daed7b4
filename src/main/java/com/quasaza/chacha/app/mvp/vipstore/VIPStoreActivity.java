/*
 * Drives the membership store screen as the view half of a presenter pair. onCreate reads the
 * intent extras, builds a VIPStorePresenter and wires the buttons. The presenter then calls back
 * into showBanners, showVipInfo, showProgress and the result callbacks to fill the layout. Buy
 * taps go back to the presenter with the source type and any product selected in the grid, and the
 * payment base class sets the presenter's busy flag. A free-trial popup can take over the first
 * back press once showVipInfo has stored a product. Banner pages are tracked as statistics events
 * until every real page has been seen.
 */
package com.quasaza.chacha.app.mvp.vipstore;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.RegionVip;
import com.quasaza.chacha.app.data.VIPDescription;
import com.quasaza.chacha.app.data.product.FreePopProduct;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.event.SubscriptionChangedMessageEvent;
import com.quasaza.chacha.app.helper.InterstitialADHelper;
import com.quasaza.chacha.app.helper.VideoRegionVipHelper;
import com.quasaza.chacha.app.mvp.common.BasePaymentActivity;
import com.quasaza.chacha.app.mvp.store.ui.ColorShapeHintView;
import com.quasaza.chacha.app.mvp.webview.WebViewActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.business.ReddotUtils;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.databinding.ActVipStoreLayoutBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The vip purchase activity.
 * <p>
 * When opened with IS_DIALOG the content is placed at the bottom over a tinted background.
 */
@NBSInstrumented
public class VIPStoreActivity extends BasePaymentActivity implements VIPStoreContract.View {
    private static final Logger LOGGER = LoggerFactory.getLogger(VIPStoreActivity.class);

    /**
     * Intent extra key for the entry source. It chooses the default banner through
     * SOURCE_ALIAS_MAP, is sent to the presenter on buy, and the value regional turns on the
     * regional section.
     */
    public static final String SOURCE_TYPE = "SOURCE_TYPE";

    /**
     * Intent extra key for a banner key that takes precedence over the source alias when choosing
     * the first banner.
     */
    public static final String ANCHOR_KEY = "ANCHOR_KEY";

    /**
     * Intent extra key for the product id that showPrimeProducts preselects in the grid.
     */
    public static final String SELETCTION_ID_KEY = "SELETCTION_ID_KEY";

    /**
     * Intent extra boolean; when true, initHeaderStyle lays the content out as a bottom sheet over
     * a tinted background.
     */
    public static final String IS_DIALOG = "IS_DIALOG";

    /**
     * Maps an entry source to the banner key shown first; several sources can share one key, as
     * me_age and me_distance both map to no_age. A source that is not listed leaves the first
     * banner unset.
     */
    public static final Map<String, String> SOURCE_ALIAS_MAP = new HashMap<String, String>() {

        {
            put("gender", "discount");
            put("regional", "region");
            put("me_age", "no_age");
            put("me_distance", "no_age");
            put("rear_camera", "rear_camera");
            put("region_free", "region_free");
            put("region_discount", "region_discount");
            put("ad_banner", "no_ad");
        }
    };

    private ActVipStoreLayoutBinding binding;
    private VIPDesBannerAdapter bannerAdapter;
    private PrimeProductAdapter primeProductAdapter;
    private FreePopPage freePopPage;
    private PrimeGetCoins primeGetCoins;
    private VIPStoreContract.Presenter presenter;
    /**
     * Set in onSaveInstanceState and cleared in onResume; isInstanceStateSaved returns it so
     * callers can tell whether state has already been saved.
     */
    private boolean isInstanceSaved;
    private boolean isDialog;
    /**
     * Whether the page was opened from the regional entry.
     */
    private boolean isRegionVip;

    /**
     * Product for the free-trial popup. showVipInfo stores it only for a non-member whose product
     * list is fetched and who may take a free trial; a successful purchase clears it so back no
     * longer offers the popup.
     */
    private FreePopProduct freePopProduct;

    private String sourceType;
    private String selectionId;
    /**
     * Banner key to jump to on the first showBanners call; it is set to null there, so later calls
     * do not jump again.
     */
    private String desInitKey;
    /**
     * Index of the banner that was jumped to, or -1. While it is non-negative, the first page
     * change resets it and resumes autoplay.
     */
    private int selectedBannerIndex;

    /**
     * Guards VIP_STORE_BANNER_SUCCESS so the event fires only once per activity.
     */
    private boolean isBannerSuccessTracked = false;
    /**
     * Used only as a set through its keys; when its size reaches the adapter's real count, every
     * banner has been seen.
     */
    private Map<Integer, String> shownBannerPositions = new HashMap<>();

    /**
     * Open a page by url and title
     *
     * @param url      the page url
     * @param pageName the page title
     */
    private void openWebPage(String url, String pageName) {
        Intent intent = new Intent(CCApplication.getInstance(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        // The url and title travel as bundle extras under the keys LOAD_URL and TITLE_TEXT.
        bundle.putString("LOAD_URL", url);
        bundle.putString("TITLE_TEXT", pageName);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * An explicit anchor wins over the source alias, and if neither yields a value desInitKey
     * keeps its old value. Example: type me_distance with no anchor sets desInitKey to no_age.
     * Only the alias path reaches the log line.
     */
    private void initDesIndex(String type, String anchorKey) {
        if (!TextUtils.isEmpty(anchorKey)) {
            desInitKey = anchorKey;
            return;
        } else if (!TextUtils.isEmpty(type) && SOURCE_ALIAS_MAP.get(type) != null) {
            desInitKey = SOURCE_ALIAS_MAP.get(type);
        }
        LOGGER.debug("initDesIndex():mDesInitKey = {}", desInitKey);
    }

    /**
     * showVipInfo passes the reclaimed flag as hasSubs and the can-reclaim flag as isLoggedIn. So
     * the collect button is active only when coins can be reclaimed and have not been, and hasSubs
     * switches the tag and texts between renew and buy wording.
     */
    private void updateVipButtons(int gems, boolean hasSubs, boolean isLoggedIn, VIPSubsInfo subsInfo) {
        binding.collectCoinsButton.setText(ResourceUtil.getFormattedString(R.string.vip_buy_collect_coins, gems));
        SpannableUtil.applyGemIconsWithSize(binding.collectCoinsButton, R.drawable.icon_vip_coins, DensityUtil.dpToPx(20f), DensityUtil.dpToPx(20f));
        binding.collectCoinsButton.setEnabled(!hasSubs && isLoggedIn);
        binding.collectCoinsButton.setClickable(!hasSubs && isLoggedIn);

        binding.subscribedTag.setVisibility(hasSubs ? View.VISIBLE : View.GONE);
        if (hasSubs) {
            binding.planTitleText.setText(ResourceUtil.getString(R.string.vip_renew));
            binding.planDescText.setText(ResourceUtil.getString(R.string.vip_renew_with_gems));
        } else {
            binding.planTitleText.setText(ResourceUtil.getString(R.string.vip_buy_now));
            binding.planDescText.setText(ResourceUtil.getString(R.string.vip_buy_now_with_gems));
        }
        SpannableUtil.applyGemIcons(binding.planDescText, DensityUtil.dpToPx(20f), DensityUtil.dpToPx(20f));
    }

    public void dismissFreePop() {
        // The popup is inflated lazily, so it may not exist yet.
        if (freePopPage != null) {
            freePopPage.hide();
        }
    }

    @Override
    public void onPageClosed() {
        finish();
    }

    /**
     * Builds the terms line with two tappable links. Each phrase is located with indexOf in the
     * formatted text, so each span covers that phrase's first occurrence. If a translation lacks
     * either phrase, the text is shown plain with no links.
     */
    public void setExtraInfoContent(boolean showFreeTrialTerms, TextView textView) {
        String termsOfService = ResourceUtil.getString(R.string.vip_terms_of_service);
        String privacyPolicy = ResourceUtil.getString(R.string.vip_privacy_policy);
        String extraInfoWithTerms = ResourceUtil.getFormattedString(showFreeTrialTerms ? R.string.vip_subscription_terms : R.string.vip_subscription_terms_without_free_trial,
                termsOfService, privacyPolicy);

        int startIndexOfTermsOfService = extraInfoWithTerms.indexOf(termsOfService);
        int startIndexOfPrivacyPolicy = extraInfoWithTerms.indexOf(privacyPolicy);

        if (startIndexOfTermsOfService != -1 && startIndexOfPrivacyPolicy != -1) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(extraInfoWithTerms);
            stringBuilder.setSpan(new TermsServiceClickSpan(),
                    startIndexOfTermsOfService, startIndexOfTermsOfService + termsOfService.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new PrivacyPolicyClickSpan(),
                    startIndexOfPrivacyPolicy, startIndexOfPrivacyPolicy + privacyPolicy.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is needed for ClickableSpan taps to fire; the transparent
            // highlight hides the selection color on a tap.
            textView.setHighlightColor(Color.TRANSPARENT);
            textView.setText(stringBuilder);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            LOGGER.error("initExtraInfoContent(): fail");
            textView.setText(extraInfoWithTerms);
        }
    }

    /**
     * The free popup shows the same linked terms as the page, in its own content view.
     */
    public void setupPopupContent(boolean showFreeTrialTerms, View content) {
        // Content that is not a TextView is left unchanged.
        if (content instanceof TextView) {
            setExtraInfoContent(showFreeTrialTerms, (TextView) content);
        }
    }

    @Override
    public void showErrorToast() {
        showTopBarWithIcon(0, ResourceUtil.getString(R.string.vip_simple_error_tips));
    }

    public void onFreePopBuy() {
        // Popup purchases go out with the fixed source vip_popup and no grid product.
        presenter.onVipAction("vip_popup", null);
    }

    public void onPrimeProductBuy() {
        PrimeProduct type = null;
        // The grid selection is sent only while the grid is visible. In single-product mode the
        // product stays null and the presenter gets only the source type.
        if (binding.primeProductList.getVisibility() == View.VISIBLE && primeProductAdapter != null) {
            type = primeProductAdapter.getSelectedProduct();
        }
        presenter.onVipAction(sourceType, type);
    }

    public void openVideoRegionVip() {
        // Fast repeat taps are dropped, and redemption runs only when the page was opened from the
        // regional source.
        if (DoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        if (isRegionVip) {
            VideoRegionVipHelper.getInstance().redeemRegionVip(this);
        }
    }

    public void bindPresenter(VIPStoreContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isInstanceStateSaved() {
        return isInstanceSaved;
    }

    @Override
    public void finish() {
        // The exit animation applies to every finish, including back presses and onPageClosed.
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.p2_slide_out);
    }

    /**
     * Show VIP banners
     *
     * @param descriptions The info contains all vip description info.
     */
    @Override
    public void showBanners(final VIPDescription[] descriptions) {
        // Pager, adapter and hint view are set up once; later calls only replace the descriptions.
        if (bannerAdapter == null) {
            bannerAdapter = new VIPDesBannerAdapter(binding.bannerView);
            // The page margin, clipChildren false and the 34dp side margins let neighbouring pages
            // draw into the edges of the pager.
            binding.bannerView.getViewPager().setPageMargin(DensityUtil.dpToPx(10));
            binding.bannerView.getViewPager().setClipChildren(false);
            // side margins of the viewPager
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(binding.bannerView.getViewPager().getLayoutParams());
            layoutParams.setMargins(DensityUtil.dpToPx(34), 0, DensityUtil.dpToPx(34), DensityUtil.dpToPx(14));
            binding.bannerView.getViewPager().setLayoutParams(layoutParams);
            binding.bannerView.setAdapter(bannerAdapter);
            ColorShapeHintView hintView = new ColorShapeHintView(this, ResourceUtil.getColor(R.color.C6_6), ResourceUtil.getColor(R.color.C3_3));
            binding.bannerView.setHintView(hintView);
        }
        bannerAdapter.setDescriptions(descriptions);

        // With a pending key, find its banner. A match on region_free still selects it but leaves
        // autoplay running, while any other match pauses autoplay so the chosen banner stays in
        // view.
        if (descriptions != null && !TextUtils.isEmpty(desInitKey)) {
            boolean hasDucument = false;
            selectedBannerIndex = -1;
            for (int i = 0; i < descriptions.length; i++) {
                if (desInitKey.equals(descriptions[i].getKey())) {
                    hasDucument = true;
                    selectedBannerIndex = i;
                    if ("region_free".equals(desInitKey)) {
                        hasDucument = false;
                    }
                    break;
                }
            }
            // Cleared whether or not a match was found, so the jump is attempted only on the first
            // call.
            desInitKey = null;
            if (selectedBannerIndex >= 0) {
                if (hasDucument) {
                    binding.bannerView.pause();
                }
                int index = binding.bannerView.getViewPager().getCurrentItem();
                // The pager loops, so the current item is rounded down to the start of its cycle
                // and the index is added. Example: current item 502, 4 real banners and index 1
                // give 502 - 2 + 1 = 501.
                binding.bannerView.getViewPager().setCurrentItem(index - index % bannerAdapter.getRealCount() + selectedBannerIndex);

                // The event records the selected banner the page jumped to. The page listener is added
                // only after the jump, so the jump itself is not reported through trackBannerPage.
                int pos = selectedBannerIndex;
                if (pos >= 0 && pos < descriptions.length) {
                    StatisticUtils.create("VIP_STORE_BANNER")
                            .addParam("prime_text", descriptions[pos].getKey()).track();
                }

                // The first page change after the jump, whether from the user or from autoplay,
                // resets selectedBannerIndex and resumes autoplay if it was paused.
                binding.bannerView.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        trackBannerPage(position, descriptions);

                        if (selectedBannerIndex >= 0) {
                            selectedBannerIndex = -1;
                            if (!binding.bannerView.isPlaying()) {
                                binding.bannerView.resume();
                            }
                        }
                    }
                });
            }


        } else if (descriptions != null && descriptions.length > 0) {
            // Without a jump, the first banner counts as shown for the event, but it is not added
            // to shownBannerPositions.
            StatisticUtils.create("VIP_STORE_BANNER")
                    .addParam("prime_text", descriptions[0].getKey()).track();

            binding.bannerView.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    trackBannerPage(position, descriptions);
                }
            });
        }

    }

    /**
     * Maps the pager position to a real index with modulo, records it and logs a banner event.
     * Once every real index has been recorded, the success event fires a single time. Example:
     * with 3 banners, positions 300, 301 and 302 record 0, 1 and 2 and trigger success. The banner
     * tracked directly in showBanners must be selected again to count.
     */
    private void trackBannerPage(int position, VIPDescription[] descriptions) {
        int pos = position % bannerAdapter.getRealCount();
        shownBannerPositions.put(pos, "");
        if (pos >= 0 && pos < descriptions.length) {
            LOGGER.debug("prime : " + descriptions[pos].getKey());
            StatisticUtils.create("VIP_STORE_BANNER")
                    .addParam("prime_text", descriptions[pos].getKey()).track();

            if (shownBannerPositions.size() == bannerAdapter.getRealCount()
                    && !isBannerSuccessTracked) {
                StatisticUtils.create("VIP_STORE_BANNER_SUCCESS").track();
                isBannerSuccessTracked = true;
            }
        }
    }


    @Override
    public void showProgress(boolean show) {
        LOGGER.debug("showProgressOrNot():showOrNot = {}", show);
        if (show) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void showVipInfo(VIPSubsInfo subsInfo, @NonNull VIPStatusInfo statusInfo,
                            String localPrice, boolean productListFetchDone) {
        // All three panels are hidden first, then exactly one is shown: member status for a VIP,
        // otherwise the purchase panel once the list is fetched, or the loading panel before that.
        binding.purchaseLayout.setVisibility(View.GONE);
        binding.vipStatusLayout.setVisibility(View.GONE);
        binding.loadingLayout.setVisibility(View.GONE);
        if (statusInfo.isVip()) {
            binding.vipStatusLayout.setVisibility(View.VISIBLE);
            binding.titleView.setTitleText(ResourceUtil.getFormattedString(R.string.vip_buy_current_plan, ResourceUtil.getString(R.string.vip_free_trial)));
            updateVipButtons(statusInfo.getGemAmount(), statusInfo.isReclaimed(), statusInfo.isCanReclaimed(), subsInfo);
            binding.regionVipLayout.setVisibility(View.GONE);
            binding.regionVipButton.setVisibility(View.GONE);
        } else {
            binding.titleView.setTitleText(ResourceUtil.getString(R.string.vip_title_members_only));
            if (productListFetchDone) {
                binding.purchaseLayout.setVisibility(View.VISIBLE);
                // A null or empty multi-product list falls back to single price or free-trial
                // text; otherwise the grid is shown.
                if (subsInfo.getMultiProducts() == null || subsInfo.getMultiProducts().isEmpty()) {
                    // A free trial needs both getCanFreeTrial and isHasFreeTrial to be true.
                    showStatusText(subsInfo.getDisplayPrice(), subsInfo.getProductId(), subsInfo.getCanFreeTrial() && subsInfo.isHasFreeTrial());
                } else {
                    showPrimeProducts(subsInfo.getProductId(), subsInfo.getMultiProducts());
                }

                if (isRegionVip) {
                    binding.regionVipLayout.setVisibility(View.VISIBLE);
                    binding.regionVipButton.setVisibility(View.VISIBLE);
                } else {
                    binding.regionVipLayout.setVisibility(View.GONE);
                    binding.regionVipButton.setVisibility(View.GONE);
                }
            } else {
                binding.loadingLayout.setVisibility(View.VISIBLE);
            }
        }
        // The terms line is rebuilt on every call, even while loading or for a member.
        setExtraInfoContent(subsInfo.getCanFreeTrial() && subsInfo.isHasFreeTrial(), binding.extraInfoText);
        // The popup product is only ever stored here, never cleared, so a later call that fails
        // these checks keeps the earlier product.
        if (productListFetchDone && subsInfo.getCanFreeTrial() && subsInfo.isShowFreePop()
                && subsInfo.getFreePopProduct() != null && !statusInfo.isVip()) {
            freePopProduct = subsInfo.getFreePopProduct();
        }
    }

    /**
     * name goes either to the free-trial text or to the price text, never both, and the grid is
     * hidden.
     */
    private void showStatusText(String name, String productId, boolean freeTrial) {
        binding.primeProductList.setVisibility(View.GONE);
        binding.buyButton.setText(productId);
        if (freeTrial) {
            binding.freeTrialText.setText(name);
            binding.freeTrialText.setVisibility(View.VISIBLE);
            binding.priceText.setVisibility(View.GONE);
        } else {
            binding.priceText.setText(name);
            binding.priceText.setVisibility(View.VISIBLE);
            binding.freeTrialText.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter and its 3-column grid are created once and reused. Each call replaces the
     * products and reapplies the selection id from the intent.
     */
    private void showPrimeProducts(String subProductId, List<PrimeProduct> primeProducts) {
        binding.buyButton.setText(subProductId);
        binding.freeTrialText.setVisibility(View.GONE);
        binding.priceText.setVisibility(View.GONE);
        if (primeProductAdapter == null) {
            primeProductAdapter = new PrimeProductAdapter();
            binding.primeProductList.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
            binding.primeProductList.setAdapter(primeProductAdapter);
        }
        primeProductAdapter.setProducts(primeProducts);
        primeProductAdapter.selectById(selectionId);
        binding.primeProductList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVipStatusIdle(VIPStatusInfo statusInfo) {
    }

    @Override
    public void onVipStatusUpdated(VIPStatusInfo statusInfo) {
        // Clearing the product first stops onBackPressed from offering the popup after a purchase.
        freePopProduct = null;
        dismissFreePop();
        showTopBarView(0, ResourceUtil.getString(R.string.vip_purchase_success_tips), 5000);
    }

    @Override
    public void onCoinsResult(int coinCnt, boolean gotItOrNot) {
        // On success the coins overlay is shown; on failure a top bar with the coin icon and the
        // count appears with duration 3000.
        if (gotItOrNot) {
            showPrimeGetCoins(coinCnt);
        } else {
            showTopBarView(R.drawable.icon_coins_toast, ResourceUtil.getFormattedString(R.string.vip_buy_collect_coins_failed, coinCnt),
                    3000
            );
        }
    }

    public void showPrimeGetCoins(int coins) {
        // The stub is inflated only on the first call; later calls reuse the overlay with the
        // count it was built with.
        if (primeGetCoins == null) {
            primeGetCoins = new PrimeGetCoins(binding.getCoinsStub.inflate(), coins);
        }
        primeGetCoins.show();
    }

    public void showFreePop() {
        if (freePopPage == null) {
            // Built from the stub with the popup product stored at that moment.
            freePopPage = new FreePopPage(binding.freePopStub.inflate(), this, freePopProduct);
        }
        freePopPage.show();
    }

    @Override
    public void onBackPressed() {
        // The back press opens the popup instead of leaving only when the popup was never built, a
        // product is stored and the interval check with 12 passes for the saved show time. The
        // show time is then saved. Because freePopPage stays non-null afterwards, the popup is
        // offered at most once per activity instance.
        if (freePopPage == null &&
                freePopProduct != null &&
                TimeUtil.isIntervalPassed(
                        SharedPrefUtils.getInstance().getLong("LAST_FREE_VIP_POP_SHOW"),
                        12L)) {
            showFreePop();
            SharedPrefUtils.getInstance().putLong(
                    "LAST_FREE_VIP_POP_SHOW",
                    System.currentTimeMillis()
            );
            return;
        }
        // Leaving while the popup is visible logs a close result to both analytics sinks before
        // the normal back handling.
        if (freePopPage != null && freePopPage.isShowing()) {
            AnalyticsUtil.getInstance().logEventWithParam("VIP_STORE_POPUP",
                    "result", "close");
            DwhAnalyticUtil.getInstance().logEventWith1Param("VIP_STORE_POPUP",
                    "result", "close");
        }
        super.onBackPressed();
    }

    @Override
    protected void onPurchaseAvailable() {
        // The null check covers calls that arrive before onCreate binds the presenter;
        // availability is passed on as busy true.
        if (null == presenter) {
            return;
        }
        presenter.setPaymentBusy(true);
    }

    @Override
    protected void onPurchaseUnavailable() {
        // Same guard; unavailability is passed on as busy false.
        if (null == presenter) {
            return;
        }
        presenter.setPaymentBusy(false);
    }

    private void initHeaderStyle() {
        // Dialog mode tints the background and edits the content's layout params in place, pushing
        // it down by 150dp and aligning it to the bottom. Otherwise the title bar gets the VIP
        // icon on its right.
        if (isDialog) {
            binding.backgroundView.setBackgroundColor(ResourceUtil.getColor(R.color.C3_2));
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.contentLayout.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dpToPx(150);
            layoutParams.gravity = Gravity.BOTTOM;
            binding.contentLayout.setBackgroundColor(ResourceUtil.getColor(R.color.C9_1));
        } else {
            binding.titleView.configureRightButton("", ResourceUtil.getDrawable(R.drawable.icon_vip), false);
        }
    }

    private void onPrimeBuyClick(View view) {
        // Each click handler wraps its action between the instrumentation enter and exit calls.
        NBSActionInstrumentation.onClickEventEnter(view);
        onPrimeProductBuy();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onBackClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onRestoreClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Bound in onCreate to the collect coins button.
        presenter.restorePurchase();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onVideoRegionClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        openVideoRegionVip();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The presenter is created and its onCreate runs before the intent extras are read, so at that
     * point sourceType, selectionId and isRegionVip are still unset. The banner key is derived
     * only on a fresh start; after recreation desInitKey stays null and no banner jump happens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActVipStoreLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindPresenter(new VIPStorePresenter(this));
        presenter.onCreate();

        if (savedInstanceState == null) {
            initDesIndex(getIntent().getStringExtra(SOURCE_TYPE), getIntent().getStringExtra(ANCHOR_KEY));
        }
        sourceType = getIntent().getStringExtra(SOURCE_TYPE);
        selectionId = getIntent().getStringExtra(SELETCTION_ID_KEY);
        isDialog = getIntent().getBooleanExtra(IS_DIALOG, false);
        initHeaderStyle();
        if (!TextUtils.isEmpty(sourceType)) {
            LOGGER.debug("enter vip source:{}", sourceType);
            // isRegionVip is set only when a source is present, so it stays false otherwise.
            isRegionVip = "regional".equals(sourceType);
            AnalyticsUtil.getInstance().logEventWithParam("VIP_STORE_ENTER",
                    "source", sourceType);
            DwhAnalyticUtil.getInstance().logEventWith1Param("VIP_STORE_ENTER",
                    "source", sourceType);
        }

        String regionVipTitle = "";
        if (isRegionVip) {
            regionVipTitle = ResourceUtil.getString(R.string.regional_vip_range);
            // Fetches the gem count asynchronously; the callback checks that the activity is still
            // usable before touching views.
            VideoRegionVipHelper.getInstance().getRegionVip(new BaseGetObjectCallback.SimpleCallback<RegionVip>() {
                @Override
                public void onFetched(RegionVip regionVip) {
                    if (ActivityUtil.isActivityUnavailable(VIPStoreActivity.this)) {
                        return;
                    }
                    binding.gemsLeftText.setText(ResourceUtil.getFormattedString(R.string.get_gems_left, regionVip.getGems()));
                }
            });
        }

        // For non-regional entry the title is set to empty text.
        binding.regionVipTitleText.setText(regionVipTitle);
        binding.titleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener.SimpleListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }
        });
        InterstitialADHelper.getInstance().queryCommonAd("vip_page");

        // The background view acts as an outside tap that goes through the same back handling as
        // the close and title buttons.
        binding.buyButton.setOnClickListener(this::onPrimeBuyClick);
        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.backgroundView.setOnClickListener(this::onBackClick);
        binding.collectCoinsButton.setOnClickListener(this::onRestoreClick);
        binding.regionVipButton.setOnClickListener(this::onVideoRegionClick);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        // Cleared before super.onResume so isInstanceStateSaved reports false once the page is
        // active again.
        isInstanceSaved = false;
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Set before super so the flag is already true while the base class saves state.
        isInstanceSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // Each start saves the red-dot version for the VIP entry and then starts the presenter;
        // onStop stops it in turn.
        ReddotUtils.saveReddotVersion(ReddotUtils.ReddotType.vip_entre);
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        presenter.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPStatusRefresh(SubscriptionChangedMessageEvent event) {
        presenter.refresh();
    }

    @NBSInstrumented
    private class TermsServiceClickSpan extends ClickableSpan {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            v.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("https://vipstore.example/terms.html", ResourceUtil.getString(R.string.vip_terms_of_service));
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtil.getColor(R.color.C6_1));
        }
    }

    @NBSInstrumented
    private class PrivacyPolicyClickSpan extends ClickableSpan {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            v.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("https://vipstore.example/privacy.html", ResourceUtil.getString(R.string.vip_privacy_policy));
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtil.getColor(R.color.C6_1));
            ds.setUnderlineText(true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
