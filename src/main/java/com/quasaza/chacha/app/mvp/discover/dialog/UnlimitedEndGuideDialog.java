/*
 * Shows a renewal offer when an unlimited-match period ends, and pauses the discover presenter for
 * as long as its view exists. When the view is created it logs the popup event with the current
 * reason and fetches the unlimited-match product asynchronously. The result goes through
 * updateProduct, which fills the texts and reveals the product area only when a product arrived.
 * Clicking the product hands a PayInfo to the listener and logs a buy click, while closing logs a
 * close click and dismisses. Call setPresenter, and setReason if the popup event should carry a
 * reason, before the view is created.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.UnlimitedMatchProduct;
import com.quasaza.chacha.app.helper.UnlimitedMatchHelper;
import com.quasaza.chacha.app.modules.billing.AllProductsHelper;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class UnlimitedEndGuideDialog extends BaseDialog {
    @BindView(R.id.product_container)
    View mProductContent;
    @BindView(R.id.product_des)
    TextView mProductDes;
    @BindView(R.id.guide_des)
    TextView mGuideDes;
    private Listener listener;
    private UnlimitedMatchProduct product;
    private DiscoverContract.Presenter presenter;
    private String reason;

    /**
     * Also called with null from the fetch error path. The product is stored either way, so after
     * a failed fetch it stays null and product clicks do nothing.
     */
    private void updateProduct(UnlimitedMatchProduct matchProduct) {
        this.product = matchProduct;
        // mProductDes is null before binding and after unbind, so a fetch result that arrives then
        // skips the view updates.
        if (product != null && mProductDes != null) {
            // The guide text takes the match count, the formatted used duration and the product's
            // store price, in that argument order.
            mGuideDes.setText(ResourceUtil.getString(2131951882,
                    UnlimitedMatchHelper.getInstance().getMatchCount(),
                    TimeUtil.formatDuration(UnlimitedMatchHelper.getInstance().getUsedDuration()),
                    product.getStorePrice()));
            mProductDes.setText(ResourceUtil.getString(2131951881, product.getExpireHour()));
            mProductContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131558583;
    }

    @Override
    protected void trackCloseAndDismiss() {
        StatisticUtils.event("UNLIMITED_CARD_RENEW_POPUP_CLICK")
                .addParam("reason_str", reason)
                .addParam("click", "close")
                .logEvent();
        dismiss();
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPresenter(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.close)
    public void onCloseClick() {
        trackCloseAndDismiss();
    }

    @Override
    public void onDestroyView() {
        presenter.resume();
        super.onDestroyView();
    }

    @OnClick(R.id.product_container)
    public void onProductClick() {
        // All three checks must pass. A second tap inside the double-click window, a missing
        // listener or a product not yet loaded makes the tap a no-op, and no event is logged.
        if (!DoubleClickUtil.isDoubleClick() && listener != null && product != null) {
            PayInfo payInfo = new PayInfo(product, EventParamUtil.getSourceParam(AppConstant.EnterSource.unlimited_card_renew));
            listener.onBuy(payInfo);

            StatisticUtils.event("UNLIMITED_CARD_RENEW_POPUP_CLICK")
                    .addParam("reason_str", reason)
                    .addParam("click", "buy_card").logEvent();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCanceledOnTouchOutside(true);
        presenter.pause();

        AllProductsHelper.getInstance().getUnlimitedMatchProduct(new BaseGetObjectCallback<UnlimitedMatchProduct>() {
            @Override
            public void onFetched(UnlimitedMatchProduct object) {
                updateProduct(object);
            }

            @Override
            public void onError(String message) {
                updateProduct(null);
            }
        });
        StatisticUtils.event("UNLIMITED_CARD_RENEW_POPUP").addParam("reason_str", reason).logEvent();
    }

    public interface Listener {
        void onBuy(PayInfo payInfo);
    }
}
