/*
 * Shows subscription products as selectable cards in a RecyclerView and tracks which one is
 * chosen. setProducts replaces the list and preselects the first product flagged as default;
 * selectProductById or a tap on a card's feedback view changes the choice. Each change calls
 * notifyDataSetChanged, so every visible card is rebound, and onBindViewHolder restyles each card
 * according to whether it equals the selected product: the selected card gets larger text, a
 * larger feedback area and other colours. getSelectedProduct hands the current choice to callers.
 */
package com.quasaza.chacha.app.mvp.vcpstore;

import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VCPProductAdapter extends RecyclerView.Adapter<VCPProductAdapter.ViewHolder> {
    protected Logger logger;
    /**
     * Owned by the adapter; setProducts copies entries in rather than keeping the caller's list,
     * so later changes to that list are not seen here.
     */
    private final List<PrimeProduct> products;
    /**
     * Null until a default product, an id match or a tap sets it; matched against rows with
     * equals, so equality comes from PrimeProduct.
     */
    private PrimeProduct selectedProduct;

    public VCPProductAdapter() {
        this.logger = LoggerFactory.getLogger(getClass());
        this.products = new ArrayList<>();
    }

    public PrimeProduct getSelectedProduct() {
        return this.selectedProduct;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.discount_tips)
        public TextView discountTips;
        @BindView(R.id.down_select)
        public LinearLayout downSelect;
        @BindView(R.id.feedback_view)
        public FrameLayout feedbackView;
        @BindView(R.id.product_count)
        public TextView productCount;
        @BindView(R.id.product_ea_price)
        public TextView productEAPrice;
        @BindView(R.id.product_price)
        public TextView productPrice;
        @BindView(R.id.product_title)
        public TextView productTitle;
        @BindView(R.id.wrapper)
        public LinearLayout wrapper;

        ViewHolder(View view) {
            super(view);
            // Fills every @BindView field from view; onBindViewHolder relies on all of them being
            // set.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Protected hook called once for each new holder from onCreateViewHolder; a subclass can
     * override it to give the wrapper another background.
     */
    protected void setWrapperBackground(ViewHolder holder) {
        holder.wrapper.setBackgroundResource(2131231972);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PrimeProduct product = this.products.get(position);
        if (TextUtils.isEmpty(product.getDiscount())) {
            // INVISIBLE rather than GONE, so the hidden badge keeps its layout space.
            holder.discountTips.setVisibility(View.INVISIBLE);
        } else {
            holder.discountTips.setVisibility(View.VISIBLE);
            holder.discountTips.setText(product.getDiscount());
        }
        // Example: period 3 shows "3" with title "months"; period 1, and likewise 0 or a negative
        // period, shows "month".
        holder.productCount.setText(String.valueOf(product.getPeriod()));
        holder.productTitle.setText(product.getPeriod() > 1 ? "months" : "month");
        holder.productPrice.setText(product.getStorePrice());
        // The per-month figure is whatever StringUtil.formatPerUnit derives from the store price
        // and the period, then suffixed with "/mo".
        holder.productEAPrice.setText(String.format("%1$s/mo", new Object[]{StringUtil.formatPerUnit(product.getStorePrice(), product.getPeriod())}));
        PrimeProduct primeProduct = this.selectedProduct;
        // Selection state is updated only when some product is selected.
        if (primeProduct != null) {
            holder.itemView.setSelected(primeProduct.equals(product));
        }
        // The discounted price is used only when firstDiscount is non-zero and a subscription
        // discount price is present; if either is missing, the store price is shown and the
        // overlay on the per-month price is cleared.
        if (product.getFirstDiscount() == 0 || TextUtils.isEmpty(product.getSubscriptionDiscountPrice())) {
            // setForeground on a plain View exists only from API 23 (M), so older devices skip the
            // overlay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.productEAPrice.setForeground(null);
            }
            holder.productPrice.setText(product.getStorePrice());
        } else {
            // Products with a first-purchase discount show the discounted price
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.productEAPrice.setForeground(ResourceUtil.getDrawable(2131232147));
            }
            holder.productPrice.setText(product.getSubscriptionDiscountPrice());
        }
        // All styling from here reads itemView.isSelected(), so it must follow the setSelected
        // call above for colours and sizes to match the selection.
        holder.discountTips.setBackgroundColor(ResourceUtil.getColor(holder.itemView.isSelected() ? 2131100224 : 2131099923));
        holder.discountTips.setTextColor(holder.itemView.isSelected() ? ResourceUtil.getColor(2131100208) : ResourceUtil.getColor(2131099713));
        holder.productCount.setTextColor(holder.itemView.isSelected() ? ResourceUtil.getColor(2131099739) : ResourceUtil.getColor(2131099713));
        holder.productTitle.setTextColor(holder.itemView.isSelected() ? ResourceUtil.getColor(2131099739) : ResourceUtil.getColor(2131099713));
        holder.productPrice.setTextColor(holder.itemView.isSelected() ? ResourceUtil.getColor(2131099739) : ResourceUtil.getColor(2131099713));
        holder.productEAPrice.setTextColor(ResourceUtil.getColor(2131099713));
        // These sizes are in sp, so they follow the user's font scale.
        holder.discountTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, holder.itemView.isSelected() ? 13 : 10);
        holder.productCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, holder.itemView.isSelected() ? 26 : 20);
        holder.productTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, holder.itemView.isSelected() ? 18 : 14);
        holder.productPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, holder.itemView.isSelected() ? 20 : 16);
        holder.productEAPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, holder.itemView.isSelected() ? 16 : 12);
        // The cast assumes feedbackView's parent is a RelativeLayout; any other parent type throws
        // ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.feedbackView.getLayoutParams();
        // The selected card grows from 97x135 dp to 119x165 dp; DensityUtil.dip2px converts these
        // to pixels.
        params.width = DensityUtil.dip2px(holder.itemView.isSelected() ? 119.0f : 97.0f);
        params.height = DensityUtil.dip2px(holder.itemView.isSelected() ? 165.0f : 135.0f);
        holder.feedbackView.setLayoutParams(params);
        // A new listener on each bind captures this row's product; a tap stores it as selected and
        // rebinds all rows, so both the old and the new card restyle.
        holder.feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.g(view);
                selectedProduct = product;
                notifyDataSetChanged();
            }
        });
        // The selected card is made non-clickable, so tapping it again does nothing;
        // setOnClickListener makes a view clickable, so this line must come after it.
        holder.feedbackView.setClickable(this.selectedProduct == null || !this.selectedProduct.equals(product));
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attach set to false because RecyclerView adds the row to the parent
        // itself.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131558731, parent, false));
        setWrapperBackground(holder);
        return holder;
    }

    public void setProducts(List<PrimeProduct> productList) {
        this.products.clear();
        // A null productList throws here, after the old entries are already cleared.
        this.products.addAll(productList);
        // Only the first default product is picked; if none is flagged, selectedProduct keeps its
        // previous value.
        for (PrimeProduct product : this.products) {
            if (product.isDefault()) {
                this.selectedProduct = product;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void selectProductById(@Nullable String productId) {
        // A null or empty id, or an id that matches no product, changes nothing and triggers no
        // refresh; the first matching product wins.
        if (!TextUtils.isEmpty(productId)) {
            for (PrimeProduct product : this.products) {
                if (productId.equals(product.getProductId())) {
                    this.selectedProduct = product;
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
