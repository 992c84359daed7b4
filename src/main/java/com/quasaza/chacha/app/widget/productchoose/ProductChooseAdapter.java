/*
 * Shows coin products as selectable cards and keeps one product as the selection whenever the list
 * is non-empty. setProducts fills the list and picks the starting selection. onBindViewHolder
 * renders each row and marks the row whose product equals the selection. A tap on a row's feedback
 * view makes that product the selection and redraws every row. Subclasses add their own setup to
 * each new holder through onViewHolderCreated.
 */
package com.quasaza.chacha.app.widget.productchoose;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.product.CoinProduct;
import com.quasaza.chacha.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 产品选择
 */
public abstract class ProductChooseAdapter extends RecyclerView.Adapter<ProductChooseAdapter.ViewHolder> {
    protected Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * The adapter's own row list; setProducts copies entries into it and does not keep the
     * caller's list.
     */
    private final List<CoinProduct> products = new ArrayList<>();
    /**
     * Compared with equals in onBindViewHolder, so it must be non-null whenever a row is bound;
     * setProducts sets it for any non-empty list.
     */
    private CoinProduct selectedProduct;

    /**
     * Redraws everything rather than one item, because both the previously selected row and the
     * newly selected row change their selected state and clickability.
     */
    private void selectProduct(CoinProduct product, View view) {
        Tracker.g(view);
        selectedProduct = product;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CoinProduct product = products.get(position);
        // An empty or null discount hides the tip. The explicit GONE keeps a reused holder from
        // showing a tip left over from an earlier row.
        if (TextUtils.isEmpty(product.getDiscount())) {
            holder.discountTips.setVisibility(View.GONE);
        } else {
            holder.discountTips.setVisibility(View.VISIBLE);
            holder.discountTips.setText(product.getDiscount());
        }
        holder.productCount.setText(String.valueOf(product.getQuota()));
        holder.productTitle.setText(product.getTitle());
        holder.productPrice.setText(product.getStorePrice());
        // The per-unit figure comes from StringUtil.formatPerUnit with the store price and quota,
        // and is wrapped as "(value / ea)".
        holder.productEAPrice.setText(String.format("(%1$s / ea)", StringUtil.formatPerUnit(product.getStorePrice(), product.getQuota())));

        // Set on every bind, so a reused holder drops a selected state that belonged to its
        // previous row.
        holder.itemView.setSelected(selectedProduct.equals(product));
        // The lambda captures the product bound here, so a tap always selects the product this
        // holder currently shows.
        holder.feedbackView.setOnClickListener(v -> selectProduct(product, v));
        // 已选中的产品不允许点击
        holder.feedbackView.setClickable(!selectedProduct.equals(product));
    }

    /**
     * Replaces the list. The product the server flags as default (isDefault 1) starts selected, or
     * the first one when none is flagged, so a bind always finds a selection. A null list clears
     * the rows.
     */
    public void setProducts(List<CoinProduct> newProducts) {
        products.clear();
        if (newProducts != null) {
            products.addAll(newProducts);
        }
        // Reset first so a selection from the previous list never carries over into the new one.
        selectedProduct = null;
        for (CoinProduct product : products) {
            if (product.getIsDefault() == 1) {
                selectedProduct = product;
                break;
            }
        }
        if (selectedProduct == null && !products.isEmpty()) {
            selectedProduct = products.get(0);
        }
        notifyDataSetChanged();
    }

    /**
     * The product the user picked, or the default one; null only while the list is empty.
     */
    public CoinProduct getSelectedProduct() {
        return selectedProduct;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coin_package, parent, false));
        // The hook runs once per created holder and before any bind, so subclasses can set up
        // parts that do not change from row to row.
        onViewHolderCreated(holder);
        return holder;
    }

    protected abstract void onViewHolderCreated(ViewHolder holder);

    /**
     * ButterKnife.bind in the constructor fills these fields by looking up each annotated id in
     * the row view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.discount_tips)
        public TextView discountTips;
        @BindView(R.id.product_count)
        public TextView productCount;
        @BindView(R.id.product_title)
        public TextView productTitle;
        @BindView(R.id.product_price)
        public TextView productPrice;
        @BindView(R.id.product_ea_price)
        public TextView productEAPrice;
        @BindView(R.id.feedback_view)
        public TouchFeedbackView feedbackView;
        @BindView(R.id.down_select)
        public LinearLayout downSelect;
        @BindView(R.id.wrapper)
        public LinearLayout wrapper;
        @BindView(R.id.card_view)
        public CardView mCardView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
