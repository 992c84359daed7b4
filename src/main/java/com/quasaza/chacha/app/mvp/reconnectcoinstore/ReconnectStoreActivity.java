/*
 * Shows the reconnect-coin store screen: a banner that depends on the user's reconnect-coin count,
 * a three-column product grid and a buy button. The presenter delivers data through showProducts.
 * The billing callbacks from the payment base class set billingAvailable. Both paths then request
 * or apply data, and all redraws go through refreshView. That method rebuilds the banner and list
 * from productsResponse, reconnectCoins, billingAvailable, firstName and avatarUrl. While no coin
 * is held and a next-coin time lies ahead, a one-second countdown runs, and when it ends it
 * redraws the screen itself.
 */
package com.quasaza.chacha.app.mvp.reconnectcoinstore;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.product.CoinProduct;
import com.quasaza.chacha.app.data.response.GetCoinProductsResponse;
import com.quasaza.chacha.app.mvp.common.BasePaymentActivity;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.widget.bottomSnackBar.BaseBottomSnackBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class ReconnectStoreActivity extends BasePaymentActivity implements Contract.View {
    private Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Null until showProducts delivers a response, and again after a failed fetch, since the
     * presenter then passes null; refreshView skips the countdown and the list update while it is
     * null.
     */
    private GetCoinProductsResponse productsResponse;
    /**
     * Above zero selects the coins-held banner; the countdown's end raises it from 0 to 1 locally.
     */
    private int reconnectCoins;
    private String firstName;
    private String avatarUrl;
    private Contract.Presenter presenter;
    private CountDownTimer countDownTimer;
    private ReconnectProductAdapter productAdapter;
    /**
     * Stays false until a billing callback sets it, so a refresh before then draws the
     * billing-unavailable layout.
     */
    private boolean billingAvailable;
    /**
     * Built on the first error and reused for later ones.
     */
    private BaseBottomSnackBar errorSnackBar;

    @BindView(R.id.banner_logo)
    CircleImageView mBannerLogo;
    @BindView(R.id.tv_banner_title)
    TextView mTvBannerTitle;
    @BindView(R.id.tv_banner_countdown)
    TextView mTvBannerCountdown;
    @BindView(R.id.tv_banner_tip)
    TextView mTvBannerTip;
    @BindView(R.id.rv_product_list)
    RecyclerView mRvProductList;
    @BindView(R.id.bt_buy_now)
    TextView mBtBuyNow;
    @BindView(R.id.google_disable)
    TextView mGoogleDisable;

    /**
     * A missing extra gives null, which refreshView's TextUtils.isEmpty checks treat the same as
     * an empty string.
     */
    private void readIntentExtras() {
        avatarUrl = getIntent().getStringExtra("AVATAR_URL");
        firstName = getIntent().getStringExtra("FIRST_NAME");
        // The same entry event goes to both analytics utilities with the SOURCE extra, which is
        // null when the extra is absent.
        AnalyticsUtil.getInstance().logEventWithParam("RECONNECT_STORE_ENTER", "source", getIntent().getStringExtra("SOURCE"));
        DwhAnalyticUtil.getInstance().logEventWithParam("RECONNECT_STORE_ENTER", "source", getIntent().getStringExtra("SOURCE"));
    }

    /**
     * Must run before any refreshView, which dereferences productAdapter when billing is
     * available.
     */
    private void setupProductList() {
        productAdapter = new ReconnectProductAdapter();
        mRvProductList.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        mRvProductList.setAdapter(productAdapter);
    }

    /**
     * Rebuilds the whole screen from the current fields, so showProducts and the countdown's end
     * can call it repeatedly.
     */
    private void refreshView() {
        // Cancels any running timer first; otherwise a redraw that starts a new countdown would
        // leave the old timer still writing to the banner and calling refreshView again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Closes the loading dialog that the billing callbacks open before requesting products.
        hideLoadingDialog();

        // With coins held, the countdown is removed with GONE and the banner shows the fixed logo
        // with no name or avatar.
        if (reconnectCoins > 0) {
            mTvBannerTitle.setText(2131952217);
            mTvBannerCountdown.setVisibility(View.GONE);
            mTvBannerTip.setText(2131952216);
            mTvBannerTip.setVisibility(View.VISIBLE);
            mBannerLogo.setImageResource(2131231538);
        } else {
            mTvBannerTitle.setText(2131952214);
            // The countdown shows only while the next-coin timestamp is ahead; for example, a
            // timestamp 60,000 ms from now starts a 60-second timer. Otherwise INVISIBLE keeps its
            // layout space, unlike the GONE above.
            if (productsResponse != null && productsResponse.getNextTimeStamp() > System.currentTimeMillis()) {
                mTvBannerCountdown.setVisibility(View.VISIBLE);
                // Cleared so the previous text does not linger until the timer writes.
                mTvBannerCountdown.setText("");
                startCountdown(productsResponse.getNextTimeStamp() - System.currentTimeMillis(), mTvBannerCountdown);
            } else {
                mTvBannerCountdown.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(firstName)) {
                mTvBannerTip.setVisibility(View.VISIBLE);
                mTvBannerTip.setText(ResourceUtil.getFormattedString(2131952058, firstName));
            } else {
                mTvBannerTip.setVisibility(View.GONE);
            }

            // The fixed logo serves as the placeholder while the avatar loads. With no URL, the
            // image view keeps whatever it showed last.
            if (!TextUtils.isEmpty(avatarUrl)) {
                RequestOptions options = new RequestOptions()
                        .placeholder(2131231538)
                        .dontAnimate()
                        .centerCrop();
                Glide.with(this)
                        .load(avatarUrl)
                        .apply(options)
                        .into(mBannerLogo);
            }
        }

        // With billing off, the grid is hidden and the button gets a different label; onBuyClick
        // then closes the page instead of buying.
        if (!billingAvailable) {
            mGoogleDisable.setVisibility(View.VISIBLE);
            mRvProductList.setVisibility(View.GONE);
            mBtBuyNow.setText(2131952334);
        } else {
            mGoogleDisable.setVisibility(View.GONE);
            mRvProductList.setVisibility(View.VISIBLE);
            mBtBuyNow.setText(2131952185);

            // Products reach the adapter only while billing is available, so a list received
            // earlier with billing off appears at the next refresh after billing turns on.
            if (productsResponse != null) {
                productAdapter.setProducts(productsResponse.getProducts());
            }
        }
    }

    @Override
    public void showErrorSnackBar() {
        if (errorSnackBar == null) {
            errorSnackBar = BaseBottomSnackBar.make((ViewGroup) findViewById(android.R.id.content));
            errorSnackBar.setMessage(ResourceUtil.getString(2131952303));
            errorSnackBar.setIcon(2131231533);
        }

        errorSnackBar.show();
    }

    @Override
    public void showProducts(GetCoinProductsResponse response, int reconnectCoins) {
        productsResponse = response;
        this.reconnectCoins = reconnectCoins;
        refreshView();
    }

    @Override
    protected void onPurchaseAvailable() {
        billingAvailable = true;
        showLoadingDialog();
        if (presenter != null) {
            presenter.loadProducts2();
        }
    }

    @Override
    protected void onPurchaseUnavailable() {
        billingAvailable = false;
        showLoadingDialog();
        if (presenter != null) {
            presenter.loadProducts2();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including those from closePage, the buy button and the close icon, uses
        // this transition.
        overridePendingTransition(2130772009, 2130772057);
    }

    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void closePage() {
        finish();
    }

    /**
     * endTime is a remaining duration in milliseconds, as refreshView passes nextTimeStamp minus
     * the current time.
     */
    public void startCountdown(long endTime, TextView endTv) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        // GMT keeps a duration formatted as a time of day free of any zone offset: 3,725,000 ms
        // shows 01:02:05. A day or more wraps, so 25 hours shows 01:00:00.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Each 1000 ms tick writes the remaining time into endTv.
        countDownTimer = new CountDownTimer(endTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                endTv.setText(format.format(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // At the end, a count of 0 becomes 1 locally without a new fetch, so refreshView
                // switches to the coins-held banner; a negative count is left as is.
                if (reconnectCoins == 0) {
                    reconnectCoins++;
                }

                refreshView();
            }
        }.start();
    }

    @OnClick(R.id.bt_buy_now)
    public void onBuyClick() {
        // Repeat taps that DoubleClickUtil judges too quick are ignored.
        if (DoubleClickUtil.isDoubleClick()) return;

        // With billing off, the button acts as a close, matching the alternate label set in
        // refreshView.
        if (billingAvailable) {
            CoinProduct product = productAdapter.getSelectedProduct();
            if (product != null) {
                // The presenter closes the page when a purchase result arrives, or shows the error
                // snack bar on failure.
                presenter.buyProduct(product);
            } else {
                logger.error("onBuyClick: selection = null");
            }
        } else {
            finish();
        }
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        if (DoubleClickUtil.isDoubleClick()) return;

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(2131558482);
        // Order matters: views must be bound before setupProductList uses mRvProductList, and
        // extras must be read before any refresh reads firstName and avatarUrl. The presenter is
        // created last, and onCreate is then forwarded to it.
        ButterKnife.bind(this);
        setupProductList();
        readIntentExtras();
        setPresenter(new ReconnectStorePresenter(this, this));
        presenter.onCreate();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        // Each start asks for products; with the presenter's static cache this usually redraws
        // from cached data without fetching.
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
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

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
