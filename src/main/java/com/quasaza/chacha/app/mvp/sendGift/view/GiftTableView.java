/*
 * Shows gifts as horizontally swiped pages, each a GiftPageItemView grid, with a line indicator
 * that follows the current page. setData hands the list of pages to the pager's adapter and sizes
 * the indicator. Item clicks from every page come back through dispatchItemClick, which drops
 * placeholders and forwards the rest to the listener the owner set. Page changes update the
 * indicator first and are then forwarded to the optional page callback.
 */
package com.quasaza.chacha.app.mvp.sendGift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.adapter.BaseTypeRecyclerAdpater;
import com.quasaza.chacha.app.mvp.common.adapter.SingleTypeRecyclerAdpater;
import com.quasaza.chacha.app.mvp.sendGift.data.GiftInfo;
import com.quasaza.chacha.databinding.ViewGiftTableBinding;

import java.util.List;

public class GiftTableView extends LinearLayout {
    private ViewGiftTableBinding binding;
    SingleTypeRecyclerAdpater adapter;
    BaseTypeRecyclerAdpater.OnItemClickListener<GiftInfo> itemClickListener;
    ViewPager2.OnPageChangeCallback pageChangeCallback;

    public GiftTableView(Context context) {
        this(context, null);
    }

    public GiftTableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = ViewGiftTableBinding.bind(inflate(context, R.layout.view_gift_table, this));
        disableOverScroll();
        binding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        adapter = new SingleTypeRecyclerAdpater<>(getContext(), GiftPageItemView.class);
        adapter.setItemMatchParent(true);
        // The dispatcher goes to every page as additional data; it reads itemClickListener at
        // click time, so the listener may be set before or after the data.
        adapter.setAdditionalData((BaseTypeRecyclerAdpater.OnItemClickListener<GiftInfo>) (view, position, data) -> {
            dispatchItemClick(view, position, data);
        });
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                binding.indicator.setCurrentPosition(position);
                if (pageChangeCallback != null) {
                    pageChangeCallback.onPageSelected(position);
                }
            }
        });
    }

    private void dispatchItemClick(View view, int position, GiftInfo data) {
        // Placeholder cells never reach the listener, and with no listener set every click is
        // dropped.
        if (itemClickListener == null || data.isPlaceholder()) {
            return;
        }
        itemClickListener.onItemClick(view, position, data);
    }

    private void disableOverScroll() {
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child; turning off
        // that child's overscroll removes the edge glow.
        View view = binding.viewPager.getChildAt(0);
        if (view instanceof RecyclerView) {
            view.setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }

    public void notifyDataChanged() {
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    public void setData(List<List<GiftInfo>> data) {
        if (adapter == null || data == null || data.isEmpty()) {
            // INVISIBLE hides the table but keeps its space in the layout.
            setVisibility(INVISIBLE);
            return;
        }
        setVisibility(VISIBLE);
        adapter.addData(data);
        // The indicator gets the page count and the pager's current page, for example 3 pages
        // while on page 0.
        binding.indicator.setItemCount(data.size(), binding.viewPager.getCurrentItem());
    }

    public void setOnItemClickListener(BaseTypeRecyclerAdpater.OnItemClickListener<GiftInfo> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnPageChangeCallback(ViewPager2.OnPageChangeCallback pageChangeCallback) {
        // Only one external callback is held; a later call replaces it.
        this.pageChangeCallback = pageChangeCallback;
    }
}
