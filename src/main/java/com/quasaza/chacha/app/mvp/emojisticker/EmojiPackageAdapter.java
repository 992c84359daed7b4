/*
 * Shows emoji sticker package icons with one row highlighted as selected. setPackages copies the
 * list, resets the selection to the first row and redraws. Each bind loads the icon and sets the
 * selected background only on the row whose position matches selectedPosition. A click moves the
 * selection to that row, redraws every row so the old highlight clears, and then tells the
 * Listener which package was picked.
 */
package com.quasaza.chacha.app.mvp.emojisticker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.EmojiStickerPackage;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class EmojiPackageAdapter extends RecyclerView.Adapter {

    private List<EmojiStickerPackage> packages = new ArrayList<>();
    /**
     * Index into packages. It is reset to 0 by each setPackages, so the first package shows as
     * selected before any click; with an empty list it points at no row.
     */
    private int selectedPosition = 0;
    private Listener listener;

    public void setPackages(List<EmojiStickerPackage> packages) {
        selectedPosition = 0;
        this.packages.clear();
        this.packages.addAll(packages);
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        ((ViewHolder)holder).bind(packages.get(position),position,listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji_sticker_package,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Not static, because bind reads selectedPosition while the click handler writes it and calls
     * the adapter's notifyDataSetChanged.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        View selectedBackground;

        ImageView iconView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            selectedBackground = itemView.findViewById(R.id.view_name_bg);
            iconView = itemView.findViewById(R.id.image_view);
        }

        public void bind(EmojiStickerPackage emojiStickerPackage, int position,Listener listener){
            if (emojiStickerPackage == null) return;
            // A background of 0 removes a highlight left on a recycled holder. For example, with
            // selectedPosition 2, row 2 gets the selected drawable and rows 0, 1 and 3 get none.
            selectedBackground.setBackgroundResource(position == selectedPosition ? R.drawable.bg_emoji_sticker_item_selected : 0);
            ImageUtils.getInstance().loadImage(iconView,emojiStickerPackage.getPackageIcon());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // The selection changes only when a listener is set and the tap isn't flagged
                    // as a double click, so without a listener taps leave the highlight where it
                    // is.
                    if (!DoubleClickUtil.isDoubleClick() && listener != null){
                        selectedPosition = position;
                        notifyDataSetChanged();
                        listener.onPackageSelected(emojiStickerPackage);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public interface Listener {
        void onPackageSelected(EmojiStickerPackage emojiStickerPackage);
    }
}
