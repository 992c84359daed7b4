/*
 * Shows a dialog offering two ways forward: paying a match filter fee from the balance, or buying
 * a one-day unlimited match product tagged with the insufficient enter source. When the view is
 * created it pauses the presenter, starts an asynchronous product fetch and fills in the fee text
 * and store price once the product arrives. The presenter is resumed when the view is destroyed.
 * bindData, setListener and setPresenter must be called before the view is created, because
 * onViewCreated reads presenter and reasonStr, and the fee text needs user and configInfo. Button
 * taps are forwarded to the Listener and tracked with reasonStr.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.UnlimitedMatchProduct;
import com.quasaza.chacha.app.modules.billing.AllProductsHelper;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogUnlimitedEnoughGuideBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class UnlimitedNoEnoughGuideDialog extends BaseDialog{
    private DialogUnlimitedEnoughGuideBinding binding;
    private OldUser user;
    private AppConfigInformation configInfo;
    /**
     * Stays 0 until a product arrives while user and configInfo are set, so an earlier balance tap
     * reports an amount of 0.
     */
    private int matchFilterFee = 0;
    private Listener listener;
    private DiscoverContract.Presenter presenter;
    /**
     * Set by the fetch callback and null after a fetch error; onBuyCardClick does nothing while it
     * is null.
     */
    private UnlimitedMatchProduct product;
    private String reasonStr;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_unlimited_enough_guide;
    }

    /**
     * The close image also routes here, so both back and close dismiss the dialog and report
     * onCancel.
     */
    @Override
    protected void onBackPressed() {
        dismiss();

        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Resumes the presenter paused in onViewCreated, so pause and resume stay paired over the
     * view's life.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.resume();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = DialogUnlimitedEnoughGuideBinding.bind(view);
        setBackPressable(true);

        if (presenter != null) {
            presenter.pause();
        }
        // An error passes null, which clears product and leaves the layout's default texts in
        // place.
        AllProductsHelper.getInstance().getOneDayUnlimitedMatchProduct(new BaseGetObjectCallback<UnlimitedMatchProduct>() {
            @Override
            public void onFetched(UnlimitedMatchProduct data) {
                updateProductUi(data);
            }

            @Override
            public void onError(String err) {
                updateProductUi(null);
            }
        });
        StatisticUtils.create("RVC_BALANCE_POPUP").addParam("reason_str", reasonStr).track();
        binding.button.setOnClickListener(this::onBuyClick);
        binding.secondaryButton.setOnClickListener(this::onBalanceClickView);
        binding.imageView.setOnClickListener(this::onCloseClick);
    }

    /**
     * Must run before the dialog is shown, since reasonStr is tracked in onViewCreated and user
     * and configInfo are read when the product arrives.
     */
    public void bindData(OldUser info, AppConfigInformation configInfo, String reasonStr) {
        this.user = info;
        this.configInfo = configInfo;
        this.reasonStr = reasonStr;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPresenter(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private void onBuyClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onBuyCardClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onBalanceClickView(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onBalanceClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void updateProductUi(UnlimitedMatchProduct product) {
        this.product = product;
        // product is stored before this early return, so later buy clicks always see the latest
        // fetch result, including null.
        if(product == null || binding == null) {
            return;
        }

        if (user != null && configInfo != null) {
            // Only a user who is neither VIP nor VCP pays the normal fee; if either flag is true,
            // for example isVip false and isVcp true, the VIP fee is used.
            if (!user.getIsVip() && !user.getIsVcp()) {
                matchFilterFee = configInfo.getMatchFilterFee();
            } else {
                matchFilterFee = configInfo.getMatchFilterFee_VIP();
            }
            binding.textView.setText(ResourceUtil.getFormattedString(R.string.match_enough_match_comment_5length, matchFilterFee));
            // Replaces gem markers in the fee text with icons sized 20dp by 20dp.
            SpannableUtil.applyGemIcons(binding.textView, DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(20.0F));
        }
        // Runs even without user or configInfo, so the price shows while the fee text keeps its
        // default.
        binding.button.setText(product.getStorePrice());
    }

    public void onBalanceClick() {
        // Rapid repeat taps are ignored, so at most one onBalancePay is sent per click burst.
        if(DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // The click is tracked only when a listener exists to receive the payment request.
        if(listener != null) {
            listener.onBalancePay(matchFilterFee);
            StatisticUtils.create("RVC_BALANCE_CLICK").addParam("reason_str", reasonStr).track();
        }
    }

    public void onBuyCardClick() {
        if(DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Needs both a listener and a loaded product; the PayInfo built here carries the
        // insufficient enter source tag.
        if(listener != null && product != null) {
            PayInfo payInfo = new PayInfo(product, EventParamUtil.getEnterSourceTag(AppConstant.EnterSource.insufficient));
            listener.onBuyCard(payInfo);
            StatisticUtils.create("RVC_BALANCE_POPUP_CLICK")
                    .addParam("reason_str", reasonStr)
                    .addParam("click","buy_card").track();
        }
    }

    /**
     * onCancel comes from back or close, onBalancePay carries the fee, and onBuyCard carries the
     * PayInfo for the fetched product.
     */
    public interface Listener {
        void onCancel();
        void onBalancePay(int amount);
        void onBuyCard(PayInfo payInfo);
    }
}
