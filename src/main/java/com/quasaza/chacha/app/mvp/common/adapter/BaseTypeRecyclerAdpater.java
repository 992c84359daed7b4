package com.quasaza.chacha.app.mvp.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * class  BaseTypeRecyclerAdpater  每一个item布局都是一个自定义View（实现 RecyclerViewItem），
 * 子类决定 position 对应的 ViewType 以及该 ViewType 的 View。
 * <p>
 * Each row view gets its data through RecyclerViewItem.update(data, position, additionalData);
 * a tap on a row goes to the OnItemClickListener with the row's data.
 */
public abstract class BaseTypeRecyclerAdpater<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data);
    }

    private final List<T> data = new ArrayList<>();
    private Object additionalData;
    private boolean itemMatchParent;
    private OnItemClickListener<T> onItemClickListener;

    protected abstract int getChildItemViewType(int position);

    protected abstract View getItemView(int viewType);

    /** Shows the given rows in place of the current ones (a recycled page view rebinds with its own rows). */
    public void addData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    /** Passed as the third argument of every row's update. */
    public void setAdditionalData(Object additionalData) {
        this.additionalData = additionalData;
    }

    /** Rows fill the list in both directions (pages of a ViewPager2 must). */
    public void setItemMatchParent(boolean itemMatchParent) {
        this.itemMatchParent = itemMatchParent;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return getChildItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = getItemView(viewType);
        if (itemMatchParent) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = data.get(position);
        View itemView = holder.itemView;
        if (itemView instanceof RecyclerViewItem) {
            ((RecyclerViewItem<T, Object>) itemView).update(item, position, additionalData);
        }
        if (onItemClickListener != null) {
            itemView.setOnClickListener(v -> {
                int adapterPosition = holder.getBindingAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, adapterPosition, data.get(adapterPosition));
                }
            });
        }
    }
}
