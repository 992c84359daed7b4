/*
 * Shows the stickers of one package, each as an icon and title. setPackage rebuilds the list from
 * the package's stickers, keeping only non-null ones whose isShow is true. Adapter positions
 * therefore index shown stickers only, and getSticker looks a sticker up by that same position.
 */
package com.quasaza.chacha.app.mvp.emojisticker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.data.EmojiStickerPackage;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class EmojiStickerAdapter extends RecyclerView.Adapter {

    private static final Logger logger = LoggerFactory.getLogger(EmojiStickerAdapter.class);

    private List<EmojiSticker> stickers = new ArrayList<>();

    /**
     * The position must lie between 0 and getItemCount() minus 1; outside that range ArrayList.get
     * throws rather than returning null.
     */
    @Nullable
    public EmojiSticker getSticker(int position){
        return stickers.get(position);
    }

    public void setPackage(EmojiStickerPackage esp) {
        // A null package, or one without stickers, is ignored and the stickers already shown stay
        // on screen.
        if (esp == null || esp.getEmojiStickerList() == null || esp.getEmojiStickerList().isEmpty()) {
            return;
        }
        stickers.clear();
        // For example, a package with stickers A (shown), B (hidden) and C (shown) gives two rows:
        // A at 0 and C at 1.
        for (EmojiSticker emojiSticker : esp.getEmojiStickerList()) {
            if (emojiSticker == null || !emojiSticker.isShow()) {
                continue;
            }
            stickers.add(emojiSticker);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        ((ViewHolder)holder).bind(stickers.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji_sticker,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the title and icon views once at creation, so bind only sets their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView titleView;
        ImageView iconView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            iconView = itemView.findViewById(R.id.image_view);
        }

        public void bind(EmojiSticker emojiSticker){
            if (emojiSticker == null) return;
            ImageUtils.getInstance().loadImage(iconView,emojiSticker.getIconUrl());
            titleView.setText(emojiSticker.getCurrentTitle());
        }
    }



}
