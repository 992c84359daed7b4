/*
 * Grid adapter for products bought with score. Each cell shows the gem count, an optional
 * subscript label, the score cost and a struck-through price. A click goes to onRedeemClick when
 * the user's score covers the cost and to onNotEnoughScore otherwise. updateProducts replaces both
 * the list and the score and rebinds every row.
 */
package com.quasaza.chacha.app.mvp.redeem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.app.data.MatchScoreProduct;
import com.quasaza.chacha.app.exts.TextViewKtxKt;
import com.quasaza.chacha.app.util.StringUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class RedeemInfoAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so the count is 0 before the first update. updateProducts stores the given
     * list without copying, and it must be non-null for getItemCount.
     */
    private List<MatchScoreProduct> products;
    /**
     * The score every cost is compared with when a cell is bound.
     */
    private int userScore;

    private onRedeemItemClickListener clickListener;

    public RedeemInfoAdapter(onRedeemItemClickListener clickListener) {
        products = new ArrayList<>();
        this.clickListener = clickListener;
    }

    public interface onRedeemItemClickListener {
        void onRedeemClick(MatchScoreProduct product);
        void onNotEnoughScore();
    }

    public void updateProducts(int userScore, List<MatchScoreProduct> products) {
        this.products = products;
        this.userScore = userScore;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		NBSActionInstrumentation.setRowTagForList(holder, position);
        ((ViewHolder)holder).bind(products, position, userScore, clickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131558860, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView scoreCostView;
        View rowView;
        TextView subscriptView;
        TextView gemNumberView;
        TextView priceView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            scoreCostView = itemView.findViewById(2131364732);
            rowView = itemView.findViewById(2131363420);
            subscriptView = itemView.findViewById(2131364723);
            gemNumberView = itemView.findViewById(2131364722);
            priceView = itemView.findViewById(2131364500);
        }

        /**
         * enough uses <=, so a cost equal to the score counts. With a score of 100, a cost of 100
         * redeems and a cost of 101 does not. The choice is fixed at bind time, and a later
         * updateProducts rebinds all rows with the new score.
         */
        public void bind(List<MatchScoreProduct> products, int position, int userScore, onRedeemItemClickListener listener) {
            MatchScoreProduct product = products.get(position);
            gemNumberView.setText(String.valueOf(product.getGemNumber()));
            // The subscript is hidden when null or empty and shown otherwise.
            subscriptView.setVisibility(StringUtil.isNullOrEmpty(product.getSubscript()) ? View.GONE : View.VISIBLE);
            subscriptView.setText(product.getSubscript());
            scoreCostView.setText(String.valueOf(product.getScoreCoast()));
            priceView.setText(product.getPrice());
            // The price is always drawn struck through.
            TextViewKtxKt.setStrikeThrough(priceView, true);
            boolean enough = product.getScoreCoast() <= userScore;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (enough)
                        listener.onRedeemClick(product);
                    else
                        listener.onNotEnoughScore();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
