/*
 * Shows daily-coin offers. Each row either sells the offer or, once bought, lets the user claim
 * today's coins. replaceProducts copies the given items into the adapter's own list and redraws.
 * Each bind hands the product and the shared Listener to the holder, which picks the icon, amount
 * and button state from the product's bought and claimed flags. Button taps on an unbought row go
 * to onPurchaseClick, and taps on a bought but unclaimed row go to onRebuyClick.
 */
package com.quasaza.chacha.app.mvp.store.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.product.DailyCoinsProduct;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.view.DefaultBtnTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DailyCoinsAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter and only ever refilled in place by replaceProducts.
     */
    private List<DailyCoinsProduct> products = new ArrayList<>();

    private Listener listener;

    /**
     * Copies the elements, so later changes to the caller's list are not seen until this is called
     * again.
     */
    public void replaceProducts(List<DailyCoinsProduct> products) {
        this.products.clear();
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    /**
     * Captured by each row's click handler at bind time, so rows bound earlier keep the old
     * listener until they are rebound.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // The cast holds because onCreateViewHolder only creates this ViewHolder type.
        bindHolder((ViewHolder) holder, position);
    }

    public void bindHolder(@NonNull ViewHolder holder, int position) {
        holder.bindProduct(products.get(position), listener);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_coins, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView coinsText;
        public TextView typeText;
        public TextView cornerTagText;
        public DefaultBtnTextView actionButton;
        public TextView amountText;
        public ImageView coinIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            coinsText = itemView.findViewById(R.id.tv_currency);
            typeText = itemView.findViewById(R.id.tv_type);
            cornerTagText = itemView.findViewById(R.id.corner_tag);
            actionButton = itemView.findViewById(R.id.rl_buy);
            amountText = itemView.findViewById(R.id.coins_amount);
            coinIcon = itemView.findViewById(R.id.daily_coins_icon);
        }

        /**
         * A null product leaves the row unchanged. The branches below are keyed on the bought flag
         * and then the claimed-today flag.
         */
        public void bindProduct(DailyCoinsProduct product,  Listener listener) {
            if (product == null) {
                return;
            }

            // Monthly and one-time offers share one format string and differ only in the suffix
            // text passed into it.
            if (product.isMonthlyCoins()) {
                typeText.setText(R.string.once_a_month);
                coinsText.setText(ResourceUtil.getFormattedString(R.string.start_date_validity_format, product.getDailyCoins(), ResourceUtil.getString(R.string.daily_coins_30)));
            } else {
                typeText.setText(R.string.one_time_purchase);
                coinsText.setText(ResourceUtil.getFormattedString(R.string.start_date_validity_format, product.getDailyCoins(), ResourceUtil.getString(R.string.coins_on_time)));
            }

            if (product.isBuyed()) {
                // The corner tag is a selling label, so it is hidden once the product is bought.
                cornerTagText.setVisibility(View.GONE);
                if (product.isHasClaimedToday()) {
                    //按钮状态为已领
                    itemView.setOnClickListener(null);
                    // On the first day the amount shows the first-day coins with the regular icon;
                    // later days show the daily coins with the bought icon.
                    if (product.isFirstDay()) {
                        ImageUtils.getInstance().loadImage(coinIcon, product.getIcon());
                        amountText.setText(String.valueOf(product.getFirstCoins()));
                    } else {
                        ImageUtils.getInstance().loadImage(coinIcon, product.getBuyedIcon());
                        amountText.setText(String.valueOf(product.getDailyCoins()));
                    }
                    // The placeholder text is swapped for a 24dp check icon on the next line, so
                    // both strings must stay identical.
                    actionButton.setText("[right]");
                    SpannableUtil.replaceTextWithIcon(actionButton, "[right]", R.drawable.small_right, DensityUtil.dpToPx(24f), DensityUtil.dpToPx(24f));
                    actionButton.setBackgroundColor(ResourceUtil.getColor(R.color.searching_button_color));
                    actionButton.setClickable(false);
                } else {
                    //按钮状态为今日可领取
                    ImageUtils.getInstance().loadImage(coinIcon, product.getBuyedIcon());
                    amountText.setText(String.valueOf(product.getDailyCoins()));
                    // Shows today's claimable coins, and the tap is reported as a rebuy.
                    actionButton.setText(ResourceUtil.getFormattedString(R.string.receive_today_format, product.getTodayCoins()));
                    actionButton.setTextColor(ResourceUtil.getColor(R.color.common_text_black2));
                    actionButton.setBackground(ResourceUtil.getDrawable(R.drawable.shape_auth_button_2_bg));
                    actionButton.setClickable(true);
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            if (listener != null) {
                                listener.onRebuyClick(product);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            } else {
                ImageUtils.getInstance().loadImage(coinIcon, product.getIcon());

                // With total 300 and first 100 this gives "100+200", and only "+200" is colored.
                int otherCoins = product.getTotalCoins() - product.getFirstCoins();
                String coinsAmount = product.getFirstCoins() + "+" + otherCoins;
                CharSequence spannable = SpannableUtil.colorSubstring(coinsAmount, "+" + otherCoins, ResourceUtil.getColor(R.color.action_text_color));

                amountText.setText(spannable);
                cornerTagText.setText(product.getCornerTag());
                cornerTagText.setVisibility(View.VISIBLE);
                // The purchase label format differs between monthly and one-time offers, and both
                // show the store price.
                if (product.isMonthlyCoins()) {
                    actionButton.setText(ResourceUtil.getFormattedString(R.string.purchase_30_format, product.getStorePrice()));
                } else {
                    actionButton.setText(ResourceUtil.getFormattedString(R.string.purchase_coins_format, product.getStorePrice()));
                }
                actionButton.setClickable(true);
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (listener != null) {
                            listener.onPurchaseClick(product);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    public interface Listener {
        void onRebuyClick(DailyCoinsProduct product);

        void onPurchaseClick(DailyCoinsProduct product);
    }
}
