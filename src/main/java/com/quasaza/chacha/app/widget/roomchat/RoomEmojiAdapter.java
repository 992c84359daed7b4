/*
 * Shows a list of stickers, loading each icon and setting its margins as it is bound. Each time a
 * holder is created, the end spacing between items is recomputed from the screen width, the
 * sticker width and the current item count, and binding then applies that spacing. compactMode
 * changes both the width budget and the start margin.
 */
package com.quasaza.chacha.app.widget.roomchat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RoomEmojiAdapter extends RecyclerView.Adapter<RoomEmojiAdapter.ViewHolder>{

    private Logger logger = LoggerFactory.getLogger(this.getClass());

    private final List<EmojiSticker> stickers = new ArrayList<>();
    /**
     * End margin that bindSticker gives each item; it is recomputed in onCreateViewHolder, which
     * runs before a new holder is bound.
     */
    private int itemSpacing = DensityUtil.dimenToPx(R.dimen.margin_8dp);
    private boolean compactMode;

    public RoomEmojiAdapter(boolean compactMode){
        this.compactMode = compactMode;
    }

    public void clearStickers() {
        stickers.clear();
        notifyDataSetChanged();
    }

    @Nullable
    public EmojiSticker getSticker(int position) {
        // List.get throws for a position outside 0 to size minus 1; null comes back only if a null
        // sticker was stored.
        return stickers.get(position);
    }

    public void bindSticker(@NonNull RoomEmojiAdapter.ViewHolder holder, int position) {
        EmojiSticker sticker = stickers.get(position);
        if(sticker == null){
            return;
        }

        ImageUtils.getInstance().loadImage(holder.iconImage, sticker.getIconUrl());

        // Compact rows get no start margin; other rows get the 8dp margin dimension.
        int startDp = compactMode ? 0 : DensityUtil.dimenToPx(R.dimen.margin_8dp);
        MarginUtil.setMargins(holder.itemView, startDp, 0, itemSpacing, 0);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_chat_sticker, parent, false);
        float usableWidth = WindowUtil.getScreenWidth() - DensityUtil.dimenToPx(R.dimen.text_padding_16dp) - DensityUtil.dimenToPx(R.dimen.room_emoji_sticker_size) - DensityUtil.dimenToPx(R.dimen.layout_margin_8dp);
        if(compactMode){
            usableWidth = WindowUtil.getScreenWidth() - DensityUtil.dimenToPx(R.dimen.margin_8dp) * 2 - DensityUtil.dimenToPx(R.dimen.layout_margin_8dp) * 2 - DensityUtil.dimenToPx(R.dimen.margin_5dp) * 2;
        }
        // This is the number of stickers that fit when each takes its width plus the 8dp margin.
        // Example: 1000px of usable width and 100px + 20px per sticker gives 8.33. With 10
        // stickers that is below the count, so maxCount is 8 and the width is divided by max(8.33,
        // 8.5) = 8.5, giving 117.6. Taking away 100 leaves 17.6, and dividing by 8 gives a spacing
        // of 2px.
        float countWithoutSpacing = (float) usableWidth / (DensityUtil.dimenToPx(R.dimen.chat_sticker_width) + DensityUtil.dimenToPx(R.dimen.margin_8dp));
        // when not all stickers fit, widen the spacing so that a half sticker peeks out at the edge
        if(countWithoutSpacing < getItemCount()){
            int maxCount = (int) countWithoutSpacing;
            itemSpacing = (int) ((usableWidth / (float) Math.max(countWithoutSpacing, maxCount + 0.5) - DensityUtil.dimenToPx(R.dimen.chat_sticker_width)) / maxCount);
            // A non-positive spacing falls back to the 8dp margin plus 6dp.
            if(itemSpacing <= 0){
                itemSpacing = DensityUtil.dimenToPx(R.dimen.margin_8dp) + DensityUtil.dpToPx(6);
            }
        } else {
            itemSpacing = DensityUtil.dimenToPx(R.dimen.margin_8dp);
        }
        return new ViewHolder(view);
    }

    /**
     * Replaces all stickers. The given list must not be null, because addAll throws on null.
     */
    public void setStickers(List<EmojiSticker> courtesyStickers) {
        stickers.clear();
        stickers.addAll(courtesyStickers);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindSticker(holder, position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iconImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.iv_sticker);
        }
    }
}
