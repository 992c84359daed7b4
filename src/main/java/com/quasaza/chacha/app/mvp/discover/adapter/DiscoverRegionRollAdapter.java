/*
 * A looping banner adapter for a RollPagerView that shows one page per region item. setRegionItems
 * replaces the item list and tells the pager to redraw. getView inflates a fresh page for each
 * call, titled with the item's description and given a fixed background and badge. A tap on the
 * background is debounced, tracked as a statistics event and passed to the listener, with a region
 * type chosen from the item's key.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.RegionVcpDesItem;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DiscoverRegionRollAdapter extends LoopPagerAdapter {
    /**
     * Owned by the adapter: setRegionItems copies the given elements into it, so later changes to
     * the caller's list do not reach the pager.
     */
    private List<RegionVcpDesItem> regionItems = new ArrayList<>();
    private Listener listener;

    public DiscoverRegionRollAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    @Override
    public int getRealCount() {
        return regionItems.size();
    }

    @Override
    public View getView(final ViewGroup container, int position) {
        // The page's click handlers capture this item, so a tap reports the key the page was built
        // with, even after setRegionItems has replaced the list.
        final RegionVcpDesItem regionItem = regionItems.get(position);
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View view = inflater.inflate(R.layout.item_discover_region_guide, container, false);
        View bgView = view.findViewById(R.id.region_bg_view);
        TextView titleView = view.findViewById(R.id.region_title_view);
        ImageView iconView = view.findViewById(R.id.region_badge_view);

        titleView.setText(regionItem.getDes());
        bgView.setBackgroundResource(R.drawable.store_active_view_background_shape);
        iconView.setImageResource(R.drawable.icon_roll_ad_gem);

        // Only the exact key "region_free" takes this branch, which tracks CLICK1 and reports type
        // "region_free". Any other key, including null, goes to the else branch, which tracks
        // CLICK2 and reports "region_discount".
        if ("region_free".equals(regionItem.getKey())) {
            bgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, not when the page is built, so a
                    // listener set after getView still receives taps. Without a listener, the tap
                    // tracks nothing.
                    if (!DoubleClickUtil.isDoubleClick() && listener != null) {
                        StatisticUtils.create("VIDEO_REGION_BANNER_CLICK1").track();
                        listener.onRegionClick("region_free", regionItem.getKey());
                    }
                }
            });
        } else {
            bgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!DoubleClickUtil.isDoubleClick() && listener != null) {
                        StatisticUtils.create("VIDEO_REGION_BANNER_CLICK2").track();
                        listener.onRegionClick("region_discount", regionItem.getKey());
                    }
                }
            });
        }

        bgView.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * Clearing first keeps the list from piling up duplicates across calls. A null argument makes
     * addAll throw before notifyDataSetChanged runs.
     */
    public void setRegionItems(List<RegionVcpDesItem> regionItems) {
        this.regionItems.clear();
        this.regionItems.addAll(regionItems);
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        /**
         * regionType is one of the two fixed strings chosen in getView. itemKey is the item's own
         * key, unchanged.
         */
        void onRegionClick(String regionType, String itemKey);
    }
}
