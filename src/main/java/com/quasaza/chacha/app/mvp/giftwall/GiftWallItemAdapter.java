/*
 * Fills a gift wall page with a grid of gift cells, each showing a gift's icon, title and received
 * count. setItems copies the group's items, sorts them with GiftWallGroupItemComparator and
 * rebinds. Each cell is sized from the screen width, and bindItem styles it in full colour when
 * the count is above zero and in grey otherwise.
 */
package com.quasaza.chacha.app.mvp.giftwall;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.GiftWallGroupItem;
import com.quasaza.chacha.app.data.comparator.GiftWallGroupItemComparator;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@NBSInstrumented
public class GiftWallItemAdapter extends RecyclerView.Adapter<GiftWallItemAdapter.ViewHolder> {
    /**
     * Held in sorted order, so positions refer to the sorted list, not to the order passed to
     * setItems.
     */
    private List<GiftWallGroupItem> items = new ArrayList<>();

    public void bindItemAt(@NonNull ViewHolder holder, int position) {
        holder.bindItem(items.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_wall_item, parent, false);
        // three items per row, keeping a 105:120 aspect ratio
        int itemWidth = (WindowUtil.getScreenWidth() - DensityUtil.dimenToPx(R.dimen.label_gift_wall_item_padding_horizontal) * 2) / 3;
        // With a 1080px screen and 45px padding the cell is (1080 - 90) / 3 = 330 wide and 330 *
        // 120 / 105 = 377 high, truncated.
        MarginUtil.setViewSize(itemView, itemWidth, itemWidth * 120 / 105);
        return new ViewHolder(itemView);
    }

    public void setItems(List<GiftWallGroupItem> items) {
        this.items.clear();
        this.items.addAll(items);
        // Sorting the adapter's own copy leaves the caller's list in its original order.
        Collections.sort(this.items, new GiftWallGroupItemComparator());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindItemAt(holder, position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView numberView;
        TextView titleView;
        ImageView iconView;
        View backgroundView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            numberView = itemView.findViewById(R.id.tv_gift_number);
            titleView = itemView.findViewById(R.id.tv_gift_wall_name);
            iconView = itemView.findViewById(R.id.img_gift_wall);
            backgroundView = itemView.findViewById(R.id.cons_background);
        }

        public void bindItem(GiftWallGroupItem item) {
            // Items without a resolved gift are skipped; the presenter sets the gift only when its
            // id is found.
            if (item == null || item.getGift() == null) return;

            // A count of zero or below is treated as not received.
            boolean received = item.getNumber() > 0;
            Gift gift = item.getGift();
            ImageUtils.getInstance().loadImage(iconView, gift.getIcon());
            titleView.setText(gift.getTitle());
            // The count is shown in both states, so a gift that has not been received reads x0.
            numberView.setText("x" + item.getNumber());
            if (received) {
                // Each branch sets every styled property, because a recycled holder may still
                // carry the other state's filter, alpha and colours.
                iconView.setColorFilter(null);
                iconView.setAlpha(1f);
                titleView.setTextColor(ResourceUtil.getColor(R.color.color_appColor));
                numberView.setTextColor(ResourceUtil.getColor(R.color.color_f83142));
                backgroundView.setBackgroundResource(R.drawable.bkg_gift_wall_item_active);
            } else {
                // gifts not received yet are shown in grayscale
                ColorMatrix colorMatrix = new ColorMatrix();
                // Saturation 0 removes all colour, so the icon renders in grey tones.
                colorMatrix.setSaturation(0);
                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
                iconView.setColorFilter(colorFilter);
                iconView.setAlpha(0.9f);
                titleView.setTextColor(ResourceUtil.getColor(R.color.color_999999));
                numberView.setTextColor(ResourceUtil.getColor(R.color.color_999999));
                backgroundView.setBackgroundResource(R.drawable.bkg_gift_wall_item_inactive);
            }
        }

    }
}
