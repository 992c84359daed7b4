/*
 * Lists CallCouponTicket items through BaseRVAdapter, drawing each with the call-coupon layout:
 * the discount, a status stamp, and either the expiry date or, in a Validate coupon's last 24
 * hours, a countdown updated each second. bindItemView sets the fixed text and visibility, then
 * updateCountDown keeps one CountDownTimer per holder in countDownTimers and cancels any timer it
 * replaces. CancelTimersOnDestroyObserver calls cancelAllTimers on ON_DESTROY to stop them all.
 */
package com.quasaza.chacha.app.modules.backpack.ui.adapter;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.modules.backpack.data.CallCouponTicket;
import com.quasaza.chacha.app.modules.backpack.data.TicketState;
import com.quasaza.chacha.app.mvp.common.BaseRVAdapter;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.databinding.ItemCallCouponTicketLayoutBinding;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class CallCouponAdapter extends BaseRVAdapter<CallCouponTicket, CallCouponAdapter.ViewHolder> {
    /**
     * Keyed by holder, so a recycled holder's timer is found and replaced when the holder is bound
     * to another coupon.
     */
    private Map<RecyclerView.ViewHolder, CountDownTimer> countDownTimers = new HashMap<>();

    /**
     * Package-private so the lifecycle observer in this package can call it. Entries stay in the
     * map after they are cancelled.
     */
    final void cancelAllTimers() {
        for(CountDownTimer timer : countDownTimers.values()) {
            timer.cancel();
        }
    }

    // Starts a countdown for this holder, replacing any timer already running for it.
    private void updateCountDown(ViewHolder holder, long expires) {
        // A non-positive span starts nothing and only stops the holder's existing timer, leaving
        // the --:-- text that bindItemView set.
        if (expires > 0) {
            CountDownTimer timer = new CountDownTimer(expires, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    holder.binding.tvCountdown.setText(ResourceUtil.getFormattedString(R.string.chat_time_remaining,
                            TimeUtil.formatDuration(millisUntilFinished / 1000, 4, true)));
                }

                @Override
                public void onFinish() {
                    holder.binding.tvCountdown.setText(ResourceUtil.getFormattedString(R.string.chat_time_remaining,"--:--"));
                }
            }.start();
            // Cancelling the displaced timer keeps two timers from writing to the same recycled
            // row.
            CountDownTimer oldTimer = countDownTimers.put(holder, timer);
            if (oldTimer != null) {
                oldTimer.cancel();
            }
        } else {
            CountDownTimer countDownTimer = countDownTimers.get(holder);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    @Override
    protected void bindItemView(ViewHolder holder, CallCouponTicket ticket, int position) {
        holder.binding.tvDiscount.setText("- " + ticket.getDiscount() + " %");
        holder.binding.tvValidTime.setText(ResourceUtil.getFormattedString(R.string.backpack_valid_time, TimeUtil.formatDate(ticket.getExpireAt() / 1000)));

        boolean isValidate = ticket.getStatus() == TicketState.Validate;
        // Coupons that are not Validate are dimmed to 0.3 opacity, and the stamp below is shown
        // for them.
        holder.binding.contentLayout.setAlpha(isValidate?1f:0.3f);

        holder.binding.ivStamp.setVisibility(isValidate? View.GONE :View.VISIBLE);
        switch (ticket.getStatus()) {
            case Expiored:
                holder.binding.ivStamp.setImageResource(R.drawable.icon_backpack_stamp_expired);
                break;
            case Used:
                holder.binding.ivStamp.setImageResource(R.drawable.icon_backpack_stamp_used);
                break;
            default:
                holder.binding.ivStamp.setImageResource(0);
                break;
        }

        long expires = ticket.getExpireAt() - System.currentTimeMillis();

        // Example: 2 hours left gives 7,200,000 ms, below 86,400,000, so a Validate coupon shows
        // the countdown instead of the date. A past expireAt gives a negative value, which also
        // passes and shows --:--.
        boolean validWithin24h = ticket.getStatus() == TicketState.Validate
                && expires < TimeUnit.HOURS.toMillis(24);
        holder.binding.tvCountdown.setVisibility(validWithin24h?View.VISIBLE:View.GONE);
        // The first text, shown before any tick, counts whole seconds.
        holder.binding.tvCountdown.setText(ResourceUtil.getFormattedString(R.string.chat_time_remaining, expires > 0 ? TimeUtil.formatDuration(expires / 1000, 4, true) : "--:--"));
        updateCountDown(holder, expires);

        holder.binding.tvValidTime.setVisibility(validWithin24h ? View.GONE : View.VISIBLE);
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_call_coupon_ticket_layout, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemCallCouponTicketLayoutBinding binding;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            binding = ItemCallCouponTicketLayoutBinding.bind(itemView);
        }
    }
}
