/*
 * Presents a small store sheet offering gem packs that can pay a talent call fee, which arrives as
 * the "FEE" extra. `onCreate` binds views, reads the fee and the store channel, logs STORE_ENTER,
 * and creates the presenter, which then calls back into the View methods here. `showProducts`
 * narrows the list to two packs, and tapping one starts a purchase with the channel. A successful
 * purchase refreshes the current user and closes the sheet with RESULT_OK. Close, outside taps and
 * back close it with RESULT_CANCELED unless a purchase went through.
 */
package com.quasaza.chacha.app.mvp.store.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.data.UnlimitedMatchProduct;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.common.BasePaymentActivity;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.ReturnFromStoreMessageEvent;
import com.quasaza.chacha.app.mvp.store.PayInfoAdapter;
import com.quasaza.chacha.app.mvp.store.PurchaseResultBar;
import com.quasaza.chacha.app.mvp.store.talent.TalentCallStorePresenter;
import com.quasaza.chacha.app.mvp.store.talent.TalentStoreContract;
import com.quasaza.chacha.app.mvp.vipstore.VIPSubsInfo;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class TalentCallStoreActivity extends BasePaymentActivity implements TalentStoreContract.View {
    private static final Logger logger = LoggerFactory.getLogger(DialogStoreActivity.class);
    @BindView(R.id.container)
    View mContainer;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.not_launch)
    TextView mNotLaunch;
    private PayInfoAdapter adapter;
    @BindView(R.id.close_iv)
    View mClose;
    @BindView(R.id.des)
    TextView mDes;
    /**
     * Call fee from the intent, 0 when absent. It both fills the description and sets the minimum
     * gem count a pack must have.
     */
    private int fee;
    private PurchaseResultBar purchaseResultBar;
    private TalentCallStorePresenter presenter;
    private String storeChannel;
    /**
     * Shows the loading dialog, then hands the pack and channel to the presenter. `storeChannel`
     * is set before the presenter exists, so packs it delivers are bought with the channel already
     * filled.
     */
    private PayInfoAdapter.OnProductItemClickListener productClickListener = new PayInfoAdapter.OnProductItemClickListener() {
        @Override
        public void onProductClick(StoreGemProduct product) {
            showLoadingDialog();
            presenter.purchase(new PayInfo(product, storeChannel));
        }
    };
    /**
     * Chooses the result code in `onBackPressed`; `onCreate` resets it and only `onUserUpdated`
     * sets it.
     */
    private boolean purchased;

    private void setupAdapter() {
        // Restyles each row after the adapter's own binding: translucent card, 12dp radius, no
        // elevation, white texts, and a 24dp white gem icon with 12dp side margins.
        adapter = new PayInfoAdapter(productClickListener, this) {
            @Override
            public void onBindViewHolder(@NotNull PayInfoAdapter.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.mCard.setCardBackgroundColor(ResourceUtil.getColor(R.color.transparent_000000_06));
                holder.mCard.setRadius(DensityUtil.dp2px(12.0F));
                holder.mCard.setCardElevation(0);
                holder.mGemNum.setTextColor(ResourceUtil.getColor(R.color.white));
                holder.mPrice.setTextColor(ResourceUtil.getColor(R.color.white));
                holder.mSaleInfo.setTextColor(ResourceUtil.getColor(R.color.white));
                // Relies on the base bind having set the sale text first; an empty text collapses
                // the row's sale label.
                holder.mSaleInfo.setVisibility(holder.mSaleInfo.getText().length() > 0 ? View.VISIBLE : View.GONE);
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) holder.mProductImg.getLayoutParams();
                mp.height = DensityUtil.dp2px(24.0F);
                mp.width = DensityUtil.dp2px(24.0F);
                mp.setMargins(DensityUtil.dp2px(12.0F), 0, DensityUtil.dp2px(12.0F), 0);
                holder.mProductImg.setLayoutParams(mp);
                Glide.with(CCApplication.getInstance())
                        .load(R.drawable.white_gem).into(holder.mProductImg);
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private void initViews() {
        Intent intent = getIntent();
        fee = intent.getIntExtra("FEE", 0);
        // A fee of 0 or less shows "--" in place of the amount.
        mDes.setText(ResourceUtil.getFormattedString(R.string.talent_call_store_des, fee > 0 ? String.valueOf(fee) : "--"));
        mContainer.setOnClickListener(this::onContainerClick);
        mClose.setOnClickListener(this::onCloseClick);
        setupAdapter();
        // The dialog stays up until the presenter reports products, a load failure or an
        // unavailable store.
        showLoadingDialog();
    }

    private void onContainerClick(View view) {
        Tracker.onClick(view);
        onBackPressed();
    }

    private void onCloseClick(View view) {
        Tracker.onClick(view);
        onBackPressed();
    }

    @Override
    public void showProducts(List<StoreGemProduct> products) {
        // Copies the input so sorting never reorders the presenter's list.
        List<StoreGemProduct> sortedProducts = new ArrayList<>(products);
        // Sorts ascending by original gem count.
        Collections.sort(sortedProducts,
                (o1, o2) -> o1.getOriginGem() - o2.getOriginGem());
        // keep at most two products that cover the call fee, cheapest first, then show them in reverse
        List<StoreGemProduct> providedProducts = new ArrayList<>(2);
        // Example: fee 30 with packs of 10, 50, 100 and 200 gems keeps 50 and 100, which then
        // display as 100, 50. With fee 0 the two smallest packs qualify, and if none reach the fee
        // the list is empty.
        for (StoreGemProduct product : sortedProducts) {
            if (product.getOriginGem() >= fee && providedProducts.size() < 2) {
                providedProducts.add(product);
            }
        }
        Collections.reverse(providedProducts);
        // `onDestroy` clears `adapter`, so late results after destruction are ignored.
        if (adapter != null) {
            adapter.setProducts(providedProducts);
        }
        hideLoadingDialog();
    }

    public void showSubProducts(List<StoreGemProduct> products) {

    }

    @Override
    public void showPurchaseSuccess() {
        hideLoadingDialog();
        PurchaseResultBar bar = getPurchaseResultBar();
        bar.updateCount(0);
        bar.show();
        // The purchase has saved the new balance; the refreshed user closes the sheet with
        // RESULT_OK.
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                if (!isFinishing()) {
                    onUserUpdated(user);
                }
            }
        });
    }

    @Override
    public void showPurchaseError() {
        hideLoadingDialog();
    }

    @Override
    public void showLoadFailed() {
        onLoadFailed();
    }

    public void onUserUpdated(OldUser user) {
        hideLoadingDialog();
        updateBalance(user.getMoney());

        // A ReturnFromStoreMessageEvent with `false` is posted for every channel except the "me"
        // entry source.
        if (!AppConstant.EnterSource.me.getTag().equals(storeChannel)) {
            ReturnFromStoreMessageEvent ev = new ReturnFromStoreMessageEvent();
            ev.setReturnFromStore(false);
            EventBus.getDefault().post(ev);
        }
        // Must be set before `onBackPressed`, which reads it to return RESULT_OK.
        purchased = true;
        onBackPressed();
    }

    public void updateBalance(int money) {

    }

    public void onLoadFailed() {
        hideLoadingDialog();
    }

    public void showError(String error) {

    }

    public void showEmpty() {
    }

    /**
     * Finishes with the same slide-down exit as back, then reports the finish to ActivityUtil.
     */
    public void closePage() {
        finish();
        overridePendingTransition(R.anim.anim_stay, R.anim.anim_slide_out_down);
        ActivityUtil.onActivityFinish(this);
    }

    public void showNotLaunched() {
        hideLoadingDialog();
        if (mNotLaunch != null) {
            mNotLaunch.setVisibility(View.VISIBLE);
        }
    }

    public void showVipInfo(VIPSubsInfo info) {

    }

    public void showToast(String msg) {

    }

    public void showUnlimitedProduct(UnlimitedMatchProduct product) {

    }

    /**
     * Created lazily on the content root and reused for later purchases in this activity.
     */
    public PurchaseResultBar getPurchaseResultBar() {
        if (purchaseResultBar == null) {
            purchaseResultBar = PurchaseResultBar.create((ViewGroup) findViewById(android.R.id.content));
        }
        return purchaseResultBar;
    }

    protected void onPaymentFinished() {

    }

    @Override
    protected void onPurchaseAvailable() {
        if (mNotLaunch != null) {
            mNotLaunch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPurchaseUnavailable() {
        showNotLaunched();
    }

    @Override
    public void onBackPressed() {
        // The result must be set before `super.onBackPressed` finishes the activity, or the caller
        // would not receive it.
        setResult(purchased ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_stay, R.anim.anim_slide_out_down);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talent_call_store);
        ButterKnife.bind(this);
        // `initViews` reads the fee and starts the loading dialog before the channel is read
        // below.
        initViews();
        storeChannel = getIntent().getExtras().getString("STORE_CHANNEL");
        // A null or empty channel falls back to the "empty" entry-source tag, so analytics and
        // PayInfo always get a tag.
        if (TextUtils.isEmpty(storeChannel)) {
            storeChannel = AppConstant.EnterSource.empty.getTag();
        }
        AnalyticsUtil.getInstance().logEventWithParam("STORE_ENTER", "origin", EventParamUtil.getSourceParam(storeChannel));
        DwhAnalyticUtil.getInstance().logEventWithParam("STORE_ENTER", "origin", EventParamUtil.getSourceParam(storeChannel));
        // The presenter is created after the channel and logging are done; its `onCreate` starts
        // the flow that leads to `showProducts` or a failure callback.
        presenter = new TalentCallStorePresenter(this, this);
        presenter.onCreate();
        purchased = false;
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        // Destroys the presenter first, then drops the listener and adapter so pending callbacks
        // find them null.
        presenter.onDestroy();
        presenter = null;
        productClickListener = null;
        adapter = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        // The presenter starts after the activity's own start and stops before the activity's stop
        // below.
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        presenter.onStop();
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
