/*
 * Displays gem store products as cards showing the gem amount, the price, a discount line and one
 * of a hot tag, a best tag or an activity badge. bindHolder looks up each product's voucher in
 * ticketMap by product id and hands it to the holder. There a voucher replaces the store price
 * with a discounted price and strikes through the discount text. ticketMap is package-visible so
 * that PayInfoAdapterObserver can replace it and trigger a full rebind.
 */
package com.quasaza.chacha.app.mvp.store.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.exts.TextViewKtxKt;
import com.quasaza.chacha.app.modules.backpack.data.PrductVoucherTicket;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class PayInfoAdapter extends RecyclerView.Adapter {
    private static final Logger logger = LoggerFactory.getLogger("PayInfoAdapter");
    private List<StoreGemProduct> products;
    private OnProductItemClickListener itemClickListener;

    /**
     * Left package-private so that PayInfoAdapterObserver can assign it directly; while it is
     * null, no card shows a voucher.
     */
    @Nullable
    Map<String, PrductVoucherTicket> ticketMap;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindHolder((ViewHolder) holder, position);
    }

    public void bindHolder(@NonNull ViewHolder holder, int position) {
        // A missing map or a product id with no entry passes null, so the card keeps its regular
        // price.
        StoreGemProduct paymentPoduct = products.get(position);
        PrductVoucherTicket prductVoucherTicket = null;
        if (ticketMap != null) {
            prductVoucherTicket = ticketMap.get(paymentPoduct.getProductId());
        }
        holder.bindProduct(paymentPoduct, prductVoucherTicket, itemClickListener);

    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every card uses the same layout; viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_info_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView discountedPriceText;
        public TextView activityCountText;
        public TextView activityLabelText;
        public View activityBadge;
        public TextView storePriceText;
        public TextView gemCountText;
        public ImageView gemIcon;
        public TextView labelText;
        public View contentLayout;
        public View bestTag;
        public View hotTag;
        public TextView discountText;
        public CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            activityCountText = itemView.findViewById(R.id.badge_count);
            activityLabelText = itemView.findViewById(R.id.badge_text);
            activityBadge = itemView.findViewById(R.id.activity_badge);
            discountedPriceText = itemView.findViewById(2131364872);
            contentLayout = itemView.findViewById(R.id.ll_content);
            storePriceText = itemView.findViewById(R.id.tv_price);
            gemCountText = itemView.findViewById(R.id.tv_gem_amount);
            gemIcon = itemView.findViewById(R.id.iv_gem);
            labelText = itemView.findViewById(2131364729);
            bestTag = itemView.findViewById(R.id.tv_best);
            hotTag = itemView.findViewById(R.id.tv_hot);
            discountText = itemView.findViewById(R.id.tv_discount);
            cardView = itemView.findViewById(R.id.card_view);
        }

        public void bindProduct(StoreGemProduct product,
                                @Nullable PrductVoucherTicket prductVoucherTicket,
                                OnProductItemClickListener listener) {

            // A null product leaves the card with its previous content.
            if (product == null) {
                return;
            }

            discountText.setText(product.getDiscount());
            if (product.getExtraGem() == 0) {
                gemCountText.setText(String.valueOf(product.getOriginGem()));
            } else {
                // With origin 100 and extra 20 this reads "100 + 20"; with no extra it reads just
                // "100".
                String gemFull = product.getOriginGem() + " + " + product.getExtraGem();
                gemCountText.setText(gemFull);
            }

            Glide.with(CCApplication.getInstance()).load(product.getSmallIcon()).into(gemIcon);
            storePriceText.setText(String.valueOf(product.getStorePrice()));

            // Tagged cards get a -10dp top margin on the content, and untagged cards reset it to 0
            // because holders are recycled.
            if (product.isBest() || product.getIsHot()) {
                MarginUtil.setMargins(contentLayout, 0, DensityUtil.dpToPx(-10f), 0, 0);
            } else {
                MarginUtil.setMargins(contentLayout, 0, 0, 0, 0);
            }

            // Hot is checked first, and best is considered only when the product is not hot;
            // either one turns off outline clipping on the card.
            if (product.getIsHot()) {
                this.cardView.setClipToOutline(false);
                hotTag.setVisibility(View.VISIBLE);
            } else {
                hotTag.setVisibility(View.GONE);
                if (product.isBest()) {
                    this.cardView.setClipToOutline(false);
                    bestTag.setVisibility(View.VISIBLE);
                } else {
                    bestTag.setVisibility(View.GONE);
                }
            }

            // An activity label takes precedence and hides the hot and best tags that were set
            // above.
            if (!TextUtils.isEmpty(product.getActivityLabel())) {
                activityLabelText.setText(product.getActivityLabel());
                activityCountText.setText("+" + product.getActivityCount());
                activityBadge.setVisibility(View.VISIBLE);
                hotTag.setVisibility(View.GONE);
                bestTag.setVisibility(View.GONE);
            } else {
                activityBadge.setVisibility(View.GONE);
            }

            // Reassigned on every bind so that a recycled card reports its current product.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    listener.onProductClick(product);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // A voucher shows its labelled discounted price and strikes through its order
            // threshold in the discount text.
            if (prductVoucherTicket != null) {
                discountedPriceText.setText(ResourceUtil.getString(R.string.voucher_price) + " " + prductVoucherTicket.getDiscountPrice());
                discountText.setText(prductVoucherTicket.getOrderOverPrice());
                TextViewKtxKt.setStrikeThrough(discountText, true);
            } else {
                TextViewKtxKt.setStrikeThrough(discountText, false);
                storePriceText.setTextColor(ResourceUtil.getColor(R.color.wishlist_text));
            }
            // Exactly one of the store price and the discounted price is visible, depending on
            // whether a voucher exists.
            storePriceText.setVisibility(prductVoucherTicket != null ? View.GONE : View.VISIBLE);
            discountedPriceText.setVisibility(prductVoucherTicket != null ? View.VISIBLE : View.GONE);

        }
    }

    public interface OnProductItemClickListener {
        void onProductClick(StoreGemProduct product);
    }
}
