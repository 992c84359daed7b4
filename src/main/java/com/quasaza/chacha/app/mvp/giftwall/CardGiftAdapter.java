/*
 * Shows a list of gifts as RecyclerView cells, each with the gift's icon and title. setGifts
 * replaces the held list and triggers a full rebind. onCreateViewHolder sizes every cell from the
 * screen width, and onBindViewHolder hands the gift at that position to the holder.
 */
package com.quasaza.chacha.app.mvp.giftwall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CardGiftAdapter extends RecyclerView.Adapter<CardGiftAdapter.ViewHolder> {
    /**
     * Owned by the adapter and changed only through setGifts, so getItemCount and bindGiftAt
     * always read the same list.
     */
    private List<Gift> gifts = new ArrayList<>();

    public void bindGiftAt(@NonNull ViewHolder holder, int position) {
        holder.bindGift(gifts.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_gift, parent, false);
        // four items per row, keeping a 78:94 aspect ratio
        int itemWidth = (WindowUtil.getScreenWidth() - DensityUtil.dimenToPx(R.dimen.label_card_gift_padding_horizontal) * 2) / 4;
        // Integer division truncates: with a 1080px screen and a padding of 30px the width is
        // (1080 - 60) / 4 = 255 and the height 255 * 94 / 78 = 307.
        MarginUtil.setViewSize(itemView, itemWidth, itemWidth * 94 / 78);
        return new ViewHolder(itemView);
    }

    /**
     * Copies the entries rather than keeping the caller's list, so later edits to that list show
     * only after another call.
     */
    public void setGifts(List<Gift> gifts) {
        this.gifts.clear();
        this.gifts.addAll(gifts);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindGiftAt(holder, position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_gift_name);
            iconView = itemView.findViewById(R.id.img_gift);
        }

        public void bindGift(Gift gift) {
            // Null entries are skipped, leaving the cell's views as they were.
            if (gift == null) return;

            ImageUtils.getInstance().loadImage(iconView, gift.getIcon());
            titleView.setText(gift.getTitle());
        }
    }
}
