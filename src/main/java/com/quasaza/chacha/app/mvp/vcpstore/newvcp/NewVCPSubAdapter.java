/*
 * Shows subscription products from two groups in one scrolling list, the first group's items
 * followed by the second's. setProducts builds that flat list and keeps each group so binding can
 * place group headers and the first group's footer. Each row shows the period, any discount text
 * and the price, with the store price drawn under a line drawable when a first-time discount price
 * exists. Clicks on the row or the price button go to the Listener, with a flag telling which
 * group the product came from.
 */
package com.quasaza.chacha.app.mvp.vcpstore.newvcp;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.view.DefaultBtnTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class NewVCPSubAdapter extends RecyclerView.Adapter {
    /**
     * Flat list that positions index into, rebuilt by setProducts as first-group items then
     * second-group items.
     */
    private List<PrimeProduct> products = new ArrayList<>();
    /**
     * Kept separately from products so binding can find the group boundary and clicks can report
     * the group.
     */
    private List<PrimeProduct> firstGroup = new ArrayList<>();
    private List<PrimeProduct> secondGroup = new ArrayList<>();

    private Listener listener;

    /**
     * Each exit path calls onClickEventExit so every onClickEventEnter is paired. A double click
     * within the DoubleClickUtil window is dropped.
     */
    private void onPriceClick(PrimeProduct product, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (DoubleClickUtil.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (listener != null) {
            // Group flag is 1 when the product is in firstGroup by contains (equals), else 0; for
            // example a second-group product reports 0.
            listener.onProductSelected(product, firstGroup.contains(product) ? 1 : 0);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Same handling as the price button, so tapping anywhere on the row selects the product.
     */
    private void onItemClick(PrimeProduct product, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (DoubleClickUtil.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (listener != null) {
            listener.onProductSelected(product, firstGroup.contains(product) ? 1 : 0);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Binds one row from products, using the stored groups to decide header text, footer and
     * group-relative decoration.
     */
    public void bindProduct(@NonNull ViewHolder holder, int position) {
        PrimeProduct product = products.get(position);
        // A header is shown above the first item and above the first item of the second group
        if (position == 0 || (!ListUtil.isEmpty(secondGroup) && product.getProductId().equals(secondGroup.get(0).getProductId()))) {
            holder.groupHeader.setVisibility(View.VISIBLE);
            // With first group [A, B] and second [C, D], row 0 gets the discount header and row 2
            // (C, matched by product id) gets the plan header. With an empty first group, row 0 is
            // the second group's first item and gets the plan header.
            if (position == 0 && !ListUtil.isEmpty(firstGroup)) {
                holder.groupHeader.setText(ResourceUtil.getString(R.string.discount));
            } else {
                holder.groupHeader.setText(ResourceUtil.getString(R.string.choose_your_plan));
            }
        } else {
            holder.groupHeader.setVisibility(View.GONE);
        }
        // The footer marks the last item of the first group
        if (!ListUtil.isEmpty(firstGroup) && firstGroup.get(firstGroup.size() - 1).getProductId().equals(product.getProductId())) {
            holder.footer.setVisibility(View.VISIBLE);
        }

        holder.periodCountText.setText(String.valueOf(product.getPeriod()));
        // Products that are none of minutes, weekly or monthly get a blank unit text.
        String periodUnit = "";
        if (product.isMinutesProduct()) {
            periodUnit = ResourceUtil.getString(R.string.minutes_vcp);
        } else if (product.isWeeklyProduct()) {
            periodUnit = ResourceUtil.getString(R.string.weeks_vcp);
        } else if (product.isMonthProduct()) {
            periodUnit = ResourceUtil.getString(R.string.months_vcp);
        }
        holder.periodUnitText.setText(periodUnit);

        holder.discountText.setText(product.getDiscount());
        holder.discountText.setVisibility(TextUtils.isEmpty(product.getDiscount()) ? View.GONE : View.VISIBLE);

        // Discount pricing needs both a nonzero first discount and a non-empty subscription
        // discount price; otherwise the button shows the store price and the original price view
        // is hidden.
        if (product.getFirstDiscount() != 0 && !TextUtils.isEmpty(product.getSubscriptionDiscountPrice())) {
            holder.originalPriceText.setForeground(ResourceUtil.getDrawable(R.drawable.vector_bg_midle_line_leftvcp));
            holder.priceButton.setText(product.getSubscriptionDiscountPrice());
            holder.originalPriceText.setText(product.getStorePrice());
            holder.originalPriceText.setVisibility(View.VISIBLE);
        } else {
            holder.priceButton.setText(product.getStorePrice());
            holder.originalPriceText.setVisibility(View.GONE);
        }


        // Listeners are set on every bind so a recycled holder captures the product of its current
        // position.
        holder.priceButton.setOnClickListener(view -> onPriceClick(product, view));
        holder.itemView.setOnClickListener(view -> onItemClick(product, view));


    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vcp_product, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Parameters come in second-group, first-group order, but products is filled first group
     * first. A null argument adds nothing for that group, and notifyDataSetChanged redraws every
     * row.
     */
    public void setProducts(List<PrimeProduct> secondGroup, List<PrimeProduct> firstGroup) {
        products.clear();
        if (firstGroup != null) {
            this.firstGroup = firstGroup;
            products.addAll(firstGroup);
        }
        if (secondGroup != null) {
            this.secondGroup = secondGroup;
            products.addAll(secondGroup);
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up each row view once at creation so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View footer;
        DefaultBtnTextView priceButton;
        TextView discountText;
        TextView periodUnitText;
        TextView groupHeader;
        TextView originalPriceText;
        TextView periodCountText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            footer = itemView.findViewById(R.id.empty_footer);
            originalPriceText = itemView.findViewById(R.id.original_price_text);
            groupHeader = itemView.findViewById(R.id.group_header);
            priceButton = itemView.findViewById(R.id.round_btn_price);
            discountText = itemView.findViewById(R.id.discount_text);
            periodUnitText = itemView.findViewById(R.id.unit_text);
            periodCountText = itemView.findViewById(R.id.period_count);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * group is 1 for a first-group product and 0 otherwise.
     */
    interface Listener {
        void onProductSelected(PrimeProduct product, int group);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // The cast holds because onCreateViewHolder only creates this ViewHolder type.
        bindProduct((ViewHolder) holder, position);
    }
}
