/*
 * Runs the subscription store screen: a looping banner of feature descriptions, a two-column
 * product grid with normal or discounted price text, and, once subscribed, the expiry date with a
 * chain of unsubscribe and rebate dialogs. onCreate picks a full-screen or dialog layout from the
 * IS_DIALOG extra, binds the views, then creates the presenter and calls its onCreate. After that
 * the presenter drives the screen through the contract callbacks such as showContent,
 * showDescriptions, setRefreshing and showStatusInfo. A product picked in the grid is stored in
 * selectedProduct, which reportAndPurchase passes to the presenter. Lifecycle steps and
 * subscription-change events are forwarded to the presenter.
 */
package com.quasaza.chacha.app.mvp.vcpstore;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.VCPDescription;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.event.BeautyVcpGuideNotPurchaseEvent;
import com.quasaza.chacha.app.event.SubscriptionChangedMessageEvent;
import com.quasaza.chacha.app.exts.TextViewKtxKt;
import com.quasaza.chacha.app.helper.InterstitialADHelper;
import com.quasaza.chacha.app.helper.SlideClearConditionHelper;
import com.quasaza.chacha.app.helper.VcpExperimentGroupHelper;
import com.quasaza.chacha.app.mvp.common.BasePaymentActivity;
import com.quasaza.chacha.app.mvp.discover.dialog.VcpRebateReclaimSuccessDialog;
import com.quasaza.chacha.app.mvp.store.ui.ColorShapeHintView;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;
import com.quasaza.chacha.app.mvp.webview.WebViewActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.business.ReddotUtils;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.StoryLikeSlideGroup;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.jude.rollviewpager.RollPagerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * VIP store activity
 */
@NBSInstrumented
public class VCPStoreActivity extends BasePaymentActivity implements VCPStoreContract.View {

    private static final Logger LOGGER = LoggerFactory.getLogger(VCPStoreActivity.class);

    /** Map feature key to corresponding product description key */
    public static final Map<String, String> DISCOUNT_KEYS = new HashMap<String, String>() {{
        // Keys are SOURCE_TYPE values and values are description keys that initDesIndex uses as
        // the banner jump target; several sources share a target, for example both "points_video"
        // and "ad_banner" lead to "no_ad".
        put("gender", "gender_discount");
        put("regional", "region_discount");
        put("me_age", "no_age");
        put("me_distance", "no_age");
        put("rear_camera", "rear_camera");
        put("me_banner", "vcp_badge");
        put("points_video", "no_ad");
        put("ad_banner", "no_ad");
        put("sticker", "beauty_effect");
    }};

    /** Map feature key to corresponding product description key */
    public static final Map<String, String> UNLOCK_KEYS = new HashMap<String, String>() {{
        // initDesIndex checks this map after DISCOUNT_KEYS, so for "gender" and "regional", which
        // are in both maps, the unlock key wins: "gender" resolves to "gender_option_unlock", not
        // "gender_discount".
        put("gender", "gender_option_unlock");
        put("regional", "region_option_unlock");
    }};

    /**
     * True from onSaveInstanceState until the next onResume.
     */
    private boolean isStateSaved;

    // Banner / poster
    RollPagerView rollPager;

    // Normal state views
    View noSubscriptionView;
    View errorView;
    View rebateView;
    TextView termsInfoText;
    TextView expireTimeText;
    View bannerView;
    TextView priceHintText;
    View secondaryView;
    TextView secondaryText;
    TextView tertiaryText;
    TextView quaternaryText;

    // Title
    TextView bottomBarTitleText;
    CustomTitleView customTitleView;
    View backButton;
    StoryLikeSlideGroup storyLikeSlideGroup;
    TextView expireLabelText;
    TextView renewHintText;

    /** Layout of subscribed state */
    View subscribedInfoView;
    /** Close button at the bottom */
    TextView actionButton;

    LinearLayout contentLayout2;
    View footerView;

    // Multi-product
    View productListContainer;
    RecyclerView productRecyclerView;
    private VcpMultiProductAdapter productAdapter;

    // Subscribe button
    TextView priceText;
    TextView discountBadgeText;
    private View normalPriceView;
    private View discountInfoView;
    private View discountExtraView;
    private TextView discountPriceText;
    private TextView discountDetailText;

    private VCPStoreContract.Presenter presenter;
    /** Key to locate description */
    private String anchorKey;
    /** Index of matching description */
    private int desIndex;
    private String source;
    private String sourceType;

    private VCPDesBannerAdapter bannerAdapter;
    private ViewPager.OnPageChangeListener bannerPageListener;

    private boolean isSubscribed;
    /** Selected product */
    private PrimeProduct selectedProduct;

    // ------------------- Analytics -------------------
    private boolean hasReportedBannerSuccess = false;
    /**
     * Used as a set of real banner indices already seen; the values are always empty strings. When
     * its size reaches the adapter's real count, the success event fires.
     */
    private Map<Integer, String> reportedBannerPositions = new HashMap<>();
    private boolean hasShownPurchaseTip = false;

    /**
     * Read from the IS_DIALOG extra in onCreate. Dialog mode binds bottomBarTitleText,
     * storyLikeSlideGroup and backButton, and customTitleView stays null; full-screen mode binds
     * only customTitleView. Any code that touches the title must branch on this flag.
     */
    private boolean isDialogMode = false;

    /**
     * The intent is built on the application context, and the page URL and title travel as the
     * LOAD_URL and TITLE_TEXT extras.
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
     * An explicit anchor key wins and returns early, so the debug log below runs only on the
     * source-type path. With no anchor and a source type in neither map, anchorKey stays null and
     * showDescriptions makes no jump.
     */
    private void initDesIndex(String sourceType, String anchorKey) {
        if (!TextUtils.isEmpty(anchorKey)) {
            this.anchorKey = anchorKey;
            return;
        } else {
            if (!TextUtils.isEmpty(sourceType) && DISCOUNT_KEYS.get(sourceType) != null) {
                this.anchorKey = DISCOUNT_KEYS.get(sourceType);
            }
            if (!TextUtils.isEmpty(sourceType) && UNLOCK_KEYS.get(sourceType) != null) {
                this.anchorKey = UNLOCK_KEYS.get(sourceType);
            }
        }
        LOGGER.debug("initDesIndex():mDesInitKey = {}", this.anchorKey);
    }

    /**
     * A null or empty list returns before any visibility change, so the product container keeps
     * its earlier state. Otherwise the grid is shown and both the action button and the subscribed
     * layout are hidden, leaving only the products.
     */
    private void showProducts(List<PrimeProduct> products) {
        if (ListUtil.isEmpty(products)) {
            return;
        }

        productAdapter.setProducts(products);
        productListContainer.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.GONE);
        subscribedInfoView.setVisibility(View.GONE);
    }

    /**
     * Must run after contentLayout2 is bound, because in dialog mode the slide group targets it;
     * sliding the content away ends the screen through finishSafely.
     */
    private void initTitle() {
        if (isDialogMode) {
            bottomBarTitleText = findViewCompat(R.id.tv_vcp_activity_title);
            storyLikeSlideGroup = findViewCompat(R.id.slide_group);
            backButton = findViewCompat(R.id.btn_title_left);
            bottomBarTitleText.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(this::onBackClicked);
            storyLikeSlideGroup.setTargetView(contentLayout2);
            storyLikeSlideGroup.setmListener(this::finishSafely);
        } else {
            customTitleView = findViewCompat(R.id.v_vcp_custom_title);
            customTitleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener.SimpleListener() {
                @Override
                public void onLeftClick() {
                    onBackPressed();
                }
            });
        }
    }

    private void onBackClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Returns without finishing when ActivityUtil reports the activity unavailable, so a slide
     * gesture cannot finish an activity that is already going away.
     */
    private void finishSafely() {
        if (ActivityUtil.isActivityUnavailable(this)) {
            return;
        }
        finish();
    }

    /**
     * This and onSubscribeClicked both lead to reportAndPurchase, so the two purchase buttons
     * behave the same way.
     */
    private void onPurchaseClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        reportAndPurchase();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSubscribeClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        reportAndPurchase();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCloseClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        close();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onClaimRebateClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        claimRebate();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onUnsubscribeClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        showUnsubscribeTip();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The pager loops, so position is a virtual index; the modulo maps it back to a description.
     * For example, with 4 real pages position 10 gives index 2. The index is recorded before the
     * bounds check.
     */
    private void onBannerPageSelected(int position, VCPDescription[] descriptions) {
        int index = position % bannerAdapter.getRealCount();
        reportedBannerPositions.put(index, "");

        if (index >= 0 && index < descriptions.length) {
            LOGGER.debug("prime : " + descriptions[index].getKey());
            StatisticUtils.create("VIP_STORE_BANNER")
                    .addParam("prime_text",descriptions[index].getKey())
                    .track();

            // Fires once per activity, the first time every distinct real page has been seen;
            // hasReportedBannerSuccess blocks repeats.
            if (reportedBannerPositions.size() == bannerAdapter.getRealCount() && !hasReportedBannerSuccess) {
                StatisticUtils.create("VIP_STORE_BANNER_SUCCESS").track();
                hasReportedBannerSuccess = true;
            }
        }
    }

    /**
     * Every state view is reset first so that each branch only turns on what it needs. The two
     * main layouts go INVISIBLE and keep their space, while the others go GONE. isSubscribed is
     * saved for productSelectListener, which hides the discount while subscribed.
     */
    @Override
    public void showContent(VCPSubsInfo subsInfo, @NonNull VCPStatusInfo statusInfo, boolean useMultiProducts, @Nullable VCPConfigs configs) {
        // Hide everything
        subscribedInfoView.setVisibility(View.INVISIBLE);
        noSubscriptionView.setVisibility(View.INVISIBLE);
        rebateView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        renewHintText.setVisibility(View.GONE);
        secondaryView.setVisibility(View.GONE);
        bannerView.setVisibility(View.GONE);

        isSubscribed = statusInfo.isVcpEnabled();
        if (statusInfo.isVcpEnabled()) { // Subscribed
            subscribedInfoView.setVisibility(View.VISIBLE);
            noSubscriptionView.setVisibility(View.GONE);

            expireLabelText.setText(ResourceUtil.getString(R.string.vcp_store_expries) + ":");
            expireTimeText.setText(TimeUtil.formatDate(statusInfo.getEndAt()));
            // The expiry date is underlined only when configs exist and the group value is 0; its
            // click listener from onCreate is set in every case.
            if (configs != null && configs.getSVipGroup() == 0) {
                expireTimeText.setPaintFlags(expireTimeText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                // Only the underline flag is cleared; the other paint flags are kept. This clears
                // an underline set by an earlier call.
                expireTimeText.setPaintFlags(expireTimeText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }

            // Subscribed title
            if (isDialogMode) {
                bottomBarTitleText.setText(ResourceUtil.getFormattedString(R.string.vcp_store_title_alt, ResourceUtil.getString(R.string.vcp_name)));
            } else {
                customTitleView.setTitleText(ResourceUtil.getFormattedString(R.string.vcp_store_title_alt, ResourceUtil.getString(R.string.vcp_name)));
            }

            actionButton.setText(ResourceUtil.getString(R.string.common_done));
            actionButton.setVisibility(View.VISIBLE);
            discountBadgeText.setVisibility(View.GONE);
        } else { // Not subscribed
            // Unsubscribed title
            if (isDialogMode) {
                bottomBarTitleText.setText(ResourceUtil.getFormattedString(R.string.vcp_store_title, ResourceUtil.getString(R.string.vcp_name)));
                bottomBarTitleText.setVisibility(View.VISIBLE);
            } else {
                customTitleView.setTitleText(ResourceUtil.getFormattedString(R.string.vcp_store_title, ResourceUtil.getString(R.string.vcp_name)));
            }

            // When useMultiProducts is false, subsInfo is not read and the error layout is shown
            // with a cancel button; when it is true, subsInfo must be non-null.
            if (useMultiProducts) {
                noSubscriptionView.setVisibility(View.VISIBLE);
                showProducts(subsInfo.getMultiProducts());
            } else {
                noSubscriptionView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                actionButton.setText(ResourceUtil.getString(R.string.common_cancel));
                actionButton.setVisibility(View.VISIBLE);
            }
        }
        // The terms line is rebuilt on every showContent call, whichever branch ran.
        initTermsText(termsInfoText);
    }

    @Override
    public void showPurchaseFailed() {
        showTopBarWithIcon(0, ResourceUtil.getString(R.string.vip_purchase_failed));
    }

    /**
     * Finds the first occurrence of each link phrase in the formatted sentence and spans exactly
     * that range. For example, in "By buying you agree to Terms and Privacy" the terms span covers
     * characters 23 to 28. If either phrase is missing from the formatted text, plain text is set
     * with no links.
     */
    public void initTermsText(TextView textView) {
        final String termsOfServices = ResourceUtil.getString(R.string.common_terms_of_services);
        final String privacyPolicy = ResourceUtil.getString(R.string.common_privacy_policy);
        // Combined content
        final String content = ResourceUtil.getFormattedString(R.string.purchase_description_final, termsOfServices, privacyPolicy);

        int termsIndex = content.indexOf(termsOfServices);
        int policyIndex = content.indexOf(privacyPolicy);
        if (termsIndex != -1 && policyIndex != -1) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(content);
            ssb.setSpan(new TermsServiceClickSpan(), termsIndex,  termsIndex + termsOfServices.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new PrivacyPolicyClickSpan(), policyIndex,  policyIndex + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A transparent highlight color means tapping a link leaves no colored background.
            textView.setHighlightColor(Color.TRANSPARENT);
            textView.setText(ssb);
            // ClickableSpan only receives taps when the TextView has LinkMovementMethod; without
            // it the spans would only be drawn.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            LOGGER.error("initExtraInfoContent(): fail");
            textView.setText(content);
        }
    }

    /**
     * The adapter and the page hint view are created once, on the first call; later calls only
     * swap in new descriptions.
     */
    @Override
    public void showDescriptions(VCPDescription[] descriptions) {
        if (bannerAdapter == null) {
            bannerAdapter = new VCPDesBannerAdapter(rollPager);
            rollPager.setAdapter(bannerAdapter);
            ColorShapeHintView hintView = new ColorShapeHintView(this, ResourceUtil.getColor(R.color.translucent_white), ResourceUtil.getColor(R.color.gray_fb647b));
            rollPager.setHintView(hintView);
        }

        bannerAdapter.setDescriptions(descriptions);

        // Jump to corresponding index
        if (descriptions != null && !TextUtils.isEmpty(anchorKey)) {

            // Locate description
            desIndex = -1;
            // Linear search for the first description whose key equals anchorKey; if none matches,
            // desIndex stays -1.
            for (int i = 0; i < descriptions.length; i++) {
                if (anchorKey.equals(descriptions[i].getKey())) {
                    desIndex = i;
                    break;
                }
            }
            // Cleared whether or not a match was found, so only the first call with a non-null
            // array can jump.
            anchorKey = null;

            // Found the corresponding description
            if (desIndex >= 0) {
                // Autoplay is paused so the jump is not overridden; the page listener resumes it
                // on the next page change.
                rollPager.pause();
                int targetIndex;
                int curIndex = rollPager.getViewPager().getCurrentItem();
                // Keeps the current loop cycle and swaps in the target offset. For example, with 5
                // real pages, current item 12 and desIndex 3: 12 - 2 + 3 = 13.
                targetIndex = curIndex - (curIndex % bannerAdapter.getRealCount()) + desIndex;
                rollPager.getViewPager().setCurrentItem(targetIndex);

                // The jump happens before the listener is attached, so the listener does not see
                // it; the landing page is reported here instead.
                int index = targetIndex % bannerAdapter.getRealCount();
                if (index >= 0 && index < descriptions.length) {
                    StatisticUtils.create("VIP_STORE_BANNER")
                            .addParam("prime_text", descriptions[index].getKey())
                            .track();
                }

                // When the anchor matches no key, nothing is reported and no page listener is
                // attached on this call.
                listenBannerPages(descriptions);
            }
        } else if (descriptions != null && descriptions.length > 0) {
            StatisticUtils.create("VIP_STORE_BANNER").addParam("prime_text", descriptions[0].getKey()).track();

            listenBannerPages(descriptions);
        }
    }

    /**
     * Replaces the previous banner page listener, so repeated calls keep one listener.
     */
    private void listenBannerPages(VCPDescription[] descriptions) {
        if (bannerPageListener != null) {
            rollPager.getViewPager().removeOnPageChangeListener(bannerPageListener);
        }
        bannerPageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                onBannerPageSelected(position, descriptions);
                // desIndex doubles as a one-shot flag. Setting it back to -1 means only the first
                // page change after a jump resumes autoplay; a listener that replaced a jump's
                // listener before its first page change resumes it too.
                if (desIndex >= 0) {
                    desIndex = -1;
                    if (!rollPager.isPlaying()) {
                        rollPager.resume();
                    }
                }
            }
        };
        rollPager.getViewPager().addOnPageChangeListener(bannerPageListener);
    }

    @Override
    public boolean isInstanceStateSaved() {
        throw null;
    }

    @Override
    public void showRebateReclaimed() {
        // Shown through the support fragment manager after the presenter reports a reclaimed
        // rebate.
        new VcpRebateReclaimSuccessDialog().showDialog(this.getSupportFragmentManager());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The double-click guard drops rapid repeat taps; the claim then goes straight to the
     * VCPHelper singleton, not through the presenter.
     */
    public void claimRebate() {
        // Double-click check
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        VCPHelper.getInstance().claimVcpRebate();
    }

    public void close() {
        // Double-click check
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        finish();
    }

    /**
     * Every exit path, including close and the slide gesture, goes through here and plays the
     * push-down transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_up_in, R.anim.push_down_out);
    }

    /**
     * Logs the click with the entry source, then passes the product last picked in the grid;
     * selectedProduct stays null until the adapter reports a selection.
     */
    public void reportAndPurchase() {
        StatisticUtils.create("POPUP_VCP_BTN_CLICK").addParam("source", source).track();
        // Purchase
        presenter.purchase(source, selectedProduct);
    }

    /**
     * Two-step confirmation: the tip dialog shows the expiry date, its confirm opens
     * UnSubscribeDialog, and that dialog's confirm asks the presenter to reclaim the rebate. Both
     * the double-click guard and an ineligible presenter end the method with no dialog.
     */
    public void showUnsubscribeTip() {
        // Double-click check
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        if (!presenter.isEligible()) {
            return;
        }

        final SubscriptionTipDialog tipDialog = new SubscriptionTipDialog();
        // Uses the date text that showContent wrote, so the tip is only meaningful after a
        // subscribed showContent.
        tipDialog.setTipText(expireTimeText.getText().toString());
        tipDialog.setListener(new NewStyleBaseConfirmDialog.Listener() {
            @Override
            public boolean onConfirm() {
                final UnSubscribeDialog dialog = new UnSubscribeDialog();
                dialog.setProductName(ResourceUtil.getString(R.string.vcp_name));
                dialog.setListener(new NewStyleBaseConfirmDialog.Listener() {
                    @Override
                    public boolean onConfirm() {
                        presenter.reclaimRebate();
                        dialog.dismissInternal();
                        return false;
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // The second dialog is shown before the first is dismissed, and each confirm
                // handler dismisses its own dialog explicitly.
                dialog.showDialog(VCPStoreActivity.this.getSupportFragmentManager());
                tipDialog.dismissInternal();
                return false;
            }

            @Override
            public void onCancel() {
            }
        });
        tipDialog.showDialog(this.getSupportFragmentManager());
    }

    public void setPresenter(VCPStoreContract.Presenter innerPresenter) {
        presenter = innerPresenter;
    }

    /**
     * Maps the presenter's refresh state onto the base activity's progress dialog.
     */
    @Override
    public void setRefreshing(boolean showOrNot) {
        LOGGER.debug("showProgressOrNot():showOrNot = {}", showOrNot);
        if (showOrNot) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void showStatusInfo(VCPStatusInfo statusInfo) {
        // Shows the purchased tip for 5000 ms and records it; onDestroy reads hasShownPurchaseTip
        // to decide whether to post the not-purchased event.
        showTopBarView(0, ResourceUtil.getString(R.string.tips_vip_purchased_back), 5000);
        hasShownPurchaseTip = true;
    }

    /**
     * Keeps the default draw state from super and only changes the color to the light link color.
     */
    @NBSInstrumented
    private class TermsServiceClickSpan extends ClickableSpan {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            // Clears the background of the tapped view, together with the transparent highlight
            // set in initTermsText.
            v.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("https://store.example/terms.html", ResourceUtil.getString(R.string.common_terms_of_services));
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtil.getColor(R.color.text_link_light));
        }
    }

    /**
     * Unlike the terms span, this one uses the dark link color and sets the underline explicitly.
     */
    @NBSInstrumented
    private class PrivacyPolicyClickSpan extends ClickableSpan {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            v.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("https://store.example/privacy.html", ResourceUtil.getString(R.string.common_privacy_policy));
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtil.getColor(R.color.text_link_dark));
            ds.setUnderlineText(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);

        // The extra picks both the layout and which title views initTitle binds.
        isDialogMode = getIntent().getBooleanExtra("IS_DIALOG", false);
        if (isDialogMode) {
            setContentView(R.layout.activity_vcp_store_dialog);
        } else {
            setContentView(R.layout.activity_vcp_store);
        }
        rollPager = findViewById(R.id.roll_pager_vcp_poster);
        noSubscriptionView = findViewById(R.id.layout_product_gallery);
        errorView = findViewById(R.id.layout_error);
        rebateView = findViewById(R.id.layout_refund);
        termsInfoText = findViewById(R.id.tv_vcp_terms_info);
        expireTimeText = findViewById(R.id.tv_vcp_expire_time);
        expireLabelText = findViewById(R.id.tv_vcp_expire_label);
        renewHintText = findViewById(R.id.tv_vip_autorenew_hint);
        bannerView = findViewById(R.id.layout_prime_attribute);
        priceHintText = findViewById(R.id.tv_vip_price_hint);
        secondaryView = findViewById(R.id.layout_prime_pic);
        secondaryText = findViewById(R.id.tv_vip_price_hint);
        tertiaryText = findViewById(R.id.tv_multiproduct_first_daily_sub);
        quaternaryText = findViewById(R.id.tv_second_weekly);
        subscribedInfoView = findViewById(R.id.layout_vcp_invalid_info);
        actionButton = findViewById(R.id.btn_vcp_comfirm);
        contentLayout2 = findViewById(R.id.ll_content);
        footerView = findViewById(R.id.btn_root);
        productListContainer = findViewById(R.id.layout_multiproduct);
        productRecyclerView = findViewById(R.id.rv_multi_products);
        priceText = findViewById(R.id.tv_vcp_price);
        discountBadgeText = findViewById(R.id.tv_vcp_subsprice);
        normalPriceView = findViewById(R.id.layout_vcp_normal_price);
        discountInfoView = findViewById(R.id.layout_subscription_price);
        discountExtraView = findViewById(R.id.v_multi_tertiary_daily_price);
        discountPriceText = findViewById(R.id.tv_multi_subscription_price);
        discountDetailText = findViewById(R.id.tv_multi_next_term_price);
        // All views are bound before the presenter is created and its onCreate runs.
        setPresenter(new VCPStorePresenter(this));
        presenter.onCreate();

        // Jump target in description
        if (savedInstanceState == null) {
            // Only on a fresh start; after recreation anchorKey stays null, so the banner does not
            // jump again.
            initDesIndex(getIntent().getStringExtra("SOURCE_TYPE"), getIntent().getStringExtra("ANCHOR_KEY"));
        }

        this.source = getIntent().getStringExtra("SOURCE_TYPE");
        // A separate copy kept for onDestroy, which checks it against "sticker".
        this.sourceType = this.source;
        if (!TextUtils.isEmpty(source)) {
            LOGGER.debug("enter vip source:{}", this.source);
            AnalyticsUtil.getInstance().logEventWithParam("VCP_STORE_ENTER", "source", this.source);
            DwhAnalyticUtil.getInstance().logEventWith1Param("VCP_STORE_ENTER", "source", this.source);
        }
        initTitle();
        // Products are laid out two per row.
        productRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        productAdapter = new VcpMultiProductAdapter();
        // The selection listener is set before the adapter is attached to the list.
        productAdapter.setListener(productSelectListener);
        productRecyclerView.setAdapter(productAdapter);

        InterstitialADHelper.getInstance().queryCommonAd("vip_half_page");
        applyStatusBarFont(false);
        // Purchase button
        findViewById(R.id.btn_multi_subscribe).setOnClickListener(this::onPurchaseClicked);
        findViewById(R.id.btn_vcp_done).setOnClickListener(this::onSubscribeClicked);
        // Close button
        findViewById(R.id.btn_vcp_comfirm).setOnClickListener(this::onCloseClicked);
        // Claim refund
        findViewById(R.id.layout_refund).setOnClickListener(this::onClaimRebateClicked);
        // Unsubscribe
        findViewById(R.id.tv_vcp_expire_time).setOnClickListener(this::onUnsubscribeClicked);

        VcpExperimentGroupHelper.getInstance().markRedDotShown();

        SlideClearConditionHelper.getInstance().cancelPendingHide();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The presenter is torn down first; after super.onDestroy, leaving from the "sticker" source
     * without the purchased tip posts BeautyVcpGuideNotPurchaseEvent on the default EventBus.
     */
    @Override
    protected void onDestroy() {
        presenter.onDestroy();

        SlideClearConditionHelper.getInstance().scheduleDefaultHide();

        super.onDestroy();

        if (!hasShownPurchaseTip && "sticker".equals(sourceType)) {
            EventBus.getDefault().post(new BeautyVcpGuideNotPurchaseEvent());
        }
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
        isStateSaved = false;
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        isStateSaved = true;
        super.onSaveInstanceState(outState);
    }

    /**
     * Saves the red-dot version for the store entry each time the screen starts, then starts the
     * presenter.
     */
    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();

        ReddotUtils.saveReddotVersion(ReddotUtils.ReddotType.vip_entre);
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * The presenter stops before the activity's own onStop.
     */
    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        presenter.onStop();
        super.onStop();
    }

    /**
     * Runs on the main thread and asks the presenter to reload whenever a subscription change
     * event arrives.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPStatusRefresh(SubscriptionChangedMessageEvent event) {
        presenter.refresh();
    }

    /**
     * Stores the picked product and rebuilds the purchase button text. The weekly or periodic
     * label is chosen from isWeeklyProduct, and the discount layout is shown only when all its
     * conditions hold.
     */
    private VcpMultiProductAdapter.Listener productSelectListener = new VcpMultiProductAdapter.Listener() {
        @Override
        public void onProductSelected(PrimeProduct product) {
            selectedProduct = product;
            int purchaseTitleId = selectedProduct.isWeeklyProduct() ? R.string.say_hi_multiproduct_buy_daily_arg :
                    R.string.say_hi_multiproduct_buy_arg;
            priceText.setText(ResourceUtil.getFormattedString(purchaseTitleId, selectedProduct.getStorePrice()));
            priceText.setVisibility(View.VISIBLE);

            String discountPrice = selectedProduct.getSubscriptionDiscountPrice();
            // A discount is shown only when the user is not subscribed, a discount price string
            // exists and getFirstDiscount is positive; otherwise the plain price layout is shown.
            if (!isSubscribed && !TextUtils.isEmpty(discountPrice) && selectedProduct.getFirstDiscount() > 0) {
                discountBadgeText.setVisibility(View.VISIBLE);

                normalPriceView.setVisibility(View.GONE);
                // The store price is struck through and shown as the old price next to the
                // discounted term.
                TextViewKtxKt.setStrikeThrough(discountPriceText, true);
                discountPriceText.setText(selectedProduct.getStorePrice());
                // Weekly products use "week"; other products use "months" when the period is above
                // 1 and "month" otherwise.
                String period;
                if (selectedProduct.isWeeklyProduct()) {
                    period = "week";
                } else {
                    if (selectedProduct.getPeriod() > 1) {
                        period = "months";
                    } else {
                        period = "month";
                    }
                }
                // For example, a discount price "$9.99" with period 3 on a non-weekly product
                // gives ">$9.99/3 months".
                discountDetailText.setText(">" + discountPrice + "/" + selectedProduct.getPeriod() + " " + period);

                discountInfoView.setVisibility(View.VISIBLE);
                discountExtraView.setVisibility(View.VISIBLE);
            } else {
                discountBadgeText.setVisibility(View.GONE);

                normalPriceView.setVisibility(View.VISIBLE);
                discountInfoView.setVisibility(View.GONE);
                discountExtraView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * When the base payment activity reports purchases available, auto-renew is turned on; the
     * null check covers a callback that arrives before setPresenter.
     */
    @Override
    protected void onPurchaseAvailable() {
        if (presenter != null) {
            presenter.setAutoRenew(true);
        }
    }

    /**
     * The opposite case turns auto-renew off, with the same null check.
     */
    @Override
    protected void onPurchaseUnavailable() {
        if (presenter != null) {
            presenter.setAutoRenew(false);
        }
    }

}
