/*
 * Renders gem store products as rows showing gem counts, a price or voucher price, and at most one
 * promotional tag or badge. The constructor subscribes to a shared voucher map keyed by product
 * id. Each change replaces ticketMap and rebinds every row, so a matching voucher takes the place
 * of the normal price. setProducts swaps the list and re-registers a listener with the one-life
 * limit helper, whose text updates go only to the row last bound for a limited one-life product.
 * The selected flag is pushed into each holder before binding and decides whether extra gems are
 * shown apart from the total.
 */
package com.quasaza.chacha.app.mvp.store.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.exts.TextViewKtxKt;
import com.quasaza.chacha.app.modules.backpack.BackpackDataHelper;
import com.quasaza.chacha.app.modules.backpack.data.PrductVoucherTicket;
import com.quasaza.chacha.app.mvp.limittimestore.IDiscoverLimitProduct;
import com.quasaza.chacha.app.mvp.limittimestore.OneLifeLimitProductHelper;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class CoinsProductAdapter extends RecyclerView.Adapter {
    private static final Logger logger = LoggerFactory.getLogger("CoinsProductAdapter");

    /**
     * Handed to every holder on bind; if it is null, row clicks do nothing.
     */
    private OnProductItemClickListener itemClickListener;
    /**
     * Starts empty so getItemCount returns 0 before any data arrives; setProducts later replaces
     * it with the caller's list by reference.
     */
    private List<StoreGemProduct> products = new ArrayList<>();

    /**
     * Read only while binding, so changing it has no visible effect until the next notify call
     * rebinds the rows.
     */
    private boolean selected = false;
    /**
     * Stays null until the voucher LiveData first delivers a value; while it is null, no row shows
     * a voucher price.
     */
    @Nullable
    private Map<String, PrductVoucherTicket> ticketMap;

    public CoinsProductAdapter(OnProductItemClickListener itemClickListener, LifecycleOwner owner) {
        this.itemClickListener = itemClickListener;
        // The observer is tied to owner's lifecycle, so it stops receiving updates once the owner
        // is destroyed.
        BackpackDataHelper.INSTANCE.getViewModel().getProductVoucherMap().observe(owner, new Observer<Map<String, PrductVoucherTicket>>() {
            @Override
            public void onChanged(Map<String, PrductVoucherTicket> productVoucherTicketMap) {
                ticketMap = productVoucherTicketMap;
                // Rebinds every row, because the new map may add or drop a voucher for any
                // product.
                notifyDataSetChanged();
            }
        });
    }

    public boolean getSelected(){
        return selected;
    }

    /**
     * Does not redraw by itself; the caller must notify the adapter for rows to pick up the new
     * value.
     */
    public void setSelected(boolean selected){
        this.selected = selected;
    }

    public void setProducts(List<StoreGemProduct> products) {
        this.products = products;
        // Cleared because the old holder may no longer show a limited product; the next bind of
        // such a row sets it again.
        limitProductHolder = null;
        // Removed first so that calling setProducts again does not register the same listener
        // twice.
        OneLifeLimitProductHelper.getInstance().removeListener(limitProductListener);
        OneLifeLimitProductHelper.getInstance().addListener(limitProductListener);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Only one holder is tracked, so if several limited one-life rows are bound, only the last one
     * bound receives tag updates.
     */
    private ViewHolder limitProductHolder;

    // Pushes text updates from the one-life limited offer to the row that shows it
    IDiscoverLimitProduct.Listener limitProductListener = new IDiscoverLimitProduct.Listener() {
        // Enable and refresh events need no work here; only text changes touch the row.
        @Override
        public void onEnabledChanged(boolean enabled) {

        }

        @Override
        public void onRefresh() {
        }

        @Override
        public void onTextChanged(String value) {
            // Null when no limited row has been bound since the last setProducts; the update is
            // then dropped.
            if (limitProductHolder != null) {
                limitProductHolder.showTag(value);
            }
        }
    };

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        StoreGemProduct product = products.get(position);
        if (holder instanceof ViewHolder) {
            // Lookup is by product id; a missing map or missing entry leaves this null, and the
            // row takes the regular price path.
            PrductVoucherTicket prductVoucherTicket = null;
            if (ticketMap != null) {
                prductVoucherTicket = ticketMap.get(product.getProductId());
            }

            ((ViewHolder) holder).setShowExtraGem(selected);
            ((ViewHolder) holder).bindProduct(product, prductVoucherTicket, itemClickListener);

            // A recycled holder that showed the limited product and now shows another is released,
            // so later tag text does not land on the wrong row.
            if (product.isLimitOneLife()) {
                limitProductHolder = (ViewHolder) holder;
            } else if (limitProductHolder == holder) {
                limitProductHolder = null;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_coin, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the row's views once at creation so that repeated binds reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View extraGemView;
        public TextView priceText;
        public LinearLayout discountLayout;
        public TextView discountText;
        public TextView finalPriceText;
        public TextView extraGemText;
        public TextView totalGemText;
        public TextView originGemText;
        public ImageView limitBadge;
        public ImageView productIcon;
        public TextView activityCountText;
        public TextView activityLabelText;
        public View activityBadge;

        private boolean showExtraGem = false;
        /**
         * Package-private and written both by bindProduct and by showTag, which the limit listener
         * calls outside normal binding.
         */
        TextView tagText;

        public ViewHolder(View itemView) {
            super(itemView);
            extraGemView = itemView.findViewById(R.id.topup_extra_gem_icon);
            priceText = itemView.findViewById(R.id.topup_price);
            discountLayout = itemView.findViewById(R.id.discount_layout);
            discountText = itemView.findViewById(R.id.topup_discount);
            finalPriceText = itemView.findViewById(R.id.topup_price_finally);
            extraGemText = itemView.findViewById(R.id.topup_extra_gem);
            totalGemText = itemView.findViewById(R.id.topup_gem_finally);
            originGemText = itemView.findViewById(R.id.topup_gem_num);
            limitBadge = itemView.findViewById(R.id.limit_badge);
            productIcon = itemView.findViewById(R.id.pre_item_iv);
            activityCountText = itemView.findViewById(R.id.badge_count);
            activityLabelText = itemView.findViewById(R.id.badge_text);
            activityBadge = itemView.findViewById(R.id.activity_badge);
            tagText = itemView.findViewById(R.id.topup_tag);
        }

        public void setShowExtraGem(boolean showExtraGem) {
            this.showExtraGem = showExtraGem;
        }

        /**
         * Overwrites whatever tag bindProduct chose with the pushed text, and changes visibility
         * only when the tag is not already visible.
         */
        public void showTag(String text){
            if(tagText!=null) {
                tagText.setText(text);
                if(tagText.getVisibility()!=View.VISIBLE){
                    tagText.setVisibility(View.VISIBLE);
                }
            }
        }

        public void bindProduct(StoreGemProduct product, PrductVoucherTicket voucherTicket,
                                OnProductItemClickListener listener) {
            // A null product leaves the row showing its previous content.
            if (product == null) {
                return;
            }
            // Both are reset because holders are recycled. At most one is then shown, in this
            // priority: activity label, hot, best, constant one-life.
            activityBadge.setVisibility(View.GONE);
            tagText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(product.getActivityLabel())) {
                activityLabelText.setText(product.getActivityLabel());
                activityCountText.setText("+" + product.getActivityCount());
                activityBadge.setVisibility(View.VISIBLE);
            } else if (product.getIsHot()) {
                tagText.setText(R.string.hot_title);
                tagText.setVisibility(View.VISIBLE);
            } else if (product.isBest()) {
                tagText.setText(R.string.best_choose);
                tagText.setVisibility(View.VISIBLE);
            } else if (!product.isLimitOneLife() && product.isConstantOneLife()) {
                tagText.setText(R.string.one_life_only);
                tagText.setVisibility(View.VISIBLE);
            }

            ImageUtils.getInstance().loadImage(productIcon, product.getIcon());
            originGemText.setText(String.valueOf(product.getOriginGem()));
            // The total starts as the original count; with origin 100 and no extra shown, the row
            // reads 100.
            totalGemText.setText(String.valueOf(product.getOriginGem()));

            // With extra 20 and showExtraGem true, the row shows "+20" and hides the total; with
            // showExtraGem false it falls back to the total.
            if (product.getExtraGem() == 0) {
                extraGemView.setVisibility(View.GONE);
                totalGemText.setVisibility(View.VISIBLE);
            } else {
                if(showExtraGem) {
                    extraGemText.setText("+" + product.getExtraGem());
                    extraGemView.setVisibility(View.VISIBLE);
                    extraGemText.setVisibility(View.VISIBLE);
                    totalGemText.setVisibility(View.GONE);
                }else {
                    extraGemView.setVisibility(View.GONE);
                    totalGemText.setVisibility(View.VISIBLE);
                }
            }

            limitBadge.setVisibility(product.isLimitOneLife() ? View.VISIBLE : View.GONE);

            // One-life products ignore any voucher and always show the discount layout with the
            // store price and an unstruck discount.
            if (product.isOneLife()) {
                finalPriceText.setText(String.valueOf(product.getStorePrice()));
                discountText.setText(product.getDiscount());
                TextViewKtxKt.setStrikeThrough(discountText, false);
                discountLayout.setVisibility(View.VISIBLE);
                priceText.setVisibility(View.GONE);
            } else {
                // A voucher shows its labelled discounted price, with its order threshold struck
                // through where the discount normally goes.
                if (voucherTicket != null) {
                    finalPriceText.setText(ResourceUtil.getString(R.string.voucher_price) + " " + voucherTicket.getDiscountPrice());
                    discountText.setText(voucherTicket.getOrderOverPrice());
                    TextViewKtxKt.setStrikeThrough(discountText, true);
                    priceText.setVisibility(View.GONE);
                    discountLayout.setVisibility(View.VISIBLE);
                } else {
                    finalPriceText.setText(String.valueOf(product.getStorePrice()));
                    priceText.setText(String.valueOf(product.getStorePrice()));
                    discountText.setText(product.getDiscount());
                    TextViewKtxKt.setStrikeThrough(discountText, false);
                    // Without a discount string only the plain price shows; otherwise the discount
                    // layout is shown instead.
                    if (TextUtils.isEmpty(product.getDiscount())) {
                        priceText.setVisibility(View.VISIBLE);
                        discountLayout.setVisibility(View.GONE);
                    } else {
                        priceText.setVisibility(View.GONE);
                        discountLayout.setVisibility(View.VISIBLE);
                    }
                }
            }


            // Reassigned on every bind so that a recycled row reports the product it currently
            // shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (listener != null) {
                        listener.onProductClick(product);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Receives the product whose row was tapped.
     */
    public interface OnProductItemClickListener {
        void onProductClick(StoreGemProduct product);
    }
}
