/*
 * Shows store gem products as cards in a RecyclerView and marks any product that has a matching
 * voucher. The product list comes from setProducts(). The voucher map comes from a LiveData in the
 * backpack view model, observed for the lifecycle owner's lifetime. Either source changing
 * triggers a full rebind. Each bind looks up the product's voucher by product id and passes
 * product, voucher and click listener to ViewHolder.bindProductWithVoucher, which fills in price,
 * gems, badges, event tip and click handling.
 */
package com.quasaza.chacha.app.mvp.store;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.exts.TextViewKtxKt;
import com.quasaza.chacha.app.modules.backpack.BackpackDataHelper;
import com.quasaza.chacha.app.modules.backpack.data.PrductVoucherTicket;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DrawableUtils;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PayInfoAdapter extends RecyclerView.Adapter<PayInfoAdapter.ViewHolder> {
    private static final Logger logger = LoggerFactory.getLogger(PayInfoAdapter.class.getSimpleName());
    /**
     * Starts empty so getItemCount works before any products are set. setProducts replaces the
     * reference, so it must not be given null, or size() throws.
     */
    private List<StoreGemProduct> products = new ArrayList<>();
    private OnProductItemClickListener clickListener;
    @Nullable
    private Map<String, PrductVoucherTicket> voucherTickets;

    public PayInfoAdapter(OnProductItemClickListener clickListener, LifecycleOwner owner) {
        this.clickListener = clickListener;
        // The observer is tied to the owner's lifecycle. Every new map replaces the old one and
        // redraws all rows.
        BackpackDataHelper.instance.getViewModel().getProductVoucherMap().observe(owner, new Observer<Map<String, PrductVoucherTicket>>() {
            @Override
            public void onChanged(Map<String, PrductVoucherTicket> prductVoucherTickets) {
                voucherTickets = prductVoucherTickets;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StoreGemProduct product = products.get(position);
        // Vouchers are keyed by product id. A product with no entry binds with a null voucher,
        // which shows the plain price.
        PrductVoucherTicket productVoucherTickets = voucherTickets == null ? null : voucherTickets.get(product.getProductId());
        holder.bindProductWithVoucher(product, productVoucherTickets, clickListener);
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558674, parent, false);
        ButterKnife.bind(this, view);
        return new ViewHolder(view);
    }

    public void setProducts(List<StoreGemProduct> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public interface OnProductItemClickListener {
        void onProductClick(StoreGemProduct productModel);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131362070)
        public CardView mCard;
        @BindView(2131363745)
        public TextView mSaleInfo;
        @BindView(2131363638)
        public View mHotImg;
        @BindView(2131363637)
        public View mBestImg;
        @BindView(2131363639)
        public TextView mOneLifeLabel;
        @BindView(2131362423)
        public ImageView mProductImg;
        @BindView(2131363743)
        public TextView mGemNum;
        @BindView(2131363744)
        public TextView mPrice;
        @BindView(2131362644)
        public View mContentView;
        @BindView(2131363740)
        public TextView priceWithVoucher;
        @BindView(2131362649)
        public View mEventTipContent;
        @BindView(2131363649)
        public TextView mEventTipText;
        @BindView(2131363648)
        public TextView mEventTipCount;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null model hides the whole row and returns. Otherwise the label, text, badges and
         * listener are all reset on every call, since holders are recycled.
         */
        public void bindProduct(StoreGemProduct model, View.OnClickListener listener) {
            itemView.setVisibility(model == null ? View.GONE : View.VISIBLE);
            if (model == null) {
                return;
            }

            mOneLifeLabel.setVisibility(View.VISIBLE);

            // The one-life label's text color, text and tinted background all switch together on
            // isConstantOneLife.
            mOneLifeLabel.setTextColor(ResourceUtil.getColor(model.isConstantOneLife()
                    ? 2131100141 : 2131100013));
            mOneLifeLabel.setText(model.isConstantOneLife()
                    ? 2131952157
                    : 2131952156);
            DrawableUtils.tintDrawable(mOneLifeLabel.getBackground(),
                    ResourceUtil.getColor(model.isConstantOneLife()
                            ? 2131100149 : 2131100154));

            mSaleInfo.setText(model.getDiscount());

            // Zero extra gems shows only the base count; otherwise both are shown, for example
            // base 100 and extra 20 give "100 + 20".
            if (model.getExtraGem() == 0) {
                mGemNum.setText(String.valueOf(model.getOriginGem()));
            } else {
                String gemText = model.getOriginGem() + " + " + model.getExtraGem();
                mGemNum.setText(gemText);
            }

            Glide.with(CCApplication.getInstance()).load(model.getSmallIcon())
                    .into(mProductImg);

            mPrice.setText(String.valueOf(model.getStorePrice()));

            // Hot or best cards move their content up by 10dp, using a negative top margin. All
            // other cards reset the margin to zero, so a recycled holder does not keep the shift.
            if (model.isBest() || model.getIsHot()) {
                MarginUtil.setMargins(mContentView, 0, DensityUtil.dpToPx(-10.0F), 0, 0);
            } else {
                MarginUtil.setMargins(mContentView, 0, 0, 0, 0);
            }
            // The hot badge is checked first. The best badge is looked at only in the non-hot
            // branch. Clipping to the card outline is turned off on Lollipop and later whenever
            // either badge shows.
            if (model.getIsHot()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mCard.setClipToOutline(false);
                }
                mHotImg.setVisibility(View.VISIBLE);
            } else {
                mHotImg.setVisibility(View.GONE);
                if (model.isBest()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mCard.setClipToOutline(false);
                    }
                    mBestImg.setVisibility(View.VISIBLE);
                } else {
                    mBestImg.setVisibility(View.GONE);
                }
            }

            itemView.setOnClickListener(listener);
        }


        /**
         * Unlike bindProduct, a null model returns without changing the row's visibility.
         */
        public void bindProductWithVoucher(StoreGemProduct model, @Nullable PrductVoucherTicket prductVoucherTicket, OnProductItemClickListener listener) {
            if (model == null) {
                return;
            }

            mSaleInfo.setText(model.getDiscount());

            if (model.getExtraGem() == 0) {
                mGemNum.setText(String.valueOf(model.getOriginGem()));
            } else {
                String gemText = model.getOriginGem() + " + " + model.getExtraGem();
                mGemNum.setText(gemText);
            }

            Glide.with(CCApplication.getInstance()).load(model.getSmallIcon())
                    .into(mProductImg);

            mPrice.setText(String.valueOf(model.getStorePrice()));

            if (model.isBest() || model.getIsHot()) {
                MarginUtil.setMargins(mContentView, 0, DensityUtil.dpToPx(-10.0F), 0, 0);
            } else {
                MarginUtil.setMargins(mContentView, 0, 0, 0, 0);
            }
            if (model.getIsHot()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mCard.setClipToOutline(false);
                }
                mHotImg.setVisibility(View.VISIBLE);
            } else {
                mHotImg.setVisibility(View.GONE);
                if (model.isBest()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mCard.setClipToOutline(false);
                    }
                    mBestImg.setVisibility(View.VISIBLE);
                } else {
                    mBestImg.setVisibility(View.GONE);
                }
            }
            // A non-empty activity label shows the event tip, for example "+3" for a count of 3.
            // It also hides both badges, overriding the badge choice made above.
            if (!TextUtils.isEmpty(model.getActivityLabel())){
                mEventTipText.setText(model.getActivityLabel());
                mEventTipCount.setText("+"+model.getActivityCount());
                mEventTipContent.setVisibility(View.VISIBLE);
                mHotImg.setVisibility(View.GONE);
                mBestImg.setVisibility(View.GONE);
            }else {
                mEventTipContent.setVisibility(View.GONE);
            }

            // The click handler wraps the listener call between the instrumentation enter and exit
            // hooks, and passes the model bound at this call.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Tracker.onClick(v);
                    listener.onProductClick(model);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // With a voucher, the sale-info text is replaced by the voucher's order-over price
            // with a strike-through. The discounted price appears after a prefix string.
            if (prductVoucherTicket != null) {
                priceWithVoucher.setText(ResourceUtil.getString(2131952435) + " " + prductVoucherTicket.getDiscountPrice());
                mSaleInfo.setText(prductVoucherTicket.getOrderOverPrice());
                TextViewKtxKt.setStrikeThrough(mSaleInfo, true);
            } else {
                TextViewKtxKt.setStrikeThrough(mSaleInfo, false);
                // The price color is set only in the no-voucher branch. The voucher case hides
                // mPrice a few lines below.
                mPrice.setTextColor(ResourceUtil.getColor(2131099910));
            }

            // Exactly one of the plain price and the voucher price is visible, depending on
            // whether a voucher was found.
            mPrice.setVisibility(prductVoucherTicket != null ? View.GONE : View.VISIBLE);
            priceWithVoucher.setVisibility(prductVoucherTicket == null ? View.GONE : View.VISIBLE);
        }
    }
}
