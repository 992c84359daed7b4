/*
 * Supplies one page per gift wall group, each page a three-column grid of that group's items.
 * setGroups replaces the groups and refreshes the pager, and each page builds its own grid when it
 * is instantiated.
 */
package com.quasaza.chacha.app.mvp.giftwall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.GiftWallGroup;

import java.util.ArrayList;
import java.util.List;

public class GiftWallViewPagerAdapter extends PagerAdapter {
    private List<GiftWallGroup> groups = new ArrayList<>();

    public void setGroups(List<GiftWallGroup> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
        // getItemPosition reports every page as changed, so pages that already exist are rebuilt
        // with the new items.
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page object is the inflated root view returned by instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewGroup viewHolder = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.item_gift_wall, container, false);
        // The page is attached to the container here and removed in destroyItem.
        container.addView(viewHolder);
        RecyclerView recyclerView = viewHolder.findViewById(R.id.recycler_view);
        // Three columns match GiftWallItemAdapter's cell width of a third of the screen.
        recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), 3));
        GiftWallItemAdapter adapter = new GiftWallItemAdapter();
        recyclerView.setAdapter(adapter);
        // Each page gets its own adapter, so pages share no item state.
        adapter.setItems(groups.get(position).getGroupItemList());
        return viewHolder;
    }
}
