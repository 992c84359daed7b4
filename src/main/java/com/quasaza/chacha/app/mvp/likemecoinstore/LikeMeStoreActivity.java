/*
 * A store screen that lists coin products and shows a banner with a countdown. onCreate binds
 * views, sets up a three-column product grid, reads the avatar, first name and source from the
 * intent, logs an entry event to two analytics utilities, then creates the presenter. When the
 * payment base class reports purchases available or unavailable, the activity records that, shows
 * a loading dialog and asks the presenter for products. showCoinProducts stores the response and
 * status, then calls updateBannerState, which hides the dialog and redraws the banner, countdown
 * and list.
 */
package com.quasaza.chacha.app.mvp.likemecoinstore;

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
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.data.product.CoinProduct;
import com.quasaza.chacha.app.data.response.GetCoinProductsResponse;
import com.quasaza.chacha.app.mvp.common.BasePaymentActivity;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.imageloader.glide.BlurTransformation;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.widget.bottomSnackBar.BaseBottomSnackBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LikeMeStoreActivity extends BasePaymentActivity implements Contract.View {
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

    private LikeMeProductAdapter productAdapter;

    private Contract.Presenter presenter;

    private String avatarUrl;

    private String firstName;

    /**
     * Set only by onPurchaseAvailable and onPurchaseUnavailable. It decides whether the grid or
     * the unavailable notice shows, and whether the buy button buys or closes.
     */
    private boolean googleAvailable;

    /**
     * Above 0 shows the success banner; 0 or below shows the waiting banner. The countdown's
     * onFinish raises 0 to 1.
     */
    private int status;

    /**
     * Shared by startCountdown, updateBannerState and onDestroy. Each of them cancels the old
     * timer, so at most one is running.
     */
    private CountDownTimer countDownTimer;

    /**
     * Created on the first showSnackBar call and reused after that.
     */
    private BaseBottomSnackBar snackBar;

    /**
     * Null until the presenter's first showCoinProducts; updateBannerState checks it before
     * reading the timestamp or the products.
     */
    private GetCoinProductsResponse coinProductsResponse;

    private void initIntentData() {
        avatarUrl = getIntent().getStringExtra("AVATAR_URL");
        firstName = getIntent().getStringExtra("FIRST_NAME");
        // getStringExtra returns null when SOURCE is absent, and that value goes unchanged to both
        // loggers.
        AnalyticsUtil.getInstance().logEventWithParam("LIKE_STORE_ENTER", "source", getIntent().getStringExtra("SOURCE"));
        DwhAnalyticUtil.getInstance().logEventWithParam("LIKE_STORE_ENTER", "source", getIntent().getStringExtra("SOURCE"));
    }

    private void initRecyclerView(){
        productAdapter = new LikeMeProductAdapter();
        // Three columns, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRvProductList.setLayoutManager(manager);
        mRvProductList.setAdapter(productAdapter);
    }

    private void updateBannerState() {
        // Cancelled first so an older countdown cannot fire onFinish and re-enter this method
        // after a newer response has arrived.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        hideLoadingDialog();
        if (status > 0){
            mTvBannerTitle.setText(R.string.like_me_store_status_success_title);
            mTvBannerCountdown.setVisibility(View.GONE);
            mTvBannerTip.setText(R.string.like_me_store_status_success_tip);
            mTvBannerTip.setVisibility(View.VISIBLE);

            mBannerLogo.setImageResource(R.drawable.ic_like_store_success);
        } else {
            mTvBannerTitle.setText(R.string.like_me_store_status_waiting_title);

            // A countdown runs only when the next timestamp is in the future. For example, 90,000
            // ms ahead starts a 90,000 ms timer whose first tick shows 00:01:30. The text is
            // cleared so an old value is not left showing.
            if (coinProductsResponse != null && coinProductsResponse.getNextTimeStamp() > System.currentTimeMillis()){
                mTvBannerCountdown.setVisibility(View.VISIBLE);
                mTvBannerCountdown.setText("");
                startCountdown(coinProductsResponse.getNextTimeStamp() - System.currentTimeMillis(), mTvBannerCountdown);
            } else {
                // INVISIBLE keeps the countdown's space in the layout, unlike GONE in the success
                // branch.
                mTvBannerCountdown.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(firstName)){
                mTvBannerTip.setVisibility(View.VISIBLE);
                mTvBannerTip.setText(ResourceUtil.getFormattedString(R.string.like_me_store_status_waiting_tip, StringUtil.formatName(firstName)));
            } else {
                mTvBannerTip.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(avatarUrl)){
                // The avatar is blurred, with the logo as a placeholder. Loading through the
                // application context ties the request to the app instead of to this activity.
                RequestOptions options = new RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(R.drawable.ic_like_me_logo)
                        .transform(new BlurTransformation(25,4));
                Glide.with(CCApplication.getInstance()).load(avatarUrl).apply(options).into(mBannerLogo);
            }
        }

        // show goggle電商產品列表
        if (!googleAvailable) {
            // With purchases unavailable the grid is hidden and the buy button reads close, which
            // matches the finish branch in onBuyClick.
            mGoogleDisable.setVisibility(View.VISIBLE);
            mRvProductList.setVisibility(View.GONE);
            mBtBuyNow.setText(R.string.common_close);
        } else {
            mGoogleDisable.setVisibility(View.GONE);
            mRvProductList.setVisibility(View.VISIBLE);
            mBtBuyNow.setText(R.string.store_pay_like_me);
            // Products are passed to the adapter only once a response exists.
            if (coinProductsResponse != null) productAdapter.setProducts(coinProductsResponse.getProducts());
        }
    }

    @Override
    protected void onPurchaseAvailable() {
        googleAvailable = true;
        showLoadingDialog();
        // Both purchase callbacks load products, so the banner appears either way; googleAvailable
        // alone decides what happens to the list.
        if (presenter != null)  presenter.loadProducts2();
    }

    @Override
    protected void onPurchaseUnavailable() {
        googleAvailable = false;
        showLoadingDialog();
        if (presenter != null) presenter.loadProducts2();
    }

    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void startCountdown(long currentTs, final TextView textView){
        // currentTs is the remaining time in milliseconds. Formatting in GMT makes HH:mm:ss read
        // as a duration: 3,725,000 ms shows 01:02:05. The timer ticks every 1000 ms.
        final SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        //设置时区为世界时间
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(currentTs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(format.format(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // At the end, status 0 becomes 1, so the redraw shows the success banner. A
                // negative status stays as it is, and the waiting banner is drawn again with the
                // countdown hidden once the timestamp has passed.
                if (status == 0) status++;
                updateBannerState();
            }
        }.start();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the still and still-out animations apply to this exit.
        overridePendingTransition(R.anim.anim_still, R.anim.anim_still_out);
    }

    /**************************************** View ****************************************/
    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void showSnackBar() {
        // Built once against the content view, then only shown again on later calls.
        if (snackBar == null) {
            snackBar = BaseBottomSnackBar.make(findViewById(android.R.id.content));
            snackBar.setMessage(ResourceUtil.getString(R.string.store_product_purchased));
            snackBar.setIcon(R.drawable.ic_icon_success);
        }
        snackBar.show();
    }

    /**************************************** Click ****************************************/
    @OnClick(R.id.bt_buy_now)
    public void onBuyClick(){
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        // With purchases available, a purchase needs a selected product; with none selected, the
        // code only logs an error. Without purchases the button reads close, so it finishes.
        if (googleAvailable) {
            // 执行电商购买IAP行为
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

    @OnClick(R.id.btn_close)
    public void onCloseClick(){
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        finish();
    }

    /**************************************** Activity Lifecycle ****************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_me_store);
        // Views are bound before initRecyclerView uses mRvProductList, and the presenter is set
        // before presenter.onCreate is called.
        ButterKnife.bind(this);
        initRecyclerView();
        initIntentData();
        setPresenter(new LikeMeStorePresenter(this, this));
        presenter.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps ticks and onFinish from touching views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void showCoinProducts(GetCoinProductsResponse response, int status) {
        // Both values are stored before updateBannerState reads them.
        this.coinProductsResponse = response;
        this.status = status;
        updateBannerState();
    }

}
