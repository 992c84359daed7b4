/*
 * Shows the VIP subscription store and serves as the View half of NewVCPStoreContract. It appears
 * either as a full-screen page or, when the IS_DIALOG extra is set, as a slide-to-dismiss sheet.
 * onCreate picks the layout, binds the views and creates the presenter, which later calls back
 * into showDescriptions, showSubscriptionInfo, setLoading and the purchase result methods. A
 * non-subscriber sees the product list, where a tap starts payment through the presenter. A
 * subscriber sees the expiry text and an unsubscribe entry that opens a two-step confirmation. The
 * purchased flag and the entry source are read in onDestroy to decide whether to post a
 * not-purchased event.
 */
package com.quasaza.chacha.app.mvp.vcpstore.newvcp;

import com.quasaza.chacha.app.util.ActivityUtil;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.VCPDescription;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.event.BeautyVcpGuideNotPurchaseEvent;
import com.quasaza.chacha.app.event.SubscriptionChangedMessageEvent;
import com.quasaza.chacha.app.exts.TextViewKtxKt;
import com.quasaza.chacha.app.helper.InterstitialADHelper;
import com.quasaza.chacha.app.helper.SlideClearConditionHelper;
import com.quasaza.chacha.app.mvp.common.BasePaymentActivity;
import com.quasaza.chacha.app.mvp.vcpstore.SubscriptionTipDialog;
import com.quasaza.chacha.app.mvp.vcpstore.UnSubscribeDialog;
import com.quasaza.chacha.app.mvp.vcpstore.VCPStatusInfo;
import com.quasaza.chacha.app.mvp.vcpstore.VCPSubsInfo;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;
import com.quasaza.chacha.app.mvp.webview.WebViewActivity;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.StoryLikeSlideGroup;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.quasaza.chacha.app.widget.recycleview.SmartRecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class NewVCPStoreActivity extends BasePaymentActivity implements NewVCPStoreContract.View {

    /**
     * Read once from the IS_DIALOG extra in onCreate; it picks the layout and decides whether
     * slideGroup, backView and contentView are bound, so those three stay null in page mode.
     */
    private boolean isDialog;

    /**
     * Set only by showPurchaseSuccess; onDestroy posts the not-purchased event only while this is
     * still false.
     */
    private boolean purchased = false;

    /**
     * SOURCE_TYPE extra from the intent, passed into every payment call and into the click and
     * entry statistics; it may be null or empty.
     */
    private String source;

    /**
     * Copy of source taken in onCreate and compared with "sticker" in onDestroy.
     */
    private String entrySource;

    private NewVCPSubAdapter subAdapter;

    private NewVcpDecsAdapter descAdapter;

    private List<VCPDescription> basicDescriptions = new ArrayList<>();

    /**
     * Inflated in onCreate and later handed to SmartRecyclerAdapter as the header of the
     * description list, so showDescriptions relies on onCreate having run first.
     */
    private View headerView;

    private NewVCPStoreContract.Presenter presenter;

    private StoryLikeSlideGroup slideGroup;

    private View backView;

    private View contentView;

    /**
     * Bound with findViewById in onCreate from whichever layout was chosen; titleView is touched
     * only in page mode.
     */
    CustomTitleView titleView;
    RecyclerView descRecyclerView;
    RecyclerView subRecyclerView;
    TextView expireText;
    View unsubscribeView;
    ScrollView scrollView;
    TextView termsText;
    View closeView;

    private boolean stateSaved5;

    /**
     * Tracks the click first, then routes type 1 to payFromActivity with payment type 5 and any
     * other type to payFromView with payment type 4.
     */
    private NewVCPSubAdapter.Listener subsListener = new NewVCPSubAdapter.Listener() {
        @Override
        public void onProductSelected(PrimeProduct product, int type) {
            StatisticUtils.create("POPUP_VCP_BTN_CLICK").addParam("source", source).track();
            if (type == 1) {
                presenter.payFromActivity(source, product, 5);
            } else {
                presenter.payFromView(source, product, 4);
            }
        }
    };

    /**
     * Passes the URL and title under the LOAD_URL and TITLE_TEXT keys that WebViewActivity is
     * started with; the intent is built on the application context but started from this activity.
     */
    private void openWebPage(String url, String titleText) {
        Intent intent = new Intent(CCApplication.getInstance(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LOAD_URL", url);
        bundle.putString("TITLE_TEXT", titleText);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void inflateHeader() {
        // Inflated with a null parent, so the layout_ attributes on the header's root are not
        // applied at this point.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_new_vcp_desc_header, null);
    }

    /**
     * Builds the product adapter and its layout manager only on the first call and afterwards just
     * swaps the product lists, so repeated refreshes reuse one adapter and one listener; it also
     * reverses the GONE that showSubscriptionInfo sets on the list and scroll view.
     */
    private void showSubscriptions(List<PrimeProduct> multiProducts, List<PrimeProduct> subsProducts) {
        if (subAdapter == null) {
            subAdapter = new NewVCPSubAdapter();
            subRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            subAdapter.setListener(subsListener);
            subRecyclerView.setAdapter(subAdapter);
        }
        subAdapter.setProducts(multiProducts, subsProducts);
        subRecyclerView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Dialog mode lets the slide group dismiss through onBackPressed and intercept drags only
     * while the description list is at its top; page mode puts a close icon on the title's left
     * button instead.
     */
    private void initViews() {
        if (isDialog) {
            slideGroup.setTargetView(contentView);
            slideGroup.setmListener(this::onBackPressed);
            backView.setOnClickListener(this::onBackClick);
            descRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // canScrollVertically(-1) is false when the list is at its top, so b is true
                    // there and the slide group may take the drag; returning false still hands the
                    // touch to the list.
                    boolean b = !descRecyclerView.canScrollVertically(-1);
                    slideGroup.setInterceptEnabled(b);
                    return false;
                }
            });
        } else {
            titleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener.SimpleListener() {
                @Override
                public void onLeftClick() {
                    onBackPressed();
                }
            });
            titleView.configureLeftButton("", ResourceUtil.getDrawable(R.drawable.ic_close));
        }
        descRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Same id as unsubscribeView; updateStatus sets its clickability, which decides whether
        // this listener can fire.
        findViewCompat(R.id.unsubscribe_view).setOnClickListener(this::onUnsubscribeClick);
    }

    /**
     * Wraps onBackPressed between the instrumentation enter and exit calls, as the click handlers
     * below do.
     */
    private void onBackClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onUnsubscribeClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        showUnsubscribeDialog();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A subscriber gets the "valid until" text with the formatted end time and a visible
     * unsubscribe view, underlined and clickable only while presenter.canSubscribe() is true. A
     * non-subscriber gets the product list only when both product lists are non-null; otherwise
     * everything stays hidden as showSubscriptionInfo left it.
     */
    private void updateStatus(VCPSubsInfo subsInfo, VCPStatusInfo statusInfo) {
        if (statusInfo.getIsVCP()) {
            String expireTipWithDate = ResourceUtil.getString(R.string.vcp_valid_until)
                    + TimeUtil.formatUtcDateTimeSecondsCopy(statusInfo.getEndAt());
            expireText.setText(expireTipWithDate);
            unsubscribeView.setVisibility(View.VISIBLE);
            if (presenter.canSubscribe()) {
                TextViewKtxKt.addUnderline(expireText);
            } else {
                TextViewKtxKt.removeUnderline(expireText);
            }
            unsubscribeView.setClickable(presenter.canSubscribe());
        } else {
            if (subsInfo.getMultiProducts() != null && subsInfo.getSubsProducts() != null) {
                showSubscriptions(subsInfo.getMultiProducts(), subsInfo.getSubsProducts());
            }
        }
    }

    /**
     * Turns the two titles embedded in the formatted terms sentence into clickable spans, using
     * the first occurrence of each. Example: in "By buying you agree to Terms and Privacy" with
     * titles "Terms" and "Privacy", the spans cover 23 to 28 and 33 to 40, end exclusive. If
     * either title is not found, plain text is set and no links are added.
     */
    public void setupTerms() {
        String privacyPolicy = ResourceUtil.getString(R.string.privacy_policy);
        String termsOfService = ResourceUtil.getString(R.string.terms_of_service);
        String termsAndService = ResourceUtil.getFormattedString(R.string.terms_and_privacy, termsOfService, privacyPolicy);
        int termsOfServiceIndex = termsAndService.indexOf(termsOfService);
        int privacyPolicyIndex = termsAndService.indexOf(privacyPolicy);
        if (termsOfServiceIndex == -1 || privacyPolicyIndex == -1) {
            termsText.setText(termsAndService);
            return;
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(termsAndService);
        spannableString.setSpan(new TermsServiceClickSpan(), termsOfServiceIndex
                , termsOfServiceIndex + termsOfService.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PrivacyPolicyClickSpan(), privacyPolicyIndex
                , privacyPolicyIndex + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight keeps a tapped link from flashing a colored background.
        termsText.setHighlightColor(Color.TRANSPARENT);
        termsText.setText(spannableString);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the spans only draw.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void showSubscriptionInfo(VCPSubsInfo subsInfo, VCPStatusInfo statusInfo, boolean isUserVisible, @Nullable VCPConfigs configs) {
        // Hides the list, the unsubscribe view and the scroll view first, so updateStatus only has
        // to reveal what fits the current status; the terms are rebuilt on every call.
        subRecyclerView.setVisibility(View.GONE);
        unsubscribeView.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        updateStatus(subsInfo, statusInfo);
        setupTerms();
    }

    /**
     * Opens a two-step flow: a tip dialog showing the current expiry text, and, on its confirm, an
     * unsubscribe dialog whose confirm calls presenter.unsubscribe. Each confirm dismisses its own
     * dialog explicitly.
     */
    public void showUnsubscribeDialog() {
        // A repeat tap within DoubleClickUtil's window returns without opening anything.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        SubscriptionTipDialog tipDialog = new SubscriptionTipDialog();
        tipDialog.setTipText(expireText.getText().toString());
        tipDialog.setListener(new NewStyleBaseConfirmDialog.Listener() {
            @Override
            public boolean onConfirm() {
                UnSubscribeDialog dialog = new UnSubscribeDialog();
                dialog.setProductName(ResourceUtil.getString(R.string.vip));
                dialog.setListener(new NewStyleBaseConfirmDialog.Listener() {
                    @Override
                    public boolean onConfirm() {
                        presenter.unsubscribe();
                        dialog.dismiss();
                        return false;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.showDialog(getSupportFragmentManager());
                tipDialog.dismiss();
                return false;
            }

            @Override
            public void onCancel() {

            }
        });
        tipDialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void showPurchaseFailed() {
        showTopBarWithIcon(0, ResourceUtil.getString(R.string.all_fail_purchase));
    }

    @Override
    public boolean allowTopBarShow() {
        return false;
    }

    public void setPresenter(NewVCPStoreContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showDescriptions(VCPDescription[] descriptions) {
        // A null or empty array is ignored and leaves any list already shown.
        if (descriptions == null || descriptions.length == 0) {
            return;
        }
        for (VCPDescription description : descriptions) {
            if (description.isBasicType()) {
                basicDescriptions.add(description);
            }
        }

        // Only the first non-empty call builds the list; later calls keep the existing adapter and
        // its items.
        if (descAdapter == null) {
            descAdapter = new NewVcpDecsAdapter();
            // Every item starts unselected when the list is first built.
            for (VCPDescription description : descriptions) {
                description.setSelected(false);
            }
            descAdapter.setDescriptions(Arrays.asList(descriptions));
            // Wrapping in SmartRecyclerAdapter places the inflated header above the description
            // rows.
            SmartRecyclerAdapter adapter = new SmartRecyclerAdapter(descAdapter);
            adapter.setHeaderView(headerView);
            descRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * True while ActivityUtil does not report this activity as unavailable.
     */
    public boolean isActive() {
        return !ActivityUtil.isActivityUnavailable(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            showLoadingDialog();
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public void showPurchaseSuccess(VCPStatusInfo statusInfo) {
        // Shows the success bar for 5000 ms and records the purchase for the check in onDestroy.
        showTopBarView(0, ResourceUtil.getString(2132019735), 5000);
        purchased = true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Defaults to the full-screen page when the extra is absent.
        isDialog = getIntent().getBooleanExtra("IS_DIALOG", false);
        if (isDialog) {
            setContentView(R.layout.activity_vcp_store_dialog);
            slideGroup = findViewById(R.id.slide_group);
            backView = findViewById(R.id.back_view);
            contentView = findViewById(R.id.ll_content);
        } else {
            setContentView(R.layout.activity_new_vcp_store);
        }
        source = getIntent().getStringExtra("SOURCE_TYPE");
        entrySource = source;
        titleView = findViewById(R.id.title_view);
        descRecyclerView = findViewById(R.id.desc_recycler_view);
        subRecyclerView = findViewById(R.id.sub_recycler_view);
        expireText = findViewById(R.id.expires_text);
        unsubscribeView = findViewById(R.id.unsubscribe_view);
        scrollView = findViewById(R.id.scroll_view);
        termsText = findViewById(R.id.terms_text);
        closeView = findViewById(R.id.btn_back);
        // The presenter receives this activity twice, as the payment activity and as the view.
        setPresenter(new NewVCPStorePresenter(this, this));

        // Entry is logged to both analytics sinks only when a non-empty source was passed.
        if (!TextUtils.isEmpty(source)) {
            AnalyticsUtil.getInstance().logEventWithParam("VCP_STORE_ENTER", "source", source);
            DwhAnalyticUtil.getInstance().logEventWith1Param("VCP_STORE_ENTER", "source", source);
        }

        // initViews uses the views bound above, including slideGroup and contentView in dialog
        // mode, so it must follow the findViewById calls.
        initViews();
        inflateHeader();
        // Pairs with scheduleDefaultHide in onDestroy, bracketing this screen's lifetime.
        SlideClearConditionHelper.getInstance().cancelPendingHide();
        InterstitialADHelper.getInstance().queryCommonAd("vip_page");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // presenter.onDestroy drops its activity and view references, so later callbacks find
        // isViewInvalid true and return.
        presenter.onDestroy();
        SlideClearConditionHelper.getInstance().scheduleDefaultHide();
        super.onDestroy();
        if (!purchased && "sticker".equals(entrySource)) { //未购买并且入口是美妆贴Ai的话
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
        stateSaved5 = false;
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        stateSaved5 = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // presenter.onStart refreshes only once a visibility has been reported through
        // setUserVisible, so an earlier start loads nothing.
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Reloads the store whenever a subscription change is posted, on the main thread; refresh does
     * nothing before a visibility is known.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPStatusRefresh(SubscriptionChangedMessageEvent event) {
        presenter.refresh();
    }

    @Override
    protected void onPurchaseAvailable() {
        // The null check covers a call arriving before setPresenter in onCreate; availability
        // becomes the presenter's userVisible flag, which gates every refresh.
        if (presenter != null) {
            presenter.setUserVisible(true);
        }
    }

    @Override
    protected void onPurchaseUnavailable() {
        if (presenter != null) {
            presenter.setUserVisible(false);
        }
    }

    /**
     * Draws the privacy title in the theme color with an underline and opens the privacy page in
     * WebViewActivity when tapped.
     */
    @NBSInstrumented
    private class PrivacyPolicyClickSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtil.getColor(R.color.apptheme_primary_color));
            ds.setUnderlineText(true);//要下划线就加上此代码就欧了
        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            // Clears the text view's background so no pressed color stays behind after the tap.
            view.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("https://app.example/privacy.html", ResourceUtil.getString(R.string.privacy_policy));
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Draws the terms title in the theme color, keeping the underline that ClickableSpan's default
     * drawing adds, and opens the terms page when tapped.
     */
    @NBSInstrumented
    private class TermsServiceClickSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtil.getColor(R.color.apptheme_primary_color));
        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            view.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("https://app.example/terms.html", ResourceUtil.getString(R.string.terms_of_service));
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
