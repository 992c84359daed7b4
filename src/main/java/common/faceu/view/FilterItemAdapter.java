/*
 * Shows one effect list as a grid, always with a constructed default item first. It tracks one
 * selected item and, for beauty lists, the items with saved values, so those rows can show a
 * progress ring. setItems fills the rows from the catalog and user config and reports the starting
 * selection through onListLoaded. Taps, select and selectFirst all pass through applySelection,
 * which decides whether a VCP-special item may be chosen and reports onItemSelected for user
 * actions. Each bind reads the selection and the changed set to draw the highlight, ring, new-mark
 * dot and download state.
 */
package common.faceu.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.github.lzyzsd.circleprogress.DonutProgress;

import common.faceu.data.FilterItem;
import common.faceu.data.FilterTypeConfig;
import common.faceu.data.FilterUserConfigItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterItemAdapter extends RecyclerView.Adapter<FilterItemAdapter.ViewHolder> {

    /**
     * Row data: the default item at index 0, followed by the list passed to setItems.
     */
    private List<FilterItem> items = new ArrayList<>();
    /**
     * Beauty items with user-set values, ordered by most recent selection; a row shows its
     * progress ring when it is in here and not selected.
     */
    private List<FilterItem> changedItems = new ArrayList<>();

    private FilterTypeConfig typeConfig;
    private FilterItem selectedItem;
    /**
     * Item whose unique name is blurLevel, found during setItems and kept across later loads even
     * if a new list lacks it.
     */
    private FilterItem blurLevelItem;
    private boolean vcpAllowed;
    private boolean vcpEnabled;

    public FilterItemAdapter(boolean vcpAllowed) {
        this.vcpAllowed = vcpAllowed;
    }

    /**
     * Updates only the download views of a holder currently on screen; off-screen rows pick up the
     * new status when they are next bound.
     */
    public void refreshHolder(RecyclerView recyclerView, FilterItem item) {
        if (recyclerView == null || item == null) {
            return;
        }

        int pos = items.indexOf(item);
        if (pos < 0) {
            return;
        }

        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(pos);
        if (viewHolder == null) {
            return;
        }

        if (viewHolder instanceof ViewHolder) {
            ((ViewHolder) viewHolder).bindDownloadStatus(item);
        }
    }

    /**
     * An item may be chosen when VCP is enabled, when the item is not VCP-special, or when VCP is
     * allowed. For example, a special item with vcpEnabled and vcpAllowed both false leaves the
     * selection unchanged. Choosing a beauty item moves it to the end of changedItems, and
     * choosing the default item clears that set. For user actions the listener hears about the
     * item even when it was refused, and the grid redraws only if the selection changed. Non-user
     * calls change state silently.
     */
    private void applySelection(FilterItem item, boolean isUser) {
        boolean changed = false;
        if (vcpEnabled || !item.isVcpSpecial() || (item.isVcpSpecial() && vcpAllowed)) {
            changed = true;
            item.setShowNewMark(false);
            selectedItem = item;
            if (item.isBeautyItem()) {
                changedItems.remove(item);
                changedItems.add(item);
                if (item.isDefaultItem()) {
                    changedItems.clear();
                }
            }
        }

        if (isUser) {
            if (listener != null) {
                listener.onItemSelected(item);
            }
            if (changed) {
                notifyDataSetChanged();
            }
        }
    }

    public FilterItem getSelectedItem() {
        return selectedItem;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_filter_item, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FilterItem item = items.get(position);
        // Relies on FilterItem.equals to match the current selection.
        boolean selected = item.equals(selectedItem);
        holder.mSelectBg.setVisibility(selected ? View.VISIBLE : View.GONE);
        // With a max of 1, current values act as fractions; for example, 0.4 fills the ring to 40
        // percent.
        holder.mDonutProgress.setMax(1);
        holder.mDonutProgress.setProgress((float) item.getCurrentValue());
        holder.mDonutProgress.setVisibility(!selected && changedItems.contains(item) ? View.VISIBLE : View.GONE);
        // The default item gets a fixed "none" icon and never loads a remote one; its download
        // views are set again by bindDownloadStatus at the end.
        if (item.isDefaultItem()) {
            holder.mIcon.setImageResource(R.drawable.ic_icon_filter_none);
            holder.mDownloading.setVisibility(View.GONE);
            holder.mDownloadIcon.setVisibility(View.GONE);
            holder.mVcpIcon.setVisibility(View.GONE);
        } else {
            if (item.isVcpSpecial()) {
                holder.mVcpIcon.setVisibility(View.VISIBLE);
            } else {
                holder.mVcpIcon.setVisibility(View.GONE);
            }
            ImageUtils.getInstance().load(holder.mIcon, item.getIconUrl());
        }
        holder.mName.setText(item.getName());
        // Sticker and virtual items show only their icon.
        holder.mName.setVisibility(!item.isStickerItem() && !item.isVirtualItem() ? View.VISIBLE : View.GONE);
        holder.mItemDot.setVisibility(!selected && item.isShowNewMark() ? View.VISIBLE : View.GONE);
        // Each bind creates a fresh listener that captures this row's item, so a recycled holder
        // never selects a stale item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.g(v);
                applySelection(item, true);
            }
        });
        holder.bindDownloadStatus(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keys user entries by name and matches them to each item's unique name. For type 1 a saved
     * value marks the item changed; for other types it makes that item selected, with the last
     * such item winning. A matching last-select name then overrides the selection. selectedItem is
     * not reset here, so a selection set beforehand survives unless replaced, and only a null
     * selection falls back to the new default item. onListLoaded fires before the rows are stored
     * and redrawn.
     */
    public void setItems(List<FilterItem> items, @Nullable FilterTypeConfig typeConfig, int type) {
        this.typeConfig = typeConfig;
        this.items.clear();
        changedItems.clear();

        if (!ListUtil.isEmpty(items)) {
            String defaultItem = "";
            Map<String, FilterUserConfigItem> userMap = new HashMap<>();
            if (typeConfig != null && typeConfig.getUserConfig() != null && !ListUtil.isEmpty(typeConfig.getUserConfig().getUserConfigItemList())) {
                for (FilterUserConfigItem userConfigItem : typeConfig.getUserConfig().getUserConfigItemList()) {
                    userMap.put(userConfigItem.getName(), userConfigItem);
                }
                defaultItem = typeConfig.getUserConfig().getLastSelect();
            }
            for (FilterItem filter : items) {
                if ("blurLevel".equals(filter.getUniqueName())) {
                    blurLevelItem = filter;
                }

                FilterUserConfigItem userConfigItem = userMap.get(filter.getUniqueName());
                if (userConfigItem == null) {
                    filter.setSelectValue(null);
                } else {
                    filter.setSelectValue(userConfigItem.getValue());
                    if (1 == type) {
                        changedItems.add(filter);
                    } else {
                        selectedItem = filter;
                    }
                }
                if (!TextUtils.isEmpty(defaultItem) && defaultItem.equals(filter.getUniqueName())) {
                    selectedItem = filter;
                }
            }
        }

        // A new default item is built on every load and always placed first, even when the input
        // list is empty.
        FilterItem defaultFilter = FilterItem.constructDefault(type);
        if (selectedItem == null) {
            selectedItem = defaultFilter;
        }
        if (listener != null) {
            listener.onListLoaded(selectedItem, type);
        }
        this.items.add(defaultFilter);
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Selects the remembered blur item and resets its value to its default, without redrawing or
     * notifying.
     */
    public void selectBlurLevel() {
        if (blurLevelItem != null) {
            selectedItem = blurLevelItem;
            selectedItem.setSelectValue(selectedItem.getDefaultValue());
        }
    }

    /**
     * Index 0 holds the default item. If that item is a beauty item and a blur item is known, the
     * blur item is chosen instead.
     */
    public void selectFirst(boolean isUser) {
        if (items.isEmpty()) {
            return;
        }
        FilterItem item = items.get(0);
        if (item == null) {
            return;
        }

        if (item.isBeautyItem() && blurLevelItem != null) {
            item = blurLevelItem;
        }

        applySelection(item, isUser);
    }

    /**
     * Ignores items not in this list, which lets a caller offer one item to several adapters.
     */
    public void select(FilterItem item) {
        if (item == null) {
            return;
        }

        int index = items.indexOf(item);
        if (index < 0) {
            return;
        }

        applySelection(item, true);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        CircleImageView mIcon;
        @BindView(R.id.downloading)
        View mDownloading;
        @BindView(R.id.download_icon)
        View mDownloadIcon;
        @BindView(R.id.download_fail)
        View mDownloadFail;
        @BindView(R.id.vcp_icon)
        View mVcpIcon;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.select_bg)
        View mSelectBg;

        @BindView(R.id.donut_progress)
        DonutProgress mDonutProgress;
        @BindView(R.id.item_dot)
        View mItemDot;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Beauty and filter items are forced to status 2 first, so they never show the spinner,
         * fail mark or download icon. Status 1 shows the spinner, 2 hides all three views, 3 shows
         * the fail mark, and any other value shows the download icon.
         */
        public void bindDownloadStatus(FilterItem item) {
            // Returns early once the binding has been cleared.
            if (mDownloading == null) {
                return;
            }

            if (item.isBeautyItem() || item.isFilterItem()) {
                // 默认已经下载
                item.setDownloadStatus(2);
            }

            switch (item.getDownloadStatus()) {
                case 1:
                    mDownloading.setVisibility(View.VISIBLE);
                    mDownloadIcon.setVisibility(View.GONE);
                    mDownloadFail.setVisibility(View.GONE);
                    break;
                case 2:
                    mDownloading.setVisibility(View.GONE);
                    mDownloadIcon.setVisibility(View.GONE);
                    mDownloadFail.setVisibility(View.GONE);
                    break;
                case 3:
                    mDownloading.setVisibility(View.GONE);
                    mDownloadIcon.setVisibility(View.GONE);
                    mDownloadFail.setVisibility(View.VISIBLE);
                    break;
                default:
                    mDownloading.setVisibility(View.GONE);
                    mDownloadIcon.setVisibility(View.VISIBLE);
                    mDownloadFail.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Single listener set by the owner; while it is null, events are dropped.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onItemSelected(FilterItem item);

        void onListLoaded(FilterItem item, int type);
    }

    /**
     * Affects later selections only; existing rows are not redrawn.
     */
    public void setVcpEnabled(boolean vcpEnabled) {
        this.vcpEnabled = vcpEnabled;
    }
}
