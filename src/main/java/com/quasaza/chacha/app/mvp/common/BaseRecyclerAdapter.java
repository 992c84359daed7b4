/*
 * Base RecyclerView adapter over the items list: onBindViewHolder fetches the row via getItem,
 * passes it to the subclass's bindItem, then wires the optional item click listener.
 */
package com.quasaza.chacha.app.mvp.common;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;

import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    protected List<T> items;
    AdapterView.OnItemClickListener itemClickListener;

    protected abstract void bindItem(VH holder, T item, int pos);

    /**
     * Attached only if a listener exists at bind time; clicks report the bound position as both
     * position and id, with a null parent.
     */
    protected void bindItemClick(VH holder, int pos) {
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.g(v);
                    itemClickListener.onItemClick(null, holder.itemView, pos, pos);
                }
            });
        }
    }

    public T getItem(int position) {
        // Negative positions read the first item, e.g. -1 gives items.get(0).
        position = Math.max(0, position);
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindItem(holder, getItem(position), position);
        bindItemClick(holder, position);
    }
}
