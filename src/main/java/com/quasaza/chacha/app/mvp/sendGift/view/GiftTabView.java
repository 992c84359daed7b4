/*
 * Hosts the gift picker's two tabs, a gift list and gift sets, each backed by its own
 * GiftTableView that is swapped into one container when its tab is selected. Selecting a tab
 * recolors its title, swaps the table, records the position read by getCurrentPosition and, for
 * the sets tab, tracks a statistics event. Page changes in either table and release clear red-dot
 * ids kept in GiftDataHelper. The red-dot setters toggle the dot inside each tab's custom view,
 * and setShowTabSets can hide the tab bar, which also forces the list table into the container.
 */
package com.quasaza.chacha.app.mvp.sendGift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.adapter.BaseTypeRecyclerAdpater;
import com.quasaza.chacha.app.mvp.sendGift.data.GiftInfo;
import com.quasaza.chacha.app.mvp.sendGift.GiftDataHelper;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.databinding.ViewGiftTabBinding;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class GiftTabView extends LinearLayout {
    private ViewGiftTabBinding binding;
    GiftTableView listTable;
    GiftTableView setsTable;
    /**
     * Index of the last tab selected through the listener; 0 until then.
     */
    int currentPosition;
    /**
     * Set when the sets table is first shown, so release only clears sets red dots the user could
     * have seen.
     */
    boolean setsTabShown = false;

    public GiftTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = ViewGiftTabBinding.bind(inflate(context, R.layout.view_gift_tab, this));

        listTable = new GiftTableView(getContext());
        // Each page the user lands on clears the red-dot entry for that page position.
        listTable.setOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                GiftDataHelper.getInstance().removeRedDotListIdByTablePosition(position);
            }
        });

        setsTable = new GiftTableView(getContext());
        setsTable.setOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                GiftDataHelper.getInstance().removeRedDotSetsIdByTablePosition(position);
            }
        });

        // Tab order matters: index 0 is the list and 1 the sets, matching setSelectItem and the
        // red-dot setters.
        binding.tabLayout.addTab(createTab(ResourceUtil.getString(R.string.gift_tabs_gifts)));
        binding.tabLayout.addTab(createTab(ResourceUtil.getString(R.string.gift_tabs_sets)));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabTextColor(tab, R.color.table_title_selected);
                setSelectItem(tab.getPosition());
                currentPosition = tab.getPosition();
                if (currentPosition == 1) {
                    StatisticUtils.create("GIFT_SETS_TAB").track();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabTextColor(tab, R.color.table_title_unselected);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                setTabTextColor(tab, R.color.table_title_selected);
            }
        });
        // TabLayout already selects the first tab added, before the listener exists, so the posted
        // select reaches onTabReselected and only colors the title; setSelectItem here puts the
        // list table in place.
        setSelectTab(0);
        setSelectItem(0);
    }

    private void selectTabAt(int position) {
        TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
        tab.select();
    }

    private TabLayout.Tab createTab(String title) {
        TabLayout.Tab tab = binding.tabLayout.newTab();
        // Each tab uses a custom layout holding the title and the red dot that the red-dot setters
        // toggle.
        tab.setCustomView(R.layout.item_gitt_tab_view);
        TextView textView = tab.getCustomView().findViewById(R.id.tab_title);
        textView.setText(title);
        return tab;
    }

    private void setTabTextColor(TabLayout.Tab tab, @ColorRes int color) {
        if (tab != null && tab.getCustomView() != null) {
            TextView textView = tab.getCustomView().findViewById(R.id.tab_title);
            textView.setTextColor(ContextCompat.getColor(getContext(), color));
        }
    }


    private void setSelectItem(int position) {
        // Only one table is attached at a time; a position other than 0 or 1 leaves the container
        // empty.
        binding.flTableContainer.removeAllViews();
        switch (position) {
            case 0:
                binding.flTableContainer.addView(listTable);
                break;
            case 1:
                binding.flTableContainer.addView(setsTable);
                setsTabShown = true;
                break;
        }
    }

    // Coupons change the prices shown in the gift list, so the list is redrawn.
    public void notifyCouponsChanged() {
        listTable.notifyDataChanged();
    }

    public void setGiftData(List<List<GiftInfo>> data, List<List<GiftInfo>> setsData) {
        // Both tables receive data on each call; an empty or null list hides that table.
        listTable.setData(data);
        setsTable.setData(setsData);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setListRedDotVisible(boolean visible) {
        // Ignored while the tab bar is hidden or has no tabs; tab 0 is the gift list.
        if (binding.tabLayout.getVisibility() == VISIBLE && binding.tabLayout.getTabCount() != 0) {
            binding.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.ir_red_dot).setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setSetsRedDotVisible(boolean visible) {
        if (binding.tabLayout.getVisibility() == VISIBLE && binding.tabLayout.getTabCount() >= 2) {
            binding.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.ir_red_dot).setVisibility(visible ? VISIBLE : GONE);
        }
    }

    // On close, the red dots of the tabs seen are cleared.
    public void release() {
        // Only page 0 is cleared here; other pages are cleared by onPageSelected when the user
        // moves to them.
        GiftDataHelper.getInstance().removeRedDotListIdByTablePosition(0);
        if (setsTabShown) {
            // Reset so a second release does nothing for sets until that tab is shown again.
            setsTabShown = false;
            GiftDataHelper.getInstance().removeRedDotSetsIdByTablePosition(0);
        }
    }

    public void setOnItemClickListener(BaseTypeRecyclerAdpater.OnItemClickListener<GiftInfo> itemClickListener) {
        this.listTable.setOnItemClickListener(itemClickListener);
        this.setsTable.setOnItemClickListener(itemClickListener);
    }

    public void setSelectTab(int position) {
        // Positions above the tab count are dropped; the selection is posted to the tab bar's
        // queue so it runs after the current work, such as construction, is done.
        if (position > binding.tabLayout.getTabCount()) {
            return;
        }
        binding.tabLayout.post(() -> selectTabAt(position));
    }

    public void setShowTabSets(boolean show) {
        // Hiding the tab bar pads the container by 16 dp at the top and forces the list table in,
        // without changing the selected tab or currentPosition.
        if (show) {
            binding.tabLayout.setVisibility(VISIBLE);
            binding.flTableContainer.setPadding(0, 0, 0, 0);
        } else {
            binding.tabLayout.setVisibility(GONE);
            binding.flTableContainer.setPadding(0, DensityUtil.dpToPx(16.0F), 0, 0);
            setSelectItem(0);
        }
    }
}
