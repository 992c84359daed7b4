/*
 * Shows the super-message store: a banner whose title, tip, logo and countdown depend on the
 * remaining free count and the response's next timestamp, a three-column product grid and a buy
 * button. The payment base class reports whether billing works; each report sets a flag and asks
 * the presenter to reload, and the presenter's showProducts reply stores the data and redraws
 * everything in refreshBanner. A single CountDownTimer is kept, cancelled before each redraw and
 * on destroy.
 */
package com.quasaza.chacha.app.mvp.supmsgstore;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SupMsgStoreActivity extends BasePaymentActivity implements Contract.View {
    private Logger logger = LoggerFactory.getLogger(getClass());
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
    private SupMsgPurchaseResultBar purchaseResultBar;

    private SupMsgProductAdapter productAdapter;
    private GetCoinProductsResponse products;

    private String avatarUrl;
    private String firstName;
    /**
     * Remaining free count from the presenter; onFinish raises it from 0 to 1 so the banner
     * switches to the free state without a reload.
     */
    private int remainingCount;
    /**
     * Only one timer is kept; each new countdown and each redraw cancels the previous one first.
     */
    private CountDownTimer countDownTimer;

    private Contract.Presenter presenter;
    /**
     * Stays false until the payment base class reports availability, so any redraw before that
     * report uses the billing-disabled layout.
     */
    private boolean billingAvailable;

    /**
     * Reads the avatar and name the banner uses, and logs the screen's type and source extras to
     * both analytics utilities.
     */
    private void readIntentExtras() {
        avatarUrl = getIntent().getStringExtra("AVATAR_URL");
        firstName = getIntent().getStringExtra("FIRST_NAME");

        AnalyticsUtil.getInstance().logEventWithTwoParams("SUPER_MSG_STORE", "type", getIntent().getStringExtra("TYPE"),
                "source", getIntent().getStringExtra("SOURCE"));
        DwhAnalyticUtil.getInstance().logEventWithParams("SUPER_MSG_STORE", "type", getIntent().getStringExtra("TYPE"),
                "source", getIntent().getStringExtra("SOURCE"));
    }

    private void setupProductList() {
        productAdapter = new SupMsgProductAdapter();
        // Three-column vertical grid, not reversed.
        mRvProductList.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mRvProductList.setAdapter(productAdapter);
    }

    /**
     * Redraws the banner, list and button from products, remainingCount and billingAvailable; call
     * it after any of these change.
     */
    private void refreshBanner() {
        if (countDownTimer != null) {
            // Cancelled first so a countdown from an earlier redraw cannot keep ticking or fire
            // onFinish against the new state.
            countDownTimer.cancel();
        }
        hideProgress();
        // A positive count shows the free-message banner with the default logo and no countdown.
        if (remainingCount > 0) {
            mTvBannerTitle.setText(R.string.supmsg_store_banner_title_today_free_remainder);
            mTvBannerCountdown.setVisibility(View.GONE);
            mTvBannerTip.setText(R.string.supmsg_store_banner_tip_today_free_remainder);
            mTvBannerTip.setVisibility(View.VISIBLE);

            mBannerLogo.setImageResource(R.drawable.sup_msg_logo);
        } else {
            mTvBannerTitle.setText(R.string.supmsg_store_banner_title_get_supmsg);
            // The countdown runs only while the next timestamp is ahead of now; for example, a
            // timestamp 90,000 ms ahead starts a 90-second timer that first shows about 00:01:30.
            if (products != null && products.getNextTimeStamp() > System.currentTimeMillis()) {
                mTvBannerCountdown.setVisibility(View.VISIBLE);
                // Cleared so no earlier value shows before the first tick.
                mTvBannerCountdown.setText("");
                startCountdown(products.getNextTimeStamp() - System.currentTimeMillis(), mTvBannerCountdown);
            } else {
                // INVISIBLE rather than GONE keeps the countdown's space in the layout.
                mTvBannerCountdown.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(firstName)) {
                mTvBannerTip.setVisibility(View.VISIBLE);
                mTvBannerTip.setText(ResourceUtil.getString(R.string.supmsg_store_banner_tip, firstName));
            } else {
                mTvBannerTip.setVisibility(View.GONE);
            }
            // With no avatar URL the logo is left as it is; Glide shows the default logo as a
            // placeholder while loading.
            if (!TextUtils.isEmpty(avatarUrl)) {
                RequestOptions options = new RequestOptions().
                        placeholder(R.drawable.sup_msg_logo)
                        .dontAnimate()
                        .centerCrop();
                Glide.with(this)
                        .load(avatarUrl)
                        .apply(options)
                        .into(mBannerLogo);
            }
        }
        // Without billing the list is hidden and the buy button gets a different label; onBuyClick
        // then closes the screen instead of buying.
        if (!billingAvailable) {
            mGoogleDisable.setVisibility(View.VISIBLE);
            mRvProductList.setVisibility(View.GONE);
            mBtBuyNow.setText(R.string.supmsg_store_google_disabled_button);
        } else {
            mGoogleDisable.setVisibility(View.GONE);
            mRvProductList.setVisibility(View.VISIBLE);
            mBtBuyNow.setText(R.string.buy_coin_btn_pay_now);
            // A null response leaves the adapter's existing products in place.
            if (products != null) {
                productAdapter.setProducts(products.getProducts());
            }
        }

    }

    @Override
    public void showPurchaseError() {
        // Created lazily on the first error and reused, attached to the window's content root.
        if (purchaseResultBar == null) {
            purchaseResultBar = SupMsgPurchaseResultBar.make((ViewGroup) findViewById(android.R.id.content));
        }
        purchaseResultBar.show();
    }

    @Override
    public void showProducts(GetCoinProductsResponse response, int remainingCount) {
        this.products = response;
        this.remainingCount = remainingCount;
        // Both values are stored before refreshBanner so it reads the new ones.
        refreshBanner();
    }

    @Override
    protected void onPurchaseAvailable() {
        // The flag is set before the reload so the resulting refreshBanner already uses it;
        // presenter is null until onCreate calls setPresenter, so an earlier report skips the
        // reload.
        billingAvailable = true;
        hideLoadingDialog();
        if (presenter != null) {
            presenter.loadProducts2();
        }
    }

    @Override
    protected void onPurchaseUnavailable() {
        billingAvailable = false;
        hideLoadingDialog();
        if (presenter != null) {
            presenter.loadProducts2();
        }
    }

    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Formatting in GMT makes HH:mm:ss read the millisecond duration directly with no local
     * offset; HH wraps at 24, so 25 hours shows 01:00:00.
     */
    public void startCountdown(final long time, final TextView textView) {
        final SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 1,000 ms; onTick receives the time left.
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(format.format(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // When the countdown ends with no remaining count, the count becomes 1 so the
                // redraw shows the free banner; a negative count is left unchanged.
                if (remainingCount == 0) {
                    remainingCount++;
                }
                refreshBanner();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after every finish, including the close, billing-unavailable and
        // purchase-finished paths.
        overridePendingTransition(R.anim.page_out_to_bottom_quick, R.anim.hold);
    }

    @Override
    public void onPurchaseFinished() {
        finish();
    }

    @OnClick(R.id.bt_buy_now)
    public void onBuyClick() {
        // Clicks rejected by DoubleClickUtil are dropped.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // With billing and no selected product nothing is bought and an error is logged.
        if (billingAvailable) {
            CoinProduct selection = productAdapter.getSelectedProduct();
            if (selection != null) {
                presenter.buyProduct(selection);
            } else {
                logger.error("onBuyClick: selection = null");
            }
        } else {
            finish();
        }
    }

    @OnClick(R.id.close)
    public void onCloseClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView and before setupProductList, which uses
        // the bound RecyclerView; the presenter is created last with this activity as both host
        // and view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supmsg_store);
        ButterKnife.bind(this);
        setupProductList();
        readIntentExtras();

        setPresenter(new SupMsgPresenter(this, this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // presenter.onStart loads products on every start.
        presenter.onStart();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps onFinish from redrawing views after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        presenter.onDestroy();
        super.onDestroy();
    }
}
