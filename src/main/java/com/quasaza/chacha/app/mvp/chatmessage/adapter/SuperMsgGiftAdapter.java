/*
 * Feeds a gift picker. Each row shows a gift's icon, title and price, plus a struck-through price
 * and a discount price when a coupon exists, and a check mark on the selected gift. Data enters
 * through setGifts or showGifts. showGifts also records the selection, reports it to the listener
 * and posts a scroll toward the selected gift. While the list is empty the adapter still reports
 * emptyItemCount rows, which bindGift draws as blank placeholders. A tap on a usable gift replaces
 * selectedGift, notifies the listener and redraws every row so only the new selection is checked.
 */
package com.quasaza.chacha.app.mvp.chatmessage.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.modules.backpack.data.GiftCouponTicket;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.model.table.GiftCouponModel;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SuperMsgGiftAdapter extends RecyclerView.Adapter {

    /**
     * Receives the gift chosen by a tap or passed to showGifts. Row taps on usable gifts are
     * ignored while no listener is set, so the selection cannot change by tapping without one.
     */
    public interface Listener {
        void onGiftSelected(Gift gift);
    }

    private List<Gift> gifts = new ArrayList<>();
    /**
     * Each bound gift is compared with this using equals to decide whether its check mark shows.
     * It may be null, and then no gift row is checked.
     */
    private Gift selectedGift;
    private Listener listener;
    // number of placeholder items shown while the gift list is empty
    private int emptyItemCount = 4;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_super_msg_gift, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Binds one row. Positions at or past gifts.size() only occur while the list is empty and
     * getItemCount returns the placeholder count, so they get the neutral background, a hidden
     * cover and no click handler. Within the gift branch, paint flags, discount visibility, icon
     * tint, alpha, colors and the click listener are set both ways, so a recycled row does not
     * keep a previous gift's state.
     */
    public void bindGift(@NonNull ViewHolder holder, int position) {
        Gift gift = null;
        if (position < gifts.size()) {
            gift = gifts.get(position);
        }

        if (gift == null) {
            holder.backgroundView.setBackgroundResource(R.drawable.bg_gift_unselected);
            holder.coverView.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        } else {
            holder.checkView.setVisibility(gift.equals(selectedGift) ? View.VISIBLE : View.GONE);

            ImageUtils.getInstance().loadImage(holder.iconView, gift.getIcon());
            holder.titleView.setText(gift.getTitle());
            holder.priceView.setText(String.valueOf(gift.getPrice()));

            // The coupon lookup runs on every bind, so a change in the coupon model shows up the
            // next time the row is rebound.
            GiftCouponTicket coupon = GiftCouponModel.instance.findCoupon(gift.getId());
            if (coupon != null) {
                // The strike-through flag is OR-ed in here and masked out in the else branch
                // rather than assigned, which keeps the TextView's other paint flags intact.
                holder.priceView.setPaintFlags(holder.priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.discountPriceView.setText(String.valueOf(coupon.getDiscountPrice()));
                holder.discountPriceView.setVisibility(View.VISIBLE);
            } else {
                holder.priceView.setPaintFlags(holder.priceView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                holder.discountPriceView.setVisibility(View.GONE);
            }

            if (gift.isEnableConvUse()) {
                holder.iconView.setColorFilter(null);
                holder.iconView.setAlpha(1.0f);

                holder.backgroundView.setBackgroundResource(R.drawable.bg_gift_enabled);
                holder.titleView.setTextColor(ResourceUtil.getColor(R.color.color_gift_title));
                holder.priceView.setTextColor(ResourceUtil.getColor(R.color.color_gift_price));
                holder.discountPriceView.setTextColor(ResourceUtil.getColor(R.color.color_bg_337eff));

                // A final copy is needed because gift is reassigned above, and the anonymous
                // listener can only reference final or effectively final locals.
                final Gift clickedGift = gift;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        // DoubleClickUtil filters rapid repeat taps. When a tap passes and a
                        // listener exists, the new selection is stored before notifying, and
                        // notifyDataSetChanged rebinds all rows so the old check mark clears.
                        if(!DoubleClickUtil.isDoubleClick()) {
                            if(listener != null) {
                                selectedGift = clickedGift;
                                listener.onGiftSelected(selectedGift);
                                notifyDataSetChanged();
                            }
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                // grey out gifts that cannot be used in conversations
                final ColorMatrix matrix = new ColorMatrix();
                // Saturation 0 turns the icon greyscale. Together with 0.9 alpha and grey text,
                // this marks the gift as unusable. The row still takes taps, but they only show a
                // toast and never change the selection.
                matrix.setSaturation(0f);
                final ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                holder.iconView.setColorFilter(filter);
                holder.iconView.setAlpha(0.9f);

                holder.backgroundView.setBackgroundResource(R.drawable.bg_gift_unselected);
                holder.titleView.setTextColor(ResourceUtil.getColor(R.color.color_grey_B4B4B4));
                holder.priceView.setTextColor(ResourceUtil.getColor(R.color.color_grey_B4B4B4));
                holder.discountPriceView.setTextColor(ResourceUtil.getColor(R.color.color_grey_B4B4B4));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if(!DoubleClickUtil.isDoubleClick()) {
                            ToastUtils.show(R.string.gift_permanent_cannot_use_toast);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            // The cover is shown only for real gift rows; placeholder rows hide it.
            holder.coverView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder,position);
        bindGift((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // With an empty list the count is emptyItemCount (4), not 0, so the strip keeps its shape
        // with blank rows until data arrives.
        return gifts.isEmpty() ? emptyItemCount : gifts.size();
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * are not seen until this is called again.
     */
    public void setGifts(List<Gift> gifts) {
        this.gifts.clear();
        this.gifts.addAll(gifts);
        notifyDataSetChanged();
    }

    /**
     * Order matters here. The selection is stored and reported to the listener before setGifts
     * triggers the rebind, so the redraw already checks the right row. The scroll is posted to the
     * RecyclerView's queue instead of running inside this call.
     */
    public void showGifts(List<Gift> gifts, Gift selectedGift, RecyclerView recyclerView) {
        this.selectedGift = selectedGift;
        if(listener != null) {
            listener.onGiftSelected(selectedGift);
        }
        setGifts(gifts);

        if (recyclerView != null && this.selectedGift != null) {
            try{
                // indexOf uses equals, so the selection only has to equal an element of the new
                // list, not be the same object. A result of -1 (not found) or 0 skips the scroll.
                int selectIndex = this.gifts.indexOf(this.selectedGift);
                if (selectIndex > 0) {
                    final int finalPosition;
                    // The target is pushed emptyItemCount - 1 rows past the selection and capped
                    // at the last gift. Example: selection 2 of 10 gifts gives 2 + 3 = 5.
                    // Selection 8 of 10 gives 11, which is not below 10, so the target becomes 9.
                    if(selectIndex + emptyItemCount - 1 < this.gifts.size()){
                        finalPosition = selectIndex + emptyItemCount - 1;
                    } else {
                        finalPosition = this.gifts.size() - 1;
                    }
                    recyclerView.post(new Runnable() {
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            if (recyclerView == null) {
                                NBSRunnableInstrumentation.sufRunMethod(this);
                                return;
                            }
                            recyclerView.scrollToPosition(finalPosition);
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    });
                }
            } catch (Exception e) {
                // Any exception from the lookup or the post is recorded to Crashlytics rather than
                // thrown to the caller.
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the row's child views once per inflated row, so bindGift reads cached fields on
     * every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView titleView;
        TextView priceView;
        TextView discountPriceView;
        View checkView;
        View coverView;
        View backgroundView;

        public ViewHolder(@NonNull View view) {
            super(view);

            discountPriceView = view.findViewById(R.id.discountPriceView);
            priceView = view.findViewById(R.id.priceView);
            titleView = view.findViewById(R.id.titleView);
            iconView = view.findViewById(R.id.iconView);
            checkView = view.findViewById(R.id.checkView);
            coverView = view.findViewById(R.id.coverView);
            backgroundView = view.findViewById(R.id.backgroundView);
        }
    }
}
