/*
 * Call-fee notice shown before a private call; it is generic over the provider of the callee's fee
 * and first name. setCoupon and setFeeProvider supply the price inputs before the view is created;
 * the fee is reduced by the given coupon or by the helper's general discount and compared with the
 * balance to set canAfford. The view shows the fee text, a discounted price beside a
 * struck-through original price when a coupon applies, and a confirm button that reads continue or
 * get some coins. Confirm passes the provider and the affordability flag to the listener, and
 * dismisses first only when the call is affordable.
 */
package com.quasaza.chacha.app.mvp.chat.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper;
import com.quasaza.chacha.app.modules.backpack.data.CallCouponTicket;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.quasaza.chacha.databinding.DialogCallFeeNoticeBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class NoMoneyForCallDialog<T extends NoMoneyForCallDialog.FeeProvider> extends BaseDialog {
    private static final Logger logger = LoggerFactory.getLogger(NewStyleBaseConfirmDialog.class);
    private Listener listener;

    private T feeProvider;
    private DialogCallFeeNoticeBinding binding;
    private boolean canAfford;
    private CallCouponTicket coupon;
    private boolean couponOnly;

    /**
     * Forces the affordable state without recomputing the price, then refreshes the button text.
     */
    public void markFeeSufficient() {
        canAfford = true;
        updateFeeText();
    }

    /**
     * Requires a fee provider to be set; for example, a balance of 90 against a discounted price
     * of 80 sets canAfford, and the button reads continue.
     */
    public void updateBalance(int newBalance) {
        int price = getDiscountedFee(feeProvider.getPrivateCallFee());
        canAfford = newBalance >= price;
        updateFeeText();
    }

    private void updateFeeText() {
        // Before the view exists this does nothing; onViewCreated calls it again once the binding
        // is set.
        if (binding == null) {
            return;
        }
        if (canAfford) {
            binding.confirmButton.setText(R.string.string_continue);
        } else {
            binding.confirmButton.setText(R.string.get_some_coins);
        }
    }

    /**
     * A coupon given through setCoupon takes precedence; otherwise the helper's general discount
     * applies.
     */
    private int getDiscountedFee(int fee) {
        int toPay;
        if (coupon != null) {
            toPay = CallCouponHelper.getInstance().calculatePrice(fee, couponOnly, coupon);
        } else {
            toPay = CallCouponHelper.getInstance().applyDiscount(fee);
        }
        return toPay;
    }


    @Override
    protected boolean isStateSavedSafe() {
        return super.isStateSavedSafe();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_call_fee_notice;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogCallFeeNoticeBinding.bind(view);
        binding.feeText.setText(R.string.str_call_fee);
        binding.descriptionText.setText(ResourceUtil.getFormattedString(R.string.str_call_fee_notice, feeProvider.getPrivateCallFee(), feeProvider.getFirstName()));

        // With an explicit coupon, the discount display appears only if the helper still reports
        // that coupon as available; without one, any coupon the helper holds triggers the general
        // discount display.
        boolean hasCoupon = false;
        String discountPrice = "";
        int originalPrice = feeProvider.getPrivateCallFee();
        if (coupon != null) {
            hasCoupon = CallCouponHelper.getInstance().isAvailable(coupon);
            discountPrice = String.valueOf(CallCouponHelper.getInstance().calculatePrice(originalPrice, couponOnly, coupon));
        } else if (CallCouponHelper.getInstance().hasCoupon()) {
            hasCoupon = CallCouponHelper.getInstance().hasCoupon();
            discountPrice = String.valueOf(CallCouponHelper.getInstance().applyDiscount(originalPrice));
        }
        if (hasCoupon) {
            binding.noticeText.setText(ResourceUtil.getFormattedString(R.string.end_call_result_amount, discountPrice));
            binding.footerText.setText(ResourceUtil.getFormattedString(R.string.end_call_result_amount, String.valueOf(originalPrice)));
            binding.noticeText.setVisibility(View.VISIBLE);
            // Adds the strike-through flag while keeping the footer's existing paint flags.
            binding.footerText.setPaintFlags(binding.footerText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.footerText.setVisibility(View.VISIBLE);
        } else {
            binding.noticeText.setVisibility(View.GONE);
            binding.footerText.setVisibility(View.GONE);
        }

        SpannableUtil.applyGemIconsWithSize(binding.descriptionText, R.drawable.coin_04
                ,DensityUtil.dpToPx(24.0F), DensityUtil.dpToPx(24.0F));
        // titleText acts as the cancel control in this layout.
        binding.titleText.setText(R.string.string_cancel);
        updateFeeText();

        setCanceledOnTouchOutside(true);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        binding.titleText.setOnClickListener(this::onCancelClick);
    }

    public void setCoupon(CallCouponTicket coupon, boolean couponOnly) {
        this.coupon = coupon;
        this.couponOnly = couponOnly;
    }

    /**
     * A null provider is ignored and the previous one is kept; call setCoupon first, because the
     * price computed here depends on the coupon fields.
     */
    public void setFeeProvider(T feeProvider, int diamondCount) {
        if (feeProvider == null) {
            return;
        }
        this.feeProvider = feeProvider;
        int price = getDiscountedFee(feeProvider.getPrivateCallFee());
        canAfford = diamondCount >= price;
    }

    private void onConfirmClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onConfirm();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onCancel() {
        // Cancel dismisses and notifies only when a listener is set; without one, the tap does
        // nothing.
        if (!DoubleClickUtil.isDoubleClick() && listener != null) {
            dismiss();
            listener.onCancelled();
        }
    }

    public void onConfirm() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // When the call is not affordable the dialog stays open, and the listener still receives
        // canAfford as false.
        if (canAfford) {
            dismiss();
        }
        if (listener != null) {
            listener.onConfirmed(feeProvider, canAfford);
        }
    }

    private void onCancelClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onCancel();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener<T extends FeeProvider> {
        void onConfirmed(T feeProvider, boolean hasEnoughDiamond);

        void onCancelled();
    }

    public interface FeeProvider {
        int getPrivateCallFee();

        String getFirstName();
    }
}
