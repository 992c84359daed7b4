/*
 * Lists subscription products as selectable cards in a RecyclerView and tracks one selected
 * product. setProducts replaces the list and preselects the first product flagged as default.
 * selectById switches the selection by product id, and tapping a card's buy button makes that
 * card's product the selection. Each change rebinds every row, so bindItem marks the selected card
 * and stops its button taking clicks. getSelectedProduct exposes the current choice to the owner
 * of the adapter.
 */
package com.quasaza.chacha.app.mvp.vipstore;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.widget.productchoose.TouchFeedbackView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrimeProductAdapter extends RecyclerView.Adapter<PrimeProductAdapter.ViewHolder> {

    protected Logger logger = LoggerFactory.getLogger(getClass());
    private PrimeProduct selectedProduct;
    private final List<PrimeProduct> products = new ArrayList<>();

    public PrimeProduct getSelectedProduct() {
        return selectedProduct;
    }

    /**
     * Called once per new holder from onCreateViewHolder; it is protected so a subclass can
     * replace the card background.
     */
    protected void applyBackground(ViewHolder holder) {
        holder.container.setBackgroundResource(2131232574);
    }

    /**
     * Rows are recycled, so both discount branches set visibility explicitly. INVISIBLE rather
     * than GONE keeps the badge's space, so cards with and without a discount keep the same
     * layout.
     */
    public void bindItem(@NonNull ViewHolder holder, int position) {
        PrimeProduct product = products.get(position);

        if (TextUtils.isEmpty(product.getDiscount())) {
            holder.discount.setVisibility(View.INVISIBLE);
        } else {
            holder.discount.setVisibility(View.VISIBLE);
            holder.discount.setText(product.getDiscount());
        }
        holder.period.setText(String.valueOf(product.getPeriod()));
        // A period of 1 reads "1 month" and 12 reads "12 months"; zero or a negative period also
        // gets "month".
        holder.periodUnit.setText(product.getPeriod() > 1 ? "months" : "month");
        holder.price.setText(product.getStorePrice());
        // StringUtil.formatPerUnit spreads the store price over the period, and the result gets
        // "/mo" appended.
        holder.monthlyPrice.setText(String.format("%1$s/mo", StringUtil.formatPerUnit(product.getStorePrice(), product.getPeriod())));
        // Selected state is written only while a selection exists, so with no selection a recycled
        // row keeps whatever selected and clickable state it had before.
        if (selectedProduct != null) {
            holder.itemView.setSelected(selectedProduct.equals(product));
        }
        holder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the product captured for this row and rebinds all rows, which clears the
                // old card's highlight and marks the new one.
                selectedProduct = product;
                notifyDataSetChanged();
            }
        });
        if (selectedProduct != null) {
            // The selected card's button stops taking clicks, so tapping it again does nothing,
            // while every other card stays clickable.
            holder.buyButton.setClickable(!selectedProduct.equals(product));
        }
    }

    @NonNull
    @Override
    public PrimeProductAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131558942, parent, false));
        applyBackground(viewHolder);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Copies into the adapter's own list, so later edits to the caller's list don't reach the
     * adapter. If no product is flagged default, the previous selection is kept, even when that
     * product is no longer listed.
     */
    public void setProducts(List<PrimeProduct> products) {
        this.products.clear();
        this.products.addAll(products);
        for (PrimeProduct product : this.products) {
            if (product.isDefault()) {
                selectedProduct = product;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A null or empty id leaves the selection as it is, and an id that matches no product also
     * changes nothing and skips the refresh.
     */
    public void selectById(@Nullable String productId) {
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        for (PrimeProduct product : products) {
            if (productId.equals(product.getProductId())) {
                selectedProduct = product;
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PrimeProductAdapter.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Looks up the card's child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout contentLayout;
        public LinearLayout container;
        public TouchFeedbackView buyButton;
        public TextView monthlyPrice;
        public TextView price;
        public TextView periodUnit;
        public TextView period;
        public TextView discount;

        ViewHolder(View v) {
            super(v);
            container = v.findViewById(R.id.item_container);
            contentLayout = v.findViewById(R.id.content_layout);
            buyButton = v.findViewById(R.id.buy_button);
            monthlyPrice = v.findViewById(R.id.monthly_price);
            price = v.findViewById(R.id.price);
            periodUnit = v.findViewById(R.id.period_unit);
            period = v.findViewById(R.id.period);
            discount = v.findViewById(R.id.discount);
        }
    }
}
