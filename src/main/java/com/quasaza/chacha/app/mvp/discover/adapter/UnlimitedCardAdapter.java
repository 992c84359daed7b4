/*
 * A RecyclerView adapter that shows unlimited-match products as cards, using a single view type.
 * The constructor sorts the given list in place by expire time and keeps the listener. Each bind
 * fills a card's price and expire-time texts, hands the holder the adapter's listener and sets a
 * debounced click. The click tracks which card was tapped and sends a PayInfo for that product to
 * the listener.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.data.UnlimitedMatchProduct;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@NBSInstrumented
public class UnlimitedCardAdapter extends RecyclerView.Adapter {
    private List<UnlimitedMatchProduct> products;
    private UnlimitedCardListener listener;

    public UnlimitedCardAdapter(List<UnlimitedMatchProduct> products, UnlimitedCardListener listener) {
        // The list is kept by reference, not copied, so the sort below reorders the caller's own
        // list, and later changes to it show up here without any notify call.
        this.products = products;
        if (!ListUtil.isEmpty(this.products)) {
            // Shortest expire time first
            Collections.sort(this.products, new Comparator<UnlimitedMatchProduct>() {
                @Override
                public int compare(UnlimitedMatchProduct product1, UnlimitedMatchProduct product2) {
                    if (product1 == null) {
                        return -1;
                    }
                    if (product2 == null) {
                        return -1;
                    }
                    // Only the sign of the difference matters. For expire times 60 and 3600, 60 −
                    // 3600 is negative, so the comparator returns -1 and 60 sorts first.
                    return product1.getExpireTime() - product2.getExpireTime() > 0 ? 1 : -1;
                }
            });
        }
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so RecyclerView never calls onBindViewHolder against it.
        return products != null ? products.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((UnlimitedCardViewHolder)holder).bind(products.get(position), position);
        ((UnlimitedCardViewHolder)holder).setListener(listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unlimited_match_card, parent, false);
        return new UnlimitedCardViewHolder(view);
    }

    public static class UnlimitedCardViewHolder extends RecyclerView.ViewHolder {
        UnlimitedCardListener listener;
        View rootView;
        TextView priceView;
        TextView expireTimeView;

        public UnlimitedCardViewHolder(@NonNull View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.unlimited_price_view);
            expireTimeView = itemView.findViewById(R.id.unlimited_price_unit_view);
            rootView = itemView;
        }

        public void bind(final UnlimitedMatchProduct product, final int position) {
            // For a null product, the holder keeps the texts and click handler left from whatever
            // it last showed when it was recycled.
            if (product == null) {
                return;
            }
            expireTimeView.setText(product.getExpireTimeFormat());
            priceView.setText(product.getStorePrice());

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!DoubleClickUtil.isDoubleClick() && listener != null) {
                        // The position is captured at bind time. After the constructor's sort,
                        // position 0 is the card with the shortest expire time and is tracked as
                        // "min", and every other position is tracked as "hours".
                        StatisticUtils.create("UNLIMITED_CARD_CLICK").addParam("click", position == 0 ? "min" : "hours").track();
                        // Every card's PayInfo carries the unlimited_card_guide_popup enter-source
                        // tag, whichever screen hosts the list.
                        PayInfo payInfo = new PayInfo(product, EventParamUtil.getEnterSourceTag(AppConstant.EnterSource.unlimited_card_guide_popup));
                        listener.onPayInfoReceived(payInfo);
                    }
                }
            });
        }

        public void setListener(UnlimitedCardListener listener) {
            this.listener = listener;
        }
    }

    public interface UnlimitedCardListener {
        void onPayInfoReceived(PayInfo payInfo);
    }
}
