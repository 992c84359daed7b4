/*
 * Renders one gift grid cell from a GiftInfo: icon, title, subtitle and gem marker, plus, for Gift
 * items, a label, bought count, coupon price and coupon countdown. The recycler adapter calls
 * update on each bind; placeholders clear the cell, and other items go through bindData. bindData
 * stores the coupon expiry in endAt, and configCountDown turns it into a one-second
 * CountDownTimer. The timer is cancelled on detach and rebuilt from endAt on attach, so a
 * re-attached cell resumes with the time left.
 */
package com.quasaza.chacha.app.mvp.sendGift.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.modules.backpack.data.BaseTicket;
import com.quasaza.chacha.app.mvp.common.adapter.RecyclerViewItem;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.data.GiftInfo;
import com.quasaza.chacha.app.mvp.sendGift.model.table.GiftCouponModel;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.databinding.ItemGiftViewBinding;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GiftItemView extends RelativeLayout implements RecyclerViewItem<GiftInfo, Object> {
    private static final Logger logger = LoggerFactory.getLogger("GiftItemView");
    private ItemGiftViewBinding mBinding;
    /**
     * Coupon expiry in epoch milliseconds; -1 means no countdown, and a past value also hides it,
     * since configCountDown only runs for a positive remainder.
     */
    private long endAt = -1;
    /**
     * At most one live timer per cell; each configCountDown call cancels the previous one before
     * deciding.
     */
    private CountDownTimer countDownTimer;

    public GiftItemView(Context context) {
        this(context, null);
    }

    public GiftItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBinding = ItemGiftViewBinding.inflate(android.view.LayoutInflater.from(context), this, true);
    }

    @Override
    public void update(GiftInfo giftInfo, int position, Object otherData) {
        // Null and placeholder items clear what the previous bind set and return early.
        if (giftInfo == null || giftInfo.isPlaceholder()) {
            // Passing -1 cancels any running timer and hides the countdown.
            endAt = -1;
            configCountDown(endAt);
            mBinding.ivGiftIcon.setImageDrawable(null);
            mBinding.tvTitle.setText("");
            mBinding.tvSubtitle.setText("");
            mBinding.ivGem.setVisibility(GONE);
            mBinding.ivLabel.setVisibility(GONE);
            mBinding.tvLabel.setVisibility(GONE);
            mBinding.tvBoughtCount.setVisibility(GONE);
            mBinding.tvOriginalPrice.setVisibility(GONE);
            mBinding.llPrice.setVisibility(GONE);
            return;
        }
        logger.debug("gift update label:{}", giftInfo);
        bindData(giftInfo);
    }

    private void bindData(GiftInfo giftInfo) {
        // The underlying object; only a Gift gets labels, prices and a countdown.
        Object data = giftInfo.getItem();
        ImageUtils.getInstance().loadImage(mBinding.ivGiftIcon, giftInfo.getIcon());
        mBinding.tvTitle.setText(giftInfo.getTitle());
        mBinding.tvSubtitle.setText(giftInfo.getSubtitle());
        mBinding.ivGem.setVisibility(giftInfo.isShowGem() ? VISIBLE : GONE);

        // Reset before the branches so only the coupon case leaves a positive expiry.
        endAt = -1;
        if (data instanceof Gift) {
            Gift gift = (Gift) data;
            // The image label takes precedence: the text label shows only when there is no label
            // URL and the text is non-empty.
            if (!TextUtils.isEmpty(gift.getLabelUrl())) {
                ImageUtils.getInstance().loadImage(mBinding.ivLabel, gift.getLabelUrl());
            }
            mBinding.ivLabel.setVisibility(TextUtils.isEmpty(gift.getLabelUrl()) ? GONE : VISIBLE);
            mBinding.tvLabel.setText(gift.getLabel());
            mBinding.tvLabel.setVisibility(TextUtils.isEmpty(gift.getLabelUrl()) && !TextUtils.isEmpty(gift.getLabel()) ? VISIBLE : GONE);
            mBinding.tvBoughtCount.setVisibility(gift.getBoughtCount() > 0 ? VISIBLE : GONE);
            // Looked up on every bind, so coupon changes appear once the list is redrawn.
            BaseTicket coupon = GiftCouponModel.instance.findCoupon(gift.getId());
            // A positive bought count puts the subtitle text into the bought-count view and hides
            // the price row and labels.
            if (gift.getBoughtCount() > 0) {
                mBinding.tvOriginalPrice.setVisibility(GONE);
                mBinding.llPrice.setVisibility(GONE);
                mBinding.tvSubtitle.setTextColor(ResourceUtil.getColor(R.color.table_gem_text));
                mBinding.tvLabel.setVisibility(GONE);
                mBinding.tvBoughtCount.setText(giftInfo.getSubtitle());
            } else if (coupon != null) {
                // Show the original price struck through while a coupon applies.
                mBinding.tvOriginalPrice.setText(String.valueOf(((Gift) giftInfo.getItem()).getPrice()));
                mBinding.tvOriginalPrice.setPaintFlags(mBinding.tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mBinding.tvOriginalPrice.setVisibility(VISIBLE);
                mBinding.tvSubtitle.setTextColor(ResourceUtil.getColor(R.color.table_gem_text));
                // For example, an expiry 90000 ms ahead gives a 90-second countdown.
                endAt = coupon.getExpireAt();
                mBinding.llPrice.setVisibility(VISIBLE);
            } else {
                mBinding.tvOriginalPrice.setVisibility(GONE);
                mBinding.tvSubtitle.setTextColor(ResourceUtil.getColor(R.color.table_gem_text));
                mBinding.llPrice.setVisibility(VISIBLE);
            }
        } else {
            // Non-Gift items show only the price row and a black subtitle, with every Gift extra
            // hidden.
            mBinding.tvLabel.setVisibility(GONE);
            mBinding.ivLabel.setVisibility(GONE);
            mBinding.tvBoughtCount.setVisibility(GONE);
            mBinding.tvCountDown.setVisibility(GONE);
            mBinding.tvOriginalPrice.setVisibility(GONE);
            mBinding.llPrice.setVisibility(VISIBLE);
            mBinding.tvSubtitle.setTextColor(ResourceUtil.getColor(R.color.table_text_black));
        }
        configCountDown(endAt);
    }

    private void configCountDown(long endAt) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // -1 or any past expiry gives a period of zero or less, which hides the view.
        long period = endAt - System.currentTimeMillis();
        if (period <= 0) {
            mBinding.tvCountDown.setVisibility(GONE);
            return;
        }
        // Ticks every 1000 ms until the period ends; onFinish blanks the text but leaves the view
        // visible.
        countDownTimer = new CountDownTimer(period, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBinding.tvCountDown.setText(TimeUtil.formatTime(millisUntilFinished, 3));
            }

            @Override
            public void onFinish() {
                mBinding.tvCountDown.setText("");
            }
        }.start();
        // Set right away so the cell shows the remaining time without waiting for the timer's
        // first tick.
        mBinding.tvCountDown.setText(TimeUtil.formatTime(period, 3));
        mBinding.tvCountDown.setVisibility(VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the timer from the stored expiry, with the remaining time recomputed against
        // the clock.
        configCountDown(endAt);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
