/*
 * Shows VCP products as selectable rows and reports the chosen product to a listener. setProducts
 * replaces the list and preselects the first product flagged default. Tapping a row changes
 * selectedProduct and redraws every row. Each bind recomputes the selection styling, the discount
 * or store price, and a period label, and both branches of each choice set their values, so
 * recycled rows don't keep an earlier row's look.
 */
package com.quasaza.chacha.app.mvp.vcpstore;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.databinding.ItemRecycleVcpMultiProductBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class VcpMultiProductAdapter extends RecyclerView.Adapter {
    /**
     * setProducts copies into this list, so later changes to the caller's list don't show until
     * setProducts is called again.
     */
    private List<PrimeProduct> products = new ArrayList<>();

    private PrimeProduct selectedProduct;

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * products must not be null, because addAll throws on null. If no product is default, the
     * previous selectedProduct is kept. The listener hears about the preselection only if
     * setListener was called first.
     */
    public void setProducts(List<PrimeProduct> products) {
        this.products.clear();
        this.products.addAll(products);
        for (PrimeProduct product : products) {
            if (product.isDefault()) {
                selectedProduct = product;
                if (listener != null) {
                    listener.onProductSelected(product);
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_vcp_multi_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        ViewHolder vh = (ViewHolder) holder;
        PrimeProduct product = products.get(position);
        // Before any selection, every default-flagged row draws as selected. After one, only the
        // row equal to selectedProduct does.
        boolean selected = selectedProduct == null ? product.isDefault() : selectedProduct.equals(product);
        vh.binding.productLayout.setSelected(selected);
        vh.binding.countText.setTextColor(selected ? ResourceUtil.getColor(R.color.white) : ResourceUtil.getColor(R.color.text_dark_227));
        vh.binding.descriptionText.setTextColor(selected ? ResourceUtil.getColor(R.color.white) : ResourceUtil.getColor(R.color.text_dark_227));
        vh.binding.productImage.setVisibility(selected ? View.VISIBLE : View.GONE);
        vh.binding.priceText.setVisibility(View.GONE);

        String subscriptionDiscountPrice = product.getSubscriptionDiscountPrice();
        String storePrice = product.getStorePrice();
        // The discount badge and discounted price show only when firstDiscount is positive and the
        // discount price is non-empty. Otherwise the badge goes INVISIBLE, which keeps its space,
        // and the store price is shown.
        if (product.getFirstDiscount() > 0 && !TextUtils.isEmpty(subscriptionDiscountPrice)) {
            if (selected) {
                vh.binding.nameText.setBackgroundResource(R.drawable.bg_vcp_recycler_name_selected);
                vh.binding.nameText.setTextColor(ResourceUtil.getColor(R.color.white));
            } else {
                vh.binding.nameText.setBackgroundResource(R.drawable.bg_vcp_recycler_name);
                vh.binding.nameText.setTextColor(ResourceUtil.getColor(R.color.darkWhite));
            }
            vh.binding.nameText.setVisibility(View.VISIBLE);
            vh.binding.nameText.setText(product.getDiscount());
            vh.binding.descriptionText.setText(subscriptionDiscountPrice);
        } else {
            vh.binding.nameText.setVisibility(View.INVISIBLE);
            vh.binding.descriptionText.setText(storePrice);
        }

        // Weekly products always say week, whatever the period. Others choose by period: 3 gives
        // "3 months" and 1 gives "1 month", while a weekly period of 2 gives "2 week".
        String suffix;
        if (product.isWeeklyProduct()) {
            suffix = "week";
        } else {
            if (product.getPeriod() > 1) {
                suffix = "months";
            } else {
                suffix = "month";
            }
        }
        vh.binding.countText.setText(product.getPeriod() + " " + suffix);

        // The click keeps this row's product. It requests a redraw of all rows, which clears the
        // old highlight, before telling the listener about the new choice.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                selectedProduct = product;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onProductSelected(selectedProduct);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public interface Listener {
        void onProductSelected(PrimeProduct product);
    }

    /**
     * Binds the inflated row layout once, so every bind reuses the generated view references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemRecycleVcpMultiProductBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemRecycleVcpMultiProductBinding.bind(itemView);
        }
    }
}
