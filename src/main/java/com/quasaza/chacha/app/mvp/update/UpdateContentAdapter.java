/*
 * Shows a list of ForceUpdateItem entries as RecyclerView rows, each with an optional title, an
 * optional image loaded as a bitmap through Glide, and an optional bullet line. onCreateViewHolder
 * inflates a row and the ViewHolder caches its three views. onBindViewHolder casts the holder and
 * hands it to bindItemView, which shows or hides each view depending on whether its field is set.
 * The inner ViewHolder reads the adapter's items list and click listener, so a row click reports
 * the item at the row's current adapter position.
 */
package com.quasaza.chacha.app.mvp.update;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.util.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class UpdateContentAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Kept by reference, not copied, so after the caller changes this list the adapter must be
     * notified before rows update.
     */
    private List<ForceUpdateItem> items;
    private UpdateContentAdapter.ItemClickListener itemClickListener;

    public UpdateContentAdapter(Context context, List<ForceUpdateItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public UpdateContentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_force_update_content, parent, false);
        return new UpdateContentAdapter.ViewHolder(v);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (items == null || items.size() == 0) {
            return 0;
        }
        return items.size();
    }

    public void bindItemView(final ViewHolder holder, final int position) {
        final ForceUpdateItem forceUpdateItem = items.get(position);
        // A null entry returns before touching the holder, so a recycled row keeps whatever it
        // showed for its previous position.
        if (forceUpdateItem == null) {
            return;
        }
        String textContent = forceUpdateItem.text;
        // Only null hides the title; an empty string still leaves the view visible with no text.
        if (textContent != null) {
            holder.titleView.setText(textContent);
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }
        String imgContent = forceUpdateItem.imageUrl;
        // Cancels the holder's earlier request first, so a recycled row cannot receive a late
        // bitmap meant for the item it showed before.
        Glide.with(CCApplication.getInstance()).clear(holder.iconTarget);
        holder.iconTarget = null;
        // Unlike the text fields, an empty URL is treated like null and hides the image.
        if (imgContent != null && imgContent.length() > 0) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconTarget = Glide.with(CCApplication.getInstance())
                    .asBitmap()
                    .load(forceUpdateItem.imageUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The bitmap is fitted against the view's measured width at the moment
                            // the bitmap arrives.
                            ViewUtils.fitBitmapToView(resource, holder.iconView, holder.iconView.getMeasuredWidth());
                        }
                    });
        } else {
            holder.iconView.setVisibility(View.GONE);
        }

        String bulletList = forceUpdateItem.bulletList;
        if (bulletList != null) {
            holder.bulletView.setText("\u2022 " + bulletList);
            holder.bulletView.setVisibility(View.VISIBLE);
        } else {
            holder.bulletView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindItemView((ViewHolder) holder, position);
    }

    @NBSInstrumented
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iconView;
        TextView bulletView;
        TextView titleView;
        SimpleTarget<Bitmap> iconTarget;

        ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_icon);
            bulletView = itemView.findViewById(R.id.tv_list);
            titleView = itemView.findViewById(R.id.tv_text);
            // The whole row is clickable, and the holder acts as its own click listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            // NO_POSITION means the row's adapter position is not currently known, for example
            // while it is being removed; such clicks are dropped.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                ForceUpdateItem item = items.get(position);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, item);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position, ForceUpdateItem item);
    }
}
