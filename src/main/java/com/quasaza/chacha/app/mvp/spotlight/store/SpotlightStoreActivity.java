/*
 * Shows the spotlight store: a banner describing the current user's spotlight perks, a
 * three-column product grid and a single action button. The payment base class hooks set
 * productMode and ask the presenter for products; the presenter answers through showProducts,
 * which stores the response and rebuilds the screen with refreshUi. In product mode the button
 * buys the selected grid item through the presenter; otherwise the list is hidden, a notice is
 * shown and the button only closes the screen. Failed purchases come back as a reused bottom bar.
 */
package com.quasaza.chacha.app.mvp.spotlight.store;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.product.CoinProduct;
import com.quasaza.chacha.app.data.response.GetCoinProductsResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.mvp.common.BasePaymentActivity;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SpotlightStoreActivity extends BasePaymentActivity implements Contract.View {
    @BindView(R.id.ci_banner_logo)
    CircleImageView mBannerLogo;
    @BindView(R.id.tv_banner_title)
    TextView mTvBannerTitle;
    @BindView(R.id.rv_product_list)
    RecyclerView mRvProductList;
    @BindView(R.id.btn_buy_now)
    TextView mBtBuyNow;
    @BindView(R.id.tv_disable_text)
    TextView mGoogleDisable;

    private Contract.Presenter presenter;
    private GetCoinProductsResponse coinProducts;
    private PurchaseResultBar purchaseResultBar;
    /**
     * Set by the purchase-availability hooks and read by refreshUi and onBuyClick; it stays false
     * until onPurchaseAvailable runs.
     */
    private boolean productMode;

    private Logger logger = LoggerFactory.getLogger(SpotlightStoreActivity.class);
    private SpotlightProductAdapter productAdapter;

    private void trackEnter() {
        AnalyticsUtil.getInstance().logEventWithParam("SPOTLIGHT_STORE_ENTER", "source", getIntent().getStringExtra("source"));
        DwhAnalyticUtil.getInstance().logEventWithParam("SPOTLIGHT_STORE_ENTER", "source", getIntent().getStringExtra("source"));
    }

    private void initProductList() {
        productAdapter = new SpotlightProductAdapter();
        mRvProductList.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        mRvProductList.setAdapter(productAdapter);
    }

    private void refreshUi() {
        // Pairs with showLoadingDialog in the purchase-availability hooks; the dialog is hidden
        // even when the response is null.
        hideLoadingDialog();
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser oldUser) {
                // The user arrives in a callback, so the screen may already be unbound; a null
                // title view means there is nothing left to update.
                if (mTvBannerTitle == null || oldUser == null) {
                    return;
                }
                int spotlightGroup = oldUser.getSpotlightGroup();
                if (spotlightGroup == 2) {
                    mTvBannerTitle.setText(ResourceUtil.getString(R.string.spotlight_purchase_des2, String.valueOf(oldUser.getSpotlightMaxExposure())));
                } else if (spotlightGroup == 3) {
                    if (oldUser.isFemale()) {
                        // Duration is divided by 60 with integer division, so 1800 becomes "30"
                        // and 90 becomes "1" in the message.
                        mTvBannerTitle.setText(ResourceUtil.getString(R.string.spotlight_purchase_des3_f, String.valueOf(oldUser.getSpotlightMaxMsg()), String.valueOf(oldUser.getSpotlightDuration() / 60)));
                    } else {
                        mTvBannerTitle.setText(ResourceUtil.getString(R.string.spotlight_purchase_des3_m, String.valueOf(oldUser.getSpotlightMaxMsg()), String.valueOf(oldUser.getSpotlightDuration() / 60)));
                    }
                } else {
                    mTvBannerTitle.setText(R.string.spotlight_purchase_des);
                }
            }
        });
        if (!productMode) {
            mGoogleDisable.setVisibility(View.VISIBLE);
            mRvProductList.setVisibility(View.GONE);
            mBtBuyNow.setText(R.string.string_close);
        } else {
            mGoogleDisable.setVisibility(View.GONE);
            mRvProductList.setVisibility(View.VISIBLE);
            mBtBuyNow.setText(R.string.product_buy_btn);
            // A failed load delivers null, which leaves the adapter with whatever products it
            // already had.
            if (coinProducts != null) {
                productAdapter.setProducts(coinProducts.getProducts());
            }
        }
    }

    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void closeStore() {
        finish();
    }

    /**
     * Both hooks request products even when the list will be hidden, because the banner text and
     * the loading dialog are only updated in refreshUi once products arrive.
     */
    @Override
    protected void onPurchaseUnavailable() {
        productMode = false;
        showLoadingDialog();
        if (presenter != null) {
            presenter.loadProducts2();
        }
    }

    @Override
    protected void onPurchaseAvailable() {
        productMode = true;
        showLoadingDialog();
        if (presenter != null) {
            presenter.loadProducts2();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.exit_stop_original_place, R.anim.slide_out_to_bottom_200);
    }

    @Override
    public void showPurchaseResult() {
        if (purchaseResultBar == null) {
            purchaseResultBar = PurchaseResultBar.create(findViewById(android.R.id.content));
        }
        purchaseResultBar.show();
    }

    @Override
    public void showProducts(GetCoinProductsResponse products, int coinCount) {
        coinProducts = products;
        refreshUi();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spotlight_store);
        ButterKnife.bind(this);

        initProductList();
        trackEnter();

        // The presenter must exist before onStart, which calls it without a null check; its
        // onCreate starts the first product load.
        setPresenter(new SpotlightStorePresenter(this, this));
        presenter.onCreate();
    }

    @OnClick(R.id.btn_close)
    public void onCloseClick() {
        // Extra guard on top of the click binding's own debounce, using the app's double-click
        // check.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        finish();
    }

    @OnClick(R.id.btn_buy_now)
    public void onBuyClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // In product mode the button buys the grid selection, and with no selection only an error
        // is logged; otherwise the button reads Close and just finishes.
        if (productMode) {
            CoinProduct product = productAdapter.getSelectedProduct();
            if (product != null) {
                presenter.buyProduct(product);
            } else {
                logger.error("onBuyClick: selection = null");
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }
}
