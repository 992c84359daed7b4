/*
 * Shows the subscription store screen, either as a full page or as a bottom-anchored dialog,
 * driven by a presenter that calls back into the view methods. The intent's source type and anchor
 * key choose which banner page opens first. showDescriptions fills a looping banner and sends
 * analytics for each page seen. showSubsInfo switches between the subscriber panel, a purchase
 * panel priced from the first product, and an unavailable panel. Confirm hands the chosen product
 * to the presenter, and onStart, onStop and subscription events are forwarded to it.
 */
package com.quasaza.chacha.app.mvp.hiplus;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.VCPDescription;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.event.SubscriptionChangedMessageEvent;
import com.quasaza.chacha.app.exts.TextViewKtxKt;
import com.quasaza.chacha.app.mvp.common.BasePaymentActivity;
import com.quasaza.chacha.app.mvp.store.ui.ColorShapeHintView;
import com.quasaza.chacha.app.mvp.webview.WebViewActivity;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.business.ReddotUtils;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.jude.rollviewpager.RollPagerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HiPlusStoreActivity extends BasePaymentActivity implements HiPlusStoreContract.View {
    private static final Logger LOGGER = LoggerFactory.getLogger(HiPlusStoreActivity.class);
    /**
     * Maps an entry source type to the description key of the banner page shown first when no
     * explicit anchor key is passed. Several sources share a key; for example, hi_icon,
     * hi_regional and hi_age all open on selective_match.
     */
    public static final java.util.Map<String, String> DES_KEY_MAP = new HashMap<String, String>() {{
            put("hi_id","hi_plus_badge");
            put("hi_icon","selective_match");
            put("hi_refresh","refresh_list_times");
            put("hi_regional","selective_match");
            put("hi_me","who_like_me");
            put("hi_im1","free_recover_conv");
            put("hi_im2","show_msg_state");
            put("hi_match","free_match_times");
            put("hi_age","selective_match");
            put("hi_shop","who_like_me");
            put("hi_likeme","who_like_me");
        }
    };

    private HiPlusStoreContract.Presenter presenter;

    @BindView(R.id.container)
    View mContainer;
    @BindView(R.id.content)
    View mContent;
    @BindView(R.id.view_pager)
    RollPagerView mDesViewpager;
    @BindView(R.id.hi_plus_wrapper)
    View mHiPlusWrapper;
    @BindView(R.id.hi_plus_info)
    View mHiPlusInfo;
    @BindView(R.id.hiplus_disable_wrapper)
    LinearLayout mDisableWrapper;
    @BindView(R.id.get_hi_plus_wrapper)
    View mGetHiPlusWrapper;
    @BindView(R.id.tv_subscription_time)
    TextView mTvSubscriptionTime;
    @BindView(R.id.tv_subscription_time_unit)
    TextView mTvSubscriptionTimeUnit;
    @BindView(R.id.tv_pay_price)
    TextView mTvPayPrice;
    @BindView(R.id.tv_vcp_coins)
    TextView mTvPrice;
    @BindView(R.id.tv_first_month_off)
    TextView mTvFirstMonthOff;
    @BindView(R.id.tv_vcp_saved_coins)
    TextView mTvVcpSavedCoins;
    @BindView(R.id.validity_time)
    TextView mValidityTime;
    @BindView(R.id.custom_title_view)
    CustomTitleView mTitleView;
    @BindView(R.id.extra_info_content)
    TextView mExtraInfoContent;

    /**
     * Key of the banner page to open first. showDescriptions clears it after one lookup, so later
     * description updates keep the current page.
     */
    private String desInitKey;
    private String sourceType;
    private PrimeProduct selectedProduct;
    private boolean isDialog;
    private HiPlusDesBannerAdapter bannerAdapter;
    /**
     * Index of the anchored page in the descriptions array, or -1 when no page matched or the user
     * has already moved off it. A non-negative value tells the page listener that autoplay was
     * paused and must be resumed.
     */
    private int initialBannerIndex;
    /**
     * True from onSaveInstanceState until the next onResume.
     */
    private boolean isStateSaved;

    /**
     * Makes sure VIP_STORE_BANNER_SUCCESS is sent at most once per activity instance.
     */
    private boolean hasTrackedSuccess = false;
    /**
     * Keys are the distinct page indices seen within one loop of the banner. Values are always
     * empty strings; only the number of keys is read.
     */
    private Map<Integer, String> trackedBannerPositions = new HashMap<>();
    /**
     * The latest descriptions shown, read by the single banner page listener.
     */
    private VCPDescription[] bannerDescriptions;
    /**
     * Holds the one listener registered on the pager. addBannerPageListener ignores any later one,
     * so repeated showDescriptions calls do not stack listeners.
     */
    private ViewPager.OnPageChangeListener bannerPageListener;

    /**
     * In dialog mode, the root gets a dark mask and the content's params are changed in place to
     * sit at the bottom. The cast requires mContent to be a FrameLayout child, and this must run
     * after ButterKnife.bind. Otherwise the title bar gets a back icon.
     */
    private void initContainerLayout() {
        if (isDialog) {
            mContainer.setBackgroundColor(ResourceUtil.getColor(R.color.mask_black_80));
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mContent.getLayoutParams();
            layoutParams.gravity = Gravity.BOTTOM;
        } else {
            mTitleView.configureLeftButton("", ResourceUtil.getDrawable(R.drawable.navi_back_icon_selector));
        }
    }

    /**
     * An explicit anchor key wins over the source type. An empty or unmapped source leaves
     * desInitKey unchanged; for example, source hi_me with no anchor yields who_like_me.
     */
    private void initDesIndex(String sourceType, String desInitKey) {
        if(!TextUtils.isEmpty(desInitKey)) {
            this.desInitKey = desInitKey;
            return;
        }
        if (!TextUtils.isEmpty(sourceType) && DES_KEY_MAP.get(sourceType)!= null) {
            this.desInitKey = DES_KEY_MAP.get(sourceType);
        }
        LOGGER.debug("initDesIndex():mDesInitKey = {}", this.desInitKey);
    }

    /**
     * Builds an explicit intent to WebViewActivity, carrying the URL and title under the LOAD_URL
     * and TITLE_TEXT extras.
     */
    private void openWebPage(String url, String title) {
        Intent targetIntent = new Intent(CCApplication.getInstance(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LOAD_URL", url);
        bundle.putString("TITLE_TEXT", title);
        targetIntent.putExtras(bundle);
        startActivity(targetIntent);
    }

    /**
     * Only the first product is shown, and it becomes the one bought on confirm. A period of 1
     * reads "1 month" and a period of 3 reads "3 months". With a non-zero first discount, the
     * store price is struck through beside the discounted pay price; otherwise the store price is
     * the pay price.
     */
    private void updatePrice(List<PrimeProduct> products) {
        if (ListUtil.isEmpty(products)) {
            return;
        }
        selectedProduct = products.get(0);
        String discountPrice = selectedProduct.getSubscriptionDiscountPrice();
        String price = selectedProduct.getStorePrice();
        String timeUnit = selectedProduct.getPeriod() > 1 ? "months" : "month";
        mTvSubscriptionTime.setText(String.valueOf(selectedProduct.getPeriod()));
        mTvSubscriptionTimeUnit.setText(timeUnit);
        if (selectedProduct.getFirstDiscount() != 0) {
            mTvPrice.setText(price);
            mTvPayPrice.setText(discountPrice);
            mTvPrice.setVisibility(View.VISIBLE);
            TextViewKtxKt.setStrikeThrough(mTvPrice, true);
            mTvFirstMonthOff.setVisibility(View.VISIBLE);

        } else {
            mTvPayPrice.setText(price);
            // INVISIBLE rather than GONE keeps these views' space in the layout.
            mTvPrice.setVisibility(View.INVISIBLE);
            mTvFirstMonthOff.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the subscriber panel with the savings text and the VIP end time formatted as a date.
     */
    private void showVipStatus(HiPlusStatusInfo statusInfo) {
        mTvVcpSavedCoins.setText(ResourceUtil.getString(R.string.abz_purchase_prime_save_more));
        mValidityTime.setText(TimeUtil.formatDate(statusInfo.getVipEndTime()));
    }

    private void trackBannerItem(int position, final VCPDescription[] descriptions) {
        // Reduces the looping pager position to an index into descriptions; for example, position
        // 13 with 5 real pages gives 3.
        int pagerPosition = position % bannerAdapter.getRealCount();
        trackedBannerPositions.put(pagerPosition, "");
        if (pagerPosition >= 0 && pagerPosition < descriptions.length) {
            LOGGER.debug("prime : " + descriptions[pagerPosition].getKey());
            StatisticUtils.newEvent("VIP_STORE_BANNER")
                    .addParam("prime_text", descriptions[pagerPosition].getKey())
                    .send();

            // Once as many distinct indices as there are real pages have been recorded, the
            // success event fires, and the flag stops it from firing again.
            if (trackedBannerPositions.size() == bannerAdapter.getRealCount()) {
                if (!hasTrackedSuccess) {
                    StatisticUtils.newEvent("VIP_STORE_BANNER_SUCCESS").send();
                    hasTrackedSuccess = true;
                }
            }
        }
    }

    /**
     * Only the first listener passed in is registered; later calls are ignored. The behaviour
     * chosen on the first showDescriptions call, with or without anchor handling, therefore stays
     * for the activity's life.
     */
    private void addBannerPageListener(ViewPager.OnPageChangeListener listener) {
        if (bannerPageListener == null) {
            bannerPageListener = listener;
            mDesViewpager.getViewPager().addOnPageChangeListener(listener);
        }
    }

    @Override
    public void setLoading(boolean showOrNot) {
        LOGGER.debug("showProgressOrNot():showOrNot = {}", showOrNot);
        // The presenter toggles the base class's loading dialog through this method.
        if (showOrNot) {
            showLoadingDialog();
        } else {
            hideLoadingDialog();
        }
    }

    public boolean isPresenterReady() {
        throw null;
    }

    @Override
    public void showPurchaseError() {
    }

    @Override
    public void showDescriptions(final VCPDescription[] descriptions) {
        // The adapter, page margins, side margins and indicator are set up only on the first call;
        // later calls just swap in new descriptions.
        if (bannerAdapter == null) {
            bannerAdapter = new HiPlusDesBannerAdapter(mDesViewpager);
            mDesViewpager.getViewPager().setPageMargin(DensityUtil.dpToPx(10));
            mDesViewpager.getViewPager().setClipChildren(false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mDesViewpager.getViewPager().getLayoutParams());
            layoutParams.setMargins(DensityUtil.dpToPx(20), 0, DensityUtil.dpToPx(20), DensityUtil.dpToPx(20));
            mDesViewpager.getViewPager().setLayoutParams(layoutParams);
            mDesViewpager.setAdapter(bannerAdapter);
            mDesViewpager.setHintView(new ColorShapeHintView(this, ResourceUtil.getColor(R.color.white),
                    ResourceUtil.getColor(R.color.main_color_accent)));
        }
        bannerAdapter.setDescriptions(descriptions);
        // Stored so the single page listener reads the latest array rather than the one captured
        // when it was created.
        bannerDescriptions = descriptions;

        // The anchor branch runs at most once, because desInitKey is cleared below.
        if (descriptions != null && !TextUtils.isEmpty(desInitKey)) {
            initialBannerIndex = -1;
            for (int i = 0; i < descriptions.length; i++) {
                if (desInitKey.equals(descriptions[i].getKey())) {
                    initialBannerIndex = i;
                    break;
                }
            }
            // Cleared even when no page matched, so a later call never re-anchors.
            desInitKey = null;
            if (initialBannerIndex >= 0) {
                // Autoplay is paused so it does not move off the anchored page; the listener
                // resumes it after the next page change.
                mDesViewpager.pause();
                int itemIndex = mDesViewpager.getViewPager().getCurrentItem();
                // Jumps within the current loop of the infinite pager. With 5 real pages and
                // anchor index 2, current item 12 gives 12 - 2 + 2 = 12, and current item 13 gives
                // 13 - 3 + 2 = 12.
                mDesViewpager.getViewPager().setCurrentItem(itemIndex - itemIndex % bannerAdapter.getRealCount() + initialBannerIndex);
                // Reports the anchored page directly, without adding its index to the set counted
                // toward the success event.
                int pagerPosition = initialBannerIndex;
                if (pagerPosition >= 0 && pagerPosition < descriptions.length) {
                    StatisticUtils.newEvent("VIP_STORE_BANNER")
                            .addParam("prime_text", descriptions[pagerPosition].getKey())
                            .send();
                }
            } else if (descriptions.length > 0) {
                // When no key matched, the first page is reported instead, also outside the
                // success count.
                StatisticUtils.newEvent("VIP_STORE_BANNER")
                        .addParam("prime_text", descriptions[0].getKey())
                        .send();
            }

            addBannerPageListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    trackBannerItem(position, bannerDescriptions);
                    // The first page change after anchoring clears the index and restarts autoplay
                    // if it is still paused.
                    if (initialBannerIndex >= 0) {
                        initialBannerIndex = -1;
                        if (!mDesViewpager.isPlaying()) {
                            mDesViewpager.resume();
                        }
                    }
                }
            });
        } else if (descriptions != null && descriptions.length > 0) {
            // Without an anchor, the first page is reported on arrival and the listener only
            // tracks later selections.
            StatisticUtils.newEvent("VIP_STORE_BANNER")
                    .addParam("prime_text", descriptions[0].getKey())
                    .send();
            addBannerPageListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    trackBannerItem(position, bannerDescriptions);
                }
            });
        }
    }

    @Override
    public void showSubsInfo(HiPlusSubsInfo info, @NonNull HiPlusStatusInfo subStatusInfo, boolean
            isLocationSupported) {
        // All four panels are hidden first, so each call leaves only the views for one case
        // visible: the info panel for a subscriber, the wrapper plus purchase panel, or the
        // unavailable panel.
        mHiPlusWrapper.setVisibility(View.GONE);
        mHiPlusInfo.setVisibility(View.GONE);
        mDisableWrapper.setVisibility(View.GONE);
        mGetHiPlusWrapper.setVisibility(View.GONE);
        if (subStatusInfo.isVip()) {
            mHiPlusWrapper.setVisibility(View.GONE);
            mHiPlusInfo.setVisibility(View.VISIBLE);
            showVipStatus(subStatusInfo);
        } else {
            // When location is not supported, updatePrice is not called, so this call does not set
            // selectedProduct.
            if (isLocationSupported) {
                mHiPlusWrapper.setVisibility(View.VISIBLE);
                mGetHiPlusWrapper.setVisibility(View.VISIBLE);
                if (info.getMultiProducts() != null && !info.getMultiProducts().isEmpty()) {
                    updatePrice(info.getMultiProducts());
                }
            } else {
                mDisableWrapper.setVisibility(View.VISIBLE);
            }
        }

        // The agreement text and its link spans are rebuilt on every call.
        initExtraInfoContent(mExtraInfoContent);
    }

    @Override
    public void showStatusInfo(HiPlusStatusInfo statusInfo) {

    }

    @Override
    public void finish() {
        super.finish();
        // Called after finish so this pair of animations replaces the default closing transition.
        overridePendingTransition(R.anim.still, R.anim.activity_finish_slide_out_exit);
    }

    @Override
    protected void onPurchaseAvailable() {
        // Billing availability reported by the base class becomes the auto-renew setting. The null
        // check covers calls that arrive before onCreate sets the presenter.
        if (presenter != null) {
            presenter.setAutoRenew(true);
        }
    }

    @Override
    protected void onPurchaseUnavailable() {
        if (presenter != null) {
            presenter.setAutoRenew(false);
        }
    }

    /**
     * Formats the agreement text with both link labels, then finds the first occurrence of each
     * label to attach a clickable span. If either label is missing from the formatted text, plain
     * text is shown without links. The transparent highlight hides the tap background, and
     * LinkMovementMethod is what makes the spans receive clicks.
     */
    public void initExtraInfoContent(TextView textView) {
        String termsOfService = ResourceUtil.getString(R.string.common_terms_service);
        String privacyPolicy = ResourceUtil.getString(R.string.common_privacy_policy);

        String content = ResourceUtil.formatString(R.string.abz_subscription_agreement, termsOfService, privacyPolicy);

        int termsOfServiceindex = content.indexOf(termsOfService);
        int privacyPolicyindex = content.indexOf(privacyPolicy);

        if (termsOfServiceindex == -1 || privacyPolicyindex == -1) {
            LOGGER.error("initExtraInfoContent(): fail");
            textView.setText(content);
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
            spannableStringBuilder.setSpan(new TermsServiceClickSpan(), termsOfServiceindex, termsOfServiceindex + termsOfService.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new PrivacyPolicyClickSpan(), privacyPolicyindex, privacyPolicyindex + privacyPolicy.length(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setHighlightColor(Color.TRANSPARENT);
            textView.setText(spannableStringBuilder);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_plus_store);
        ButterKnife.bind(this);
        // The presenter must exist before presenter.onCreate below and before onStart, which calls
        // presenter.onStart.
        setPresenter(new HiPlusStorePresenter(this));
        presenter.onCreate();

        // init des viewpager
        if (savedInstanceState == null) {
            // Done only on a fresh start. After recreation desInitKey is not restored, so the
            // banner does not re-anchor.
            String sourceType = getIntent().getStringExtra("SOURCE_TYPE");
            String desKey = getIntent().getStringExtra("ANCHOR_KEY");
            initDesIndex(sourceType, desKey);
        }

        // Read outside the fresh-start check so it is set on every creation; it is sent with the
        // confirm-click event and passed to purchase.
        sourceType = getIntent().getStringExtra("SOURCE_TYPE");
        isDialog = getIntent().getBooleanExtra("IS_DIALOG", false);
        initContainerLayout();
        if (!TextUtils.isEmpty(sourceType)) {
            LOGGER.debug("enter vip source:{}", sourceType);
            AnalyticsUtil.getInstance().onEvent("HI_STORE_ENTER","source",sourceType);
            DwhAnalyticUtil.getInstance().onEvent("HI_STORE_ENTER","source",sourceType);
        }

        // Records only the first store visit: a stored 0 means the store was never entered, and
        // later visits keep the original time.
        long lastEnterVcp = SharedPrefUtils.getInstance().getLong("LAST_ENTER_VCP_STORE");
        if (lastEnterVcp == 0) {
            SharedPrefUtils.getInstance().putLong("LAST_ENTER_VCP_STORE", TimeUtil.currentTimeMillis());
        }

        // The left title button behaves like the back key.
        mTitleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener.SimpleListener() {
            @Override
            public void onLeftClick() {
                HiPlusStoreActivity.this.onBackPressed();
            }
        });
    }

    @OnClick(R.id.ivClose)
    public void onGetVipCloseClicked() {
        onBackPressed();
    }

    @OnClick(R.id.tvConfirm)
    public void onGetVipConfirmClicked() {
        // The click event is sent even when no product has been selected yet.
        StatisticUtils.newEvent("HI_STORE_BTN_CLICK")
                .addParam("source", sourceType)
                .send();
        // Nothing is bought until updatePrice has picked a product.
        if (selectedProduct != null) {
            presenter.purchase(sourceType, selectedProduct);
        }
    }

    @Override
    protected void onResume() {
        isStateSaved = false;
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        isStateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ReddotUtils.saveReddotVersion(ReddotUtils.ReddotType.vip_entre);
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPStatusRefresh(SubscriptionChangedMessageEvent event) {
        presenter.refresh();
    }

    public void setPresenter(HiPlusStoreContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Opens the terms page in the in-app web view. The span draws its text blue and keeps
     * ClickableSpan's default underline.
     */
    private class TermsServiceClickSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            widget.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("https://app.example/terms.html", ResourceUtil.getString(R.string.common_terms_service));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtil.getColor(R.color.blue));
        }
    }

    /**
     * Opens the privacy page in the in-app web view, with its text drawn blue and underlined.
     */
    private class PrivacyPolicyClickSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            widget.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("https://app.example/privacy.html", ResourceUtil.getString(R.string.common_privacy_policy));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtil.getColor(R.color.blue));
            ds.setUnderlineText(true);
        }
    }
}
