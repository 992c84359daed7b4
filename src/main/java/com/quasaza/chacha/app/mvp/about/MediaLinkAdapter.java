/*
 * Adapts a list of media links into icon rows for a RecyclerView. Rows either split the content
 * width evenly among the items or are spaced with a fixed right margin. setItems replaces the list
 * and refreshes everything. onBindViewHolder routes through bindItem to ViewHolder.bind, which
 * loads the icon and wires a click that reports the link to the listener.
 */
package com.quasaza.chacha.app.mvp.about;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.MediaLink;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MediaLinkAdapter extends RecyclerView.Adapter {
    /**
     * The adapter owns this list; setItems copies into it rather than keeping the caller's list.
     */
    private List<MediaLink> items = new ArrayList<>();
    private boolean equalWidth;

    private Listener listener;

    public MediaLinkAdapter(boolean equalWidth) {
        this.equalWidth = equalWidth;
    }

    public void bindItem(@NonNull com.quasaza.chacha.app.mvp.about.MediaLinkAdapter.ViewHolder holder, int position) {
        holder.bind(items.get(position), listener);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_normal_media_link, parent, false);
        if (equalWidth) {
            if (!items.isEmpty()) {
                // Example: a 1080 px screen with 48 px content padding and 4 items gives (1080 -
                // 96) / 4 = 246 px per row. The width uses the item count at the moment the holder
                // is created, and is skipped when the list is empty so there is no division by
                // zero.
                MarginUtil.setWidth(rootView, (WindowUtil.getScreenWidth() - DensityUtil.dimenToPx(R.dimen.content_padding) * 2) / items.size());
            }
        } else {
            // Without equal widths, rows keep their layout width and are separated by a 10 dp
            // right margin.
            MarginUtil.setMargins(rootView, 0, 0, DensityUtil.dpToPx(10.0F), 0);
        }

        return new com.quasaza.chacha.app.mvp.about.MediaLinkAdapter.ViewHolder(rootView);
    }

    public void setItems(List<MediaLink> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        bindItem((com.quasaza.chacha.app.mvp.about.MediaLinkAdapter.ViewHolder) holder, position);
    }

    public interface Listener {
        void onItemClick(MediaLink link);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
        }

        public void bind(final MediaLink mediaLink, Listener listener) {
            // A null link leaves the holder's previous icon and click listener in place.
            if (mediaLink == null) {
                return;
            }

            ImageUtils.getInstance().loadImage(icon, mediaLink.getIcon());
            // The listener is captured when the row is bound, so a listener set later reaches only
            // rows bound after that.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);

                    // A click reaches the listener only when it is not a double click and a
                    // listener is set. Either way the exit hook runs once.
                    if (!DoubleClickUtil.isDoubleClick()
                            && listener != null) {
                        listener.onItemClick(mediaLink);
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }

                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
