package com.quasaza.chacha.app.mvp.common;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-type RecyclerView adapter over a list of items. Subclasses create the holder and bind one
 * item to it; the list lives in items.
 */
public abstract class BaseRVAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final List<T> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * Click on a whole row: the adapter, the row view, its position and the row id.
     */
    public interface OnItemClickListener {
        void onItemClick(BaseRVAdapter<?, ?> adapter, View view, int position, long id);
    }

    protected abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindItemView(VH holder, T item, int position);

    /**
     * Replaces the items and redraws the list. A null list empties it.
     */
    public void setItems(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindItemView(holder, getItem(position), position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(this, v, current, getItemId(current));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
