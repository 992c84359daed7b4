/*
 * Shows a backpack's tickets in a RecyclerView, picking a holder class per ticket type and binding
 * it to its layout. setTickets replaces the list and redraws all rows; getItemViewType maps each
 * TicketType to an int that onCreateViewHolder turns into a holder, and onBindViewHolder casts the
 * holder and hands it the ticket plus the shared Listener. Call-coupon and product-voucher rows
 * also get the adapter-wide timer map, where each keeps at most one running CountDownTimer per
 * holder. A lifecycle observer added in the constructor cancels every timer in that map when the
 * owner reaches ON_DESTROY.
 */
package com.quasaza.chacha.app.modules.backpack.ui.adapter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.modules.backpack.data.AvatarAndBubbleTicket;
import com.quasaza.chacha.app.modules.backpack.data.BaseTicket;
import com.quasaza.chacha.app.modules.backpack.data.CallCouponTicket;
import com.quasaza.chacha.app.modules.backpack.data.PrductVoucherTicket;
import com.quasaza.chacha.app.modules.backpack.data.PrimeTrialTicket;
import com.quasaza.chacha.app.modules.backpack.data.TicketState;
import com.quasaza.chacha.app.modules.backpack.data.TicketType;
import com.quasaza.chacha.app.modules.backpack.data.UnlimitedMatchTicket;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.databinding.ItemBackpackAvatarAndBubbleBinding;
import com.quasaza.chacha.databinding.ItemBackpackPrimeTrialBinding;
import com.quasaza.chacha.databinding.ItemBackpackUnlimitedMatchBinding;
import com.quasaza.chacha.databinding.ItemCallCouponTicketLayoutBinding;
import com.quasaza.chacha.databinding.ItemProductVoucherTicketLayoutBinding;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class BackpackTicketAdapter extends RecyclerView.Adapter {
    private static final Logger logger = LoggerFactory.getLogger(BackpackTicketAdapter.class);
    /**
     * The adapter's own copy of the rows: setTickets clears it and refills it, so later adds or
     * removes on the caller's list do not show until setTickets is called again.
     */
    private List<BaseTicket> tickets = new ArrayList<>();
    /**
     * One timer per view holder, shared by the coupon and voucher holders. When a recycled holder
     * is bound again, its old timer is cancelled and replaced, so at most one timer from these
     * binds writes to a row.
     */
    private final Map<RecyclerView.ViewHolder, CountDownTimer> countDownTimers = new HashMap<>();

    /**
     * May stay null. Each click handler that uses it checks for null before calling it.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Ties timer cleanup to the given owner's lifecycle. On ON_DESTROY every timer in
     * countDownTimers is cancelled, so ticks stop writing to the bound views once the screen is
     * gone.
     */
    public BackpackTicketAdapter(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull @NotNull LifecycleOwner source, @NonNull @NotNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    BackpackTicketAdapter.this.cancelAllTimers();
                }
            }
        });
    }

    /**
     * Only cancels. The entries stay in the map, and a holder bound again later still replaces its
     * entry in updateCountDown.
     */
    private void cancelAllTimers() {
        for (CountDownTimer value : countDownTimers.values()) {
            value.cancel();
        }
    }

    /**
     * Copies the given references into tickets and redraws every row through notifyDataSetChanged.
     * This rebinds the visible holders and restarts their countdowns. A null list throws in
     * addAll.
     */
    public void setTickets(List<BaseTicket> tickets) {
        this.tickets.clear();
        this.tickets.addAll(tickets);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    @Override
    public int getItemViewType(int position) {
        BaseTicket ticket = tickets.get(position);
        switch (ticket.getType()) {
            case CallCoupon:
                return 1;
            case ProductVoucher:
                return 2;
            case PrimeTrial:
                return 4;
            case AvatarFrame:
                return 5;
            case ChatBubble:
                return 6;
            case UnlimitedMatch:
                return 7;
            default:
                return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        BaseTicket baseTicket = tickets.get(position);
        if (holder instanceof CallCouponViewHolder) {
            CallCouponViewHolder callCouponViewHolder = (CallCouponViewHolder) holder;
            // Coupon and voucher rows get the shared timer map, so their countdown replaces any
            // timer this holder started for a ticket it showed before.
            callCouponViewHolder.bind(baseTicket, countDownTimers, listener);
        }
        if (holder instanceof ProductVoucherViewHolder) {
            ProductVoucherViewHolder productVoucherViewHolder = (ProductVoucherViewHolder) holder;
            productVoucherViewHolder.bind(baseTicket, countDownTimers, listener);
        }
        if (holder instanceof PrimeTrialViewHolder) {
            PrimeTrialViewHolder primeTrialViewHolder = (PrimeTrialViewHolder) holder;
            primeTrialViewHolder.bind(baseTicket, listener);
        }
        if (holder instanceof AvatarFrameViewHolder) {
            AvatarFrameViewHolder avatarFrameViewHolder = (AvatarFrameViewHolder) holder;
            // Serves both AvatarFrame and ChatBubble tickets; the holder picks the fallback title
            // by the ticket's type.
            avatarFrameViewHolder.bind(baseTicket, listener);
        }
        if (holder instanceof UnlimitedMatchViewHolder) {
            UnlimitedMatchViewHolder viewHolder = (UnlimitedMatchViewHolder) holder;
            viewHolder.bind(baseTicket, listener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself. View
        // types 5 and 6 fall through to the same avatar-and-bubble layout.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1: {
                View view = inflater.inflate(R.layout.item_call_coupon_ticket_layout, parent, false);
                return new CallCouponViewHolder(view);
            }
            case 2: {
                View view = inflater.inflate(R.layout.item_product_voucher_ticket_layout, parent, false);
                return new ProductVoucherViewHolder(view);
            }
            case 4: {
                View view = inflater.inflate(R.layout.item_backpack_prime_trial, parent, false);
                return new PrimeTrialViewHolder(view);
            }
            case 5:
            case 6: {
                View view = inflater.inflate(R.layout.item_backpack_avatar_and_bubble, parent, false);
                return new AvatarFrameViewHolder(view);
            }
            case 7: {
                View view = inflater.inflate(R.layout.item_backpack_unlimited_match, parent, false);
                return new UnlimitedMatchViewHolder(view);
            }
        }
        return null;
    }

    /**
     * Row for a CallCouponTicket. It shows the discount, a status stamp, and either the expiry
     * date or, in the last 24 hours, a live countdown.
     */
    public static class CallCouponViewHolder extends RecyclerView.ViewHolder {
        ItemCallCouponTicketLayoutBinding binding;

        public CallCouponViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemCallCouponTicketLayoutBinding.bind(itemView);
        }

        /**
         * Works from the ticket's expireAt in milliseconds. It is divided by 1000 for
         * TimeUtil.formatDate, and the current time is subtracted from it to get the remaining
         * span. Example: expireAt 3 hours ahead gives expires 10,800,000, which is below
         * 86,400,000 (24 hours), so a Validate coupon shows the countdown and hides the date.
         */
        public void bind(BaseTicket baseTicket, Map<RecyclerView.ViewHolder, CountDownTimer> countDownTimers, Listener listener) {
            CallCouponTicket callCouponTicket = (CallCouponTicket) baseTicket;

            // Built by string joining: a discount of 20 reads - 20 %.
            binding.tvDiscount.setText("- " + callCouponTicket.getDiscount() + " %");
            binding.tvValidTime.setText(ResourceUtil.getFormattedString(R.string.backpack_valid_time, TimeUtil.formatDate(callCouponTicket.getExpireAt() / 1000)));

            boolean isValidate = callCouponTicket.getStatus() == TicketState.Validate;
            // Any status other than Validate dims the whole row to half opacity and shows the
            // stamp view.
            binding.contentLayout.setAlpha(isValidate ? 1f : 0.5f);

            binding.ivStamp.setVisibility(isValidate ? View.GONE : View.VISIBLE);
            // Only Expiored and Used have stamp art. Any other state gets resource 0, which leaves
            // the ImageView with no drawable.
            switch (callCouponTicket.getStatus()) {
                case Expiored:
                    binding.ivStamp.setImageResource(R.drawable.icon_backpack_stamp_expired);
                    break;
                case Used:
                    binding.ivStamp.setImageResource(R.drawable.icon_backpack_stamp_used);
                    break;
                default:
                    binding.ivStamp.setImageResource(0);
                    break;
            }
            // Remaining time in milliseconds. It goes negative once expireAt has passed.
            long expires = callCouponTicket.getExpireAt() - System.currentTimeMillis();

            // A ticket still marked Validate whose expireAt has passed also counts here, since a
            // negative expires is below 24 hours. It then shows the countdown line with --:--.
            boolean validWithin24h = callCouponTicket.getStatus() == TicketState.Validate
                    && expires < TimeUnit.HOURS.toMillis(24);
            binding.tvCountdown.setVisibility(validWithin24h ? View.VISIBLE : View.GONE);
            // Set now so the label is right before the first tick. formatDuration gets whole
            // seconds, e.g. 10,800,000 ms becomes 10800.
            binding.tvCountdown.setText(ResourceUtil.getFormattedString(R.string.chat_time_remaining, expires > 0 ? TimeUtil.formatDuration(expires / 1000, 4, true) : "--:--"));

            // Runs even while tvCountdown is hidden, whenever expires is positive. A positive span
            // always replaces this holder's previous timer.
            updateCountDown(this, expires, binding, countDownTimers);

            binding.tvValidTime.setVisibility(validWithin24h ? View.GONE : View.VISIBLE);

            // Set on every bind so the tap reports the ticket bound now, not one from an earlier
            // binding of this recycled holder. DoubleClickUtil.isDoubleClick drops rapid repeat
            // taps.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isDoubleClick()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onCouponClick(callCouponTicket);
                    }
                }
            });
        }

        // Starts a countdown for this holder, replacing any timer already running for it.
        private void updateCountDown(RecyclerView.ViewHolder holder,
                                     long expires,
                                     ItemCallCouponTicketLayoutBinding binding,
                                     Map<RecyclerView.ViewHolder, CountDownTimer> timerMap) {
            if (expires > 0) {
                // Counts down the whole remaining span in one-second ticks, each rewriting the
                // label from millisUntilFinished. When it runs out, onFinish shows --:--.
                CountDownTimer timer = new CountDownTimer(expires, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        binding.tvCountdown.setText(ResourceUtil.getFormattedString(R.string.chat_time_remaining,
                                TimeUtil.formatDuration(millisUntilFinished / 1000, 4, true)));
                    }

                    @Override
                    public void onFinish() {
                        binding.tvCountdown.setText(ResourceUtil.getFormattedString(R.string.chat_time_remaining,"--:--"));

                    }
                }.start();
                // put returns the timer stored earlier for this holder. That timer is cancelled so
                // the recycled row is driven only by the new one.
                CountDownTimer oldTimer = timerMap.put(holder, timer);
                if (oldTimer != null) {
                    oldTimer.cancel();
                }
            } else {
                // With nothing left to count, any earlier timer for this holder is stopped so it
                // cannot overwrite the --:-- label set in bind.
                CountDownTimer countDownTimer = timerMap.get(holder);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }
    }

    /**
     * Row for a PrductVoucherTicket. Its stamp, dimming, 24-hour countdown and timer handling
     * match CallCouponViewHolder, with the price texts in place of the percentage. Taps go to
     * onVoucherClick.
     */
    public static class ProductVoucherViewHolder extends RecyclerView.ViewHolder {
        private ItemProductVoucherTicketLayoutBinding binding;

        public ProductVoucherViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemProductVoucherTicketLayoutBinding.bind(itemView);
        }

        public void bind(BaseTicket baseTicket, Map<RecyclerView.ViewHolder, CountDownTimer> countDownTimers, Listener listener) {
            PrductVoucherTicket voucherTicket = (PrductVoucherTicket) baseTicket;

            binding.tvDisPrice.setText(voucherTicket.getDisPrice());
            binding.tvValidTime.setText(ResourceUtil.getFormattedString(R.string.backpack_valid_time, TimeUtil.formatDate(voucherTicket.getExpireAt() / 1000)));
            binding.tvOrderOverPrice.setText(ResourceUtil.getFormattedString(R.string.backpack_order_over_price, voucherTicket.getOrderOverPrice()));

            boolean isValidate = voucherTicket.getStatus() == TicketState.Validate;
            binding.contentLayout.setAlpha(isValidate ? 1f : 0.5f);

            binding.ivStamp.setVisibility(isValidate ? View.GONE : View.VISIBLE);
            switch (voucherTicket.getStatus()) {
                case Expiored:
                    binding.ivStamp.setImageResource(R.drawable.icon_backpack_stamp_expired);
                    break;
                case Used:
                    binding.ivStamp.setImageResource(R.drawable.icon_backpack_stamp_used);
                    break;
                default:
                    binding.ivStamp.setImageResource(0);
                    break;
            }
            long expires = voucherTicket.getExpireAt() - System.currentTimeMillis();

            // Same 24-hour rule as the coupon row: a Validate voucher with less than 86,400,000 ms
            // left swaps the date line for the countdown.
            boolean validWithin24h = voucherTicket.getStatus() == TicketState.Validate
                    && expires < TimeUnit.HOURS.toMillis(24);
            binding.tvCountdown.setVisibility(validWithin24h ? View.VISIBLE : View.GONE);
            binding.tvCountdown.setText(ResourceUtil.getFormattedString(R.string.chat_time_remaining, expires > 0 ? TimeUtil.formatDuration(expires / 1000, 4, true) : "--:--"));
            // Keeps at most one timer for this holder in the shared map, as the coupon row does.
            updateCountDown(this, expires, binding, countDownTimers);

            binding.tvValidTime.setVisibility(validWithin24h ? View.GONE : View.VISIBLE);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isDoubleClick()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onVoucherClick(voucherTicket);
                    }
                }
            });
        }

        // Starts a countdown for this holder, replacing any timer already running for it.
        private void updateCountDown(RecyclerView.ViewHolder holder,
                                     long expires,
                                     ItemProductVoucherTicketLayoutBinding binding,
                                     Map<RecyclerView.ViewHolder, CountDownTimer> timerMap) {
            // A positive span starts a new timer and cancels the one it displaces. A non-positive
            // span only cancels the holder's existing timer.
            if (expires > 0) {
                CountDownTimer timer = new CountDownTimer(expires, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        binding.tvCountdown.setText(ResourceUtil.getFormattedString(R.string.chat_time_remaining,
                                TimeUtil.formatDuration(millisUntilFinished / 1000, 4, true)));
                    }

                    @Override
                    public void onFinish() {
                        binding.tvCountdown.setText(ResourceUtil.getFormattedString(R.string.chat_time_remaining,"--:--"));
                    }
                }.start();
                CountDownTimer oldTimer = timerMap.put(holder, timer);
                if (oldTimer != null) {
                    oldTimer.cancel();
                }
            } else {
                CountDownTimer countDownTimer = timerMap.get(holder);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }
    }

    /**
     * Row used for both AvatarFrame and ChatBubble tickets. It loads the frame image, dims tickets
     * that are not Validate, and offers a use button whose taps are passed to the listener.
     */
    public static class AvatarFrameViewHolder extends RecyclerView.ViewHolder {
        private ItemBackpackAvatarAndBubbleBinding binding;

        public AvatarFrameViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemBackpackAvatarAndBubbleBinding.bind(itemView);
        }

        public void bind(BaseTicket baseTicket, Listener listener) {
            AvatarAndBubbleTicket avatarAndBubbleTicket = (AvatarAndBubbleTicket) baseTicket;

            ImageUtils.getInstance().loadImage(binding.ivFrame, avatarAndBubbleTicket.getFrameUrl());

            boolean isValidate = avatarAndBubbleTicket.getStatus() == TicketState.Validate;
            binding.contentLayout.setAlpha(isValidate ? 1f : 0.5f);

            binding.tvValidTime.setText(ResourceUtil.getFormattedString(2132019648, TimeUtil.formatDate(avatarAndBubbleTicket.getExpireAt() / 1000)));
            // The expired mark appears only for Expiored. A Used or other non-Validate ticket is
            // dimmed without it.
            binding.ivExpired.setVisibility(avatarAndBubbleTicket.getStatus() == TicketState.Expiored? View.VISIBLE : View.GONE);

            // A null or empty title falls back to a fixed string chosen by type:
            // backpack_golden_avatar for AvatarFrame, and backpack_bubble_title for anything else,
            // which in this adapter means ChatBubble.
            if (avatarAndBubbleTicket.getType() == TicketType.AvatarFrame) {
                String title = TextUtils.isEmpty(avatarAndBubbleTicket.getTitle()) ?
                        ResourceUtil.getString(R.string.backpack_golden_avatar) : avatarAndBubbleTicket.getTitle();
                binding.tvTitle.setText(title);
            } else {
                String title = TextUtils.isEmpty(avatarAndBubbleTicket.getTitle()) ?
                        ResourceUtil.getString(R.string.backpack_bubble_title) : avatarAndBubbleTicket.getTitle();
                binding.tvTitle.setText(title);
            }
            // The button state comes from the ticket's isUsing on each bind, so a local toggle
            // from an earlier tap is replaced once the row is rebound.
            updateUsingButton(avatarAndBubbleTicket.isUsing());
            binding.tvUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isDoubleClick()) {
                        return;
                    }
                    // A tap does nothing without a listener or on a ticket that is not Validate.
                    // Otherwise the button flips its own selected state first, so it changes at
                    // once, and then onAvatarClick runs. The ticket's isUsing is not touched here.
                    if (listener != null && isValidate) {
                        boolean isUsing = binding.tvUse.isSelected();
                        updateUsingButton(!isUsing);
                        listener.onAvatarClick(avatarAndBubbleTicket);
                    }
                }
            });
        }

        /**
         * The selected state doubles as the using flag that the click handler reads back.
         */
        private void updateUsingButton(boolean isUsing) {
            binding.tvUse.setSelected(isUsing);
            binding.tvUse.setText(isUsing ? R.string.backpack_using : R.string.backpack_use);
        }
    }

    /**
     * Row for a PrimeTrialTicket showing its trial days. Validate and any unlisted status show the
     * use button and the availability date. Expiored and Used hide the button and show the mask,
     * tip and matching stamp.
     */
    public static class PrimeTrialViewHolder extends RecyclerView.ViewHolder {
        private ItemBackpackPrimeTrialBinding binding;

        public PrimeTrialViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemBackpackPrimeTrialBinding.bind(itemView);
        }

        public void bind(BaseTicket baseTicket, Listener listener) {
            PrimeTrialTicket primeTrialTicket = (PrimeTrialTicket) baseTicket;
            binding.tvTrialDays.setText(ResourceUtil.getFormattedString(R.string.ticket_time, primeTrialTicket.getFreeTrialDay()));

            boolean isValidate = primeTrialTicket.getStatus() == TicketState.Validate;
            binding.contentLayout.setAlpha(isValidate ? 1f : 0.5f);
            // default is written first but still matches only statuses other than Expiored and
            // Used; the order of cases does not affect matching.
            switch (primeTrialTicket.getStatus()) {
                default: {
                    binding.tvUse.setVisibility(View.VISIBLE);
                    binding.tvValidTime.setText(ResourceUtil.getFormattedString(R.string.backpack_prime_trial_available, TimeUtil.formatDate(primeTrialTicket.getExpireAt() / 1000)));
                    binding.ivStamp.setImageResource(0);
                    binding.invalidMask.setVisibility(View.GONE);
                    binding.invalidTip.setVisibility(View.GONE);
                    break;
                }
                case Expiored:
                    binding.tvValidTime.setText(ResourceUtil.getFormattedString(2132019648, TimeUtil.formatDate(primeTrialTicket.getExpireAt() / 1000)));
                    binding.ivStamp.setImageResource(R.drawable.icon_backpack_stamp_expired);
                    binding.tvUse.setVisibility(View.GONE);
                    binding.invalidMask.setVisibility(View.VISIBLE);
                    binding.invalidTip.setVisibility(View.VISIBLE);
                    break;
                case Used: {
                    binding.ivStamp.setImageResource(R.drawable.icon_backpack_stamp_used);
                    binding.tvUse.setVisibility(View.GONE);
                    binding.invalidMask.setVisibility(View.VISIBLE);
                    binding.invalidTip.setVisibility(View.VISIBLE);
                    binding.tvValidTime.setText(ResourceUtil.getFormattedString(2132019648, TimeUtil.formatDate(primeTrialTicket.getExpireAt() / 1000)));
                    break;
                }
            }
            // When a listener is set, a tap logs a BACKPACK_CLICK event with item free_trial and
            // the ticket id, then forwards the ticket. The button is hidden for Expiored and Used
            // tickets.
            binding.tvUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isDoubleClick()) {
                        return;
                    }
                    if (listener != null) {
                        StatisticUtils.create("BACKPACK_CLICK")
                                .addParam("item", "free_trial")
                                .addParam("item_id", String.valueOf(primeTrialTicket.getId()))
                                .track();
                        listener.onPrimeTrialClick(primeTrialTicket);
                    }
                }
            });
        }
    }

    /**
     * Row for an UnlimitedMatchTicket. It dims tickets that are not Validate, marks Expiored ones
     * and shows the expiry date.
     */
    public static class UnlimitedMatchViewHolder extends RecyclerView.ViewHolder {
        private ItemBackpackUnlimitedMatchBinding binding;

        public UnlimitedMatchViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemBackpackUnlimitedMatchBinding.bind(itemView);
        }

        public void bind(BaseTicket baseTicket, Listener listener) {
            UnlimitedMatchTicket unlimitedMatchTicket = (UnlimitedMatchTicket) baseTicket;

            boolean isValidate = unlimitedMatchTicket.getStatus() == TicketState.Validate;
            binding.contentLayout.setAlpha(isValidate ? 1f : 0.5f);

            binding.tvValidTime.setText(ResourceUtil.getFormattedString(2132019648, TimeUtil.formatDate(unlimitedMatchTicket.getExpireAt() / 1000)));
            binding.ivExpired.setVisibility(unlimitedMatchTicket.getStatus() == TicketState.Expiored?View.VISIBLE:View.GONE);

            // A tap records a BACKPACK_CLICK event with item unlimited_card and the ticket id;
            // this holder is given no listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isDoubleClick()) {
                        return;
                    }
                    StatisticUtils.create("BACKPACK_CLICK")
                            .addParam("item", "unlimited_card")
                            .addParam("item_id", String.valueOf(unlimitedMatchTicket.getId()))
                            .track();
                }
            });
        }
    }

    /**
     * Callbacks for row taps that pass the double-click check. Each method receives the row's
     * ticket already cast to its concrete subclass.
     */
    public interface Listener {
        void onCouponClick(@NonNull CallCouponTicket ticket);

        void onVoucherClick(@NonNull PrductVoucherTicket ticket);

        void onPrimeTrialClick(@NonNull PrimeTrialTicket ticket);

        void onAvatarClick(@NonNull AvatarAndBubbleTicket ticket);
    }
}
