/*
 * Binds product voucher tickets into list rows, showing the discount price, the minimum order
 * price, and either the expiry date or a per-second countdown. Each holder bound with time
 * remaining gets a CountDownTimer, stored in a map keyed by that holder. Rebinding the holder
 * cancels and replaces its previous timer, so a recycled row never shows another ticket's
 * countdown. The constructor registers a lifecycle observer that cancels every stored timer when
 * the owner is destroyed, which stops ticks writing into views that are gone.
 */
package com.quasaza.chacha.app.modules.backpack.ui.adapter;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.modules.backpack.data.PrductVoucherTicket;
import com.quasaza.chacha.app.modules.backpack.data.TicketState;
import com.quasaza.chacha.app.mvp.common.BaseRVAdapter;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.databinding.ItemProductVoucherTicketLayoutBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrductVoucherAdapter extends BaseRVAdapter<PrductVoucherTicket, PrductVoucherAdapter.ViewHolder> {
    private static final Logger logger = LoggerFactory.getLogger("PrductVoucherAdapter");
    /**
     * One timer per bound holder; entries are replaced on rebind and cancelled, but not removed.
     */
    private final Map<RecyclerView.ViewHolder, CountDownTimer> countDownTimers = new HashMap<>();

    /**
     * The given tickets are copied into the base adapter's items before the lifecycle observer is
     * attached.
     */
    public PrductVoucherAdapter(List<PrductVoucherTicket> list, @NonNull LifecycleOwner owner) {
        items.addAll(list);
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull @NotNull LifecycleOwner source, @NonNull @NotNull Lifecycle.Event event) {
                // Only ON_DESTROY is handled; other lifecycle events leave running timers alone.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    cancelAllTimers();
                }
            }
        });
    }

    private void cancelAllTimers() {
        for (CountDownTimer value : countDownTimers.values()) {
            value.cancel();
        }
    }

    /**
     * With mills above zero, starts a timer that ticks once a second, then stores it for this
     * holder and cancels any previous one. With zero or less, only cancels the holder's existing
     * timer and leaves the text the caller already set. A timer starts for any positive remaining
     * time, whether or not the countdown view is visible.
     */
    private void updateCountDown(ViewHolder holder, long mills) {
        if (mills > 0) {
            CountDownTimer countDownTimer = new CountDownTimer(mills, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Remaining time is converted from milliseconds to whole seconds before
                    // formatting.
                    holder.binding.tvCountDown.setText(ResourceUtil.getFormattedString(R.string.backpack_label_countdown_format, TimeUtil.formatDuration(millisUntilFinished / 1000, 4, true)));
                }

                @Override
                public void onFinish() {
                    holder.binding.tvCountDown.setText(ResourceUtil.getFormattedString(R.string.backpack_label_countdown_format, "--:--"));
                }
            }.start();
            CountDownTimer old = countDownTimers.put(holder, countDownTimer);
            if (old != null) {
                old.cancel();
            }
        } else {
            CountDownTimer countDownTimer = countDownTimers.get(holder);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    @Override
    protected void bindItemView(ViewHolder holder, PrductVoucherTicket prductVoucherTicket, int position) {
        holder.binding.tvDisPrice.setText(prductVoucherTicket.getDisPrice());
        holder.binding.tvExpireTime.setText(ResourceUtil.getFormattedString(R.string.backpack_label_expire_when_format, TimeUtil.formatDate(prductVoucherTicket.getExpireAt() / 1000)));
        holder.binding.tvOrderOverPrice.setText(ResourceUtil.getFormattedString(R.string.backpack_label_price_format, prductVoucherTicket.getOrderOverPrice()));
        // Only Validate counts as usable; every other state dims the row and shows the status
        // icon.
        boolean isValid = TicketState.Validate == prductVoucherTicket.getStatus();

        holder.binding.viewContent.setAlpha(isValid ? 1.0f : 0.3f);
        holder.binding.ivStatus.setVisibility(isValid ? View.GONE : View.VISIBLE);

        // Used and Expiored get their own icons; any other state clears the image with resource 0.
        switch (prductVoucherTicket.getStatus()) {
            case Used:
                holder.binding.ivStatus.setImageResource(R.drawable.icon_used);
                break;
            case Expiored:
                holder.binding.ivStatus.setImageResource(R.drawable.icon_expired);
                break;
            default:
                holder.binding.ivStatus.setImageResource(0);
                break;
        }

        // expireAt is in epoch milliseconds, the same unit as currentTimeMillis and divided by
        // 1000 for formatDate. The result is negative once the ticket has expired.
        long millisUntilFinished = prductVoucherTicket.getExpireAt() - System.currentTimeMillis();

        // The countdown replaces the expire date for valid tickets expiring within a day
        boolean countDown = prductVoucherTicket.getStatus() == TicketState.Validate && millisUntilFinished < TimeUnit.HOURS.toMillis(24);

        // Example: a valid ticket expiring in 3 hours leaves 10,800,000 ms, which is under
        // 86,400,000, so the countdown shows and the expire date hides.
        holder.binding.tvCountDown.setVisibility(countDown ? View.VISIBLE : View.GONE);
        // The text is filled in now so the row is correct before the timer's first tick; an
        // expired ticket shows "--:--".
        holder.binding.tvCountDown.setText(ResourceUtil.getFormattedString(R.string.backpack_label_countdown_format, millisUntilFinished > 0 ? TimeUtil.formatDuration(millisUntilFinished / 1000, 4, true) : "--:--"));
        updateCountDown(holder, millisUntilFinished);

        holder.binding.tvExpireTime.setVisibility(countDown ? View.GONE : View.VISIBLE);
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches item views itself.
        return new ViewHolder(inflater.inflate(R.layout.item_product_voucher_ticket_layout, parent, false));
    }

    /**
     * Holds the view binding so lookups happen once per holder, not on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemProductVoucherTicketLayoutBinding binding;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            binding = ItemProductVoucherTicketLayoutBinding.bind(itemView);
        }
    }
}
