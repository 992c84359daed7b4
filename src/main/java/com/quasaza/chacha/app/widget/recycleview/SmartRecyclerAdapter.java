package com.quasaza.chacha.app.widget.recycleview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows header views before the wrapped adapter's rows and footer views after them. Header and
 * footer rows span the whole width of a grid.
 */
@SuppressWarnings("rawtypes")
public class SmartRecyclerAdapter extends RecyclerViewAdapterWrapper {
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();

    public SmartRecyclerAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    public void addHeaderView(View view) {
        if (view != null && !headerViews.contains(view)) {
            headerViews.add(view);
            notifyDataSetChanged();
        }
    }

    /**
     * The one header: replaces any added before.
     */
    public void setHeaderView(View view) {
        headerViews.clear();
        addHeaderView(view);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        if (headerViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        if (view != null && !footerViews.contains(view)) {
            footerViews.add(view);
            notifyDataSetChanged();
        }
    }

    /**
     * The one footer: replaces any added before.
     */
    public void setFooterView(View view) {
        footerViews.clear();
        addFooterView(view);
        notifyDataSetChanged();
    }

    public void removeFooterView(View view) {
        if (footerViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    private boolean isHeader(int position) {
        return position < headerViews.size();
    }

    private boolean isFooter(int position) {
        return position >= headerViews.size() + super.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + super.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER_BASE + position;
        }
        if (isFooter(position)) {
            return TYPE_FOOTER_BASE + position - headerViews.size() - super.getItemCount();
        }
        return super.getItemViewType(position - headerViews.size());
    }

    @Override
    public long getItemId(int position) {
        if (isHeader(position) || isFooter(position)) {
            return RecyclerView.NO_ID;
        }
        return super.getItemId(position - headerViews.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
            view = headerViews.get(viewType - TYPE_HEADER_BASE);
        } else if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + footerViews.size()) {
            view = footerViews.get(viewType - TYPE_FOOTER_BASE);
        }
        if (view == null) {
            return super.onCreateViewHolder(parent, viewType);
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        RecyclerView.LayoutManager layoutManager = parent instanceof RecyclerView ? ((RecyclerView) parent).getLayoutManager() : null;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            StaggeredGridLayoutManager.LayoutParams lp = params != null
                    ? new StaggeredGridLayoutManager.LayoutParams(params.width, params.height)
                    : new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setFullSpan(true);
            view.setLayoutParams(lp);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!isHeader(position) && !isFooter(position)) {
            super.onBindViewHolder(holder, position - headerViews.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!isHeader(position) && !isFooter(position)) {
            super.onBindViewHolder(holder, position - headerViews.size(), payloads);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position) || isFooter(position)) {
                        return grid.getSpanCount();
                    }
                    return inner == null ? 1 : inner.getSpanSize(position - headerViews.size());
                }
            });
        }
    }

    private boolean isOwnRow(RecyclerView.ViewHolder holder) {
        int type = holder.getItemViewType();
        return type < TYPE_FOOTER_BASE + footerViews.size() && type >= TYPE_HEADER_BASE;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!isOwnRow(holder)) {
            super.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!isOwnRow(holder)) {
            super.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!isOwnRow(holder)) {
            super.onViewRecycled(holder);
        }
    }
}
