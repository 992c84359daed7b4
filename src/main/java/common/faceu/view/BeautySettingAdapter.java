/*
 * Feeds a four-page ViewPager of effect grids (beauty, filter, sticker, virtual) and forwards item
 * events from every page to one Listener. Each page wraps a RecyclerView with its own
 * FilterItemAdapter. setConfigs stores the catalog, user config and VCP permission that
 * instantiateItem later reads, so it must run before pages are built. Page position p maps to list
 * type p+1 (1 beauty, 2 filter, 3 sticker, 4 virtual), both when building pages and in the load
 * methods. Adapters and recyclers stay null until their page is instantiated, so every fan-out
 * method skips pages not yet built.
 */
package common.faceu.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.quasaza.chacha.R;

import common.faceu.data.AllFilterConfig;
import common.faceu.data.BeautyEnum;
import common.faceu.data.FilterItem;
import common.faceu.data.FilterTypeConfig;
import common.faceu.data.response.UserFilterConfigResponse;

public class BeautySettingAdapter extends PagerAdapter {
    /**
     * One page per BeautyEnum constant; getCount returns their count, but only positions 0 to 3
     * get a grid adapter.
     */
    private BeautyEnum[] beautyEnums;

    private Listener listener;

    /**
     * Recyclers hosting each page's grid, kept so refreshItem can look up the on-screen holder for
     * an item.
     */
    private RecyclerView beautyRecycler;
    private RecyclerView filterRecycler;
    private RecyclerView stickerRecycler;
    private RecyclerView virtualRecycler;

    /**
     * Per-page adapters created in instantiateItem; each stays null until its page has been
     * instantiated.
     */
    private FilterItemAdapter beautyAdapter;
    private FilterItemAdapter filterAdapter;
    private FilterItemAdapter stickerAdapter;
    private FilterItemAdapter virtualAdapter;

    /**
     * Full catalog of items per list type, set by setConfigs and read whenever a page is built or
     * reloaded.
     */
    private AllFilterConfig filterConfig;
    /**
     * Saved user choices per list type; when null, pages load with no saved values and no last
     * selection.
     */
    @Nullable
    private UserFilterConfigResponse userConfig;

    /**
     * vcpAllowed is passed to each adapter's constructor, so it only takes effect for pages
     * created after setConfigs, whereas vcpEnabled is pushed live to existing adapters by
     * setVcpEnabled.
     */
    private boolean vcpAllowed;
    private boolean vcpEnabled;

    public BeautySettingAdapter(Listener listener) {
        this.listener = listener;
        beautyEnums = BeautyEnum.values();
    }

    /**
     * Redraws the download status of the item on whichever page lists it; each adapter ignores
     * items it does not contain or whose row is off screen.
     */
    public void refreshItem(FilterItem filterItem) {
        if (beautyAdapter != null) {
            beautyAdapter.refreshHolder(beautyRecycler, filterItem);
        }

        if (filterAdapter != null) {
            filterAdapter.refreshHolder(filterRecycler, filterItem);
        }

        if (stickerAdapter != null) {
            stickerAdapter.refreshHolder(stickerRecycler, filterItem);
        }

        if (virtualAdapter != null) {
            virtualAdapter.refreshHolder(virtualRecycler, filterItem);
        }
    }

    /**
     * Shared by all four page adapters, relaying their selection and load events to the outer
     * listener, which may be null.
     */
    private FilterItemAdapter.Listener itemListener = new FilterItemAdapter.Listener() {
        @Override
        public void onItemSelected(FilterItem item) {
            if (listener != null) {
                listener.onItemSelected(item);
            }
        }

        @Override
        public void onListLoaded(FilterItem item, int type) {
            if (listener != null) {
                listener.onListLoaded(item, type);
            }
        }
    };

    public interface Listener {
        void onItemSelected(FilterItem item);

        void onListLoaded(FilterItem item, int type);
    }

    /**
     * Returns the selected item of the page at this position, or null if that page has not been
     * built or the position is outside 0 to 3.
     */
    public FilterItem getSelectedItem(int position) {
        switch (position) {
            case 0:
                if (beautyAdapter != null) {
                    return beautyAdapter.getSelectedItem();
                }
                return null;
            case 1:
                if (filterAdapter != null) {
                    return filterAdapter.getSelectedItem();
                }
                return null;
            case 2:
                if (stickerAdapter != null) {
                    return stickerAdapter.getSelectedItem();
                }
                return null;
            case 3:
                if (virtualAdapter != null) {
                    return virtualAdapter.getSelectedItem();
                }
            default:
                return null;
        }
    }

    /**
     * When needSelect is true, the blur-level item is made selected before the list is reloaded,
     * so it stays selected unless the user config names a last selection. selectBlurLevel only
     * finds that item if an earlier load already saw it.
     */
    public void loadBeautyList(FilterTypeConfig typeConfig, boolean needSelect) {
        if (beautyAdapter != null && filterConfig != null) {
            if (needSelect) {
                beautyAdapter.selectBlurLevel();
            }
            beautyAdapter.setItems(filterConfig.getBeautyList(), typeConfig, 1);
        }
    }

    public void loadFilterList(FilterTypeConfig filterTypeConfig) {
        if (filterAdapter != null && filterConfig != null) {
            filterAdapter.setItems(filterConfig.getFilterList(), filterTypeConfig, 2);
        }
    }

    /**
     * Resets the filter page's selection to its first row without notifying, then reloads;
     * setItems keeps that selection unless the user config supplies a saved or last-selected
     * filter.
     */
    public void reloadFilterList(FilterTypeConfig filterTypeConfig) {
        if (filterAdapter != null) {
            filterAdapter.selectFirst(false);
            filterAdapter.setItems(filterConfig.getFilterList(), filterTypeConfig, 2);
        }
    }

    public void loadStickerList(FilterTypeConfig stickerTypeConfig) {
        if (stickerAdapter != null && filterConfig != null) {
            stickerAdapter.setItems(filterConfig.getStickerList(), stickerTypeConfig, 3);
        }
    }

    public void loadVirtualList(FilterTypeConfig virtualTypeConfig) {
        if (virtualAdapter != null && filterConfig != null) {
            virtualAdapter.setItems(filterConfig.getVirtualList(), virtualTypeConfig, 4);
        }
    }

    /**
     * Restores the beauty and filter pages from the given configs, then selects the first row of
     * the sticker and virtual pages as a user action, which notifies the listener for each of
     * them.
     */
    public void loadConfigs(FilterTypeConfig beautyTypeConfig, FilterTypeConfig filterTypeConfig) {
        loadBeautyList(beautyTypeConfig, true);
        reloadFilterList(filterTypeConfig);
        if (stickerAdapter != null) {
            stickerAdapter.selectFirst(true);
        }
        if (virtualAdapter != null) {
            virtualAdapter.selectFirst(true);
        }
    }

    @Override
    public int getCount() {
        return beautyEnums == null ? 0 : beautyEnums.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object instance) {
        return view == instance;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int beautyEnumIndex) {
        FilterTypeConfig userTypeConfig = null;
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.layout_beauty_viewpager_item, container, false);
        container.addView(itemView);
        switch (beautyEnumIndex) {
            case 0:
                beautyRecycler = itemView.findViewById(R.id.beauty_recycler);
                beautyAdapter = new FilterItemAdapter(vcpAllowed);
                beautyAdapter.setVcpEnabled(vcpEnabled);
                beautyRecycler.setLayoutManager(new GridLayoutManager(container.getContext(), 5));
                beautyRecycler.setAdapter(beautyAdapter);
                beautyAdapter.setListener(itemListener);
                if (userConfig != null) {
                    userTypeConfig = userConfig.getBeautyUserConfig();
                }
                // userTypeConfig stays null when there is no user config, so the list loads
                // without saved values.
                beautyAdapter.setItems(filterConfig.getBeautyList(), userTypeConfig, 1);
                break;
            case 1:
                filterRecycler = itemView.findViewById(R.id.beauty_recycler);
                filterAdapter = new FilterItemAdapter(vcpAllowed);
                filterAdapter.setVcpEnabled(vcpEnabled);
                filterRecycler.setLayoutManager(new GridLayoutManager(container.getContext(), 5));
                filterRecycler.setAdapter(filterAdapter);
                filterAdapter.setListener(itemListener);
                if (userConfig != null) {
                    userTypeConfig = userConfig.getFilterUserConfig();
                }
                filterAdapter.setItems(filterConfig.getFilterList(), userTypeConfig, 2);
                break;
            case 2:
                stickerRecycler = itemView.findViewById(R.id.beauty_recycler);
                stickerAdapter = new FilterItemAdapter(vcpAllowed);
                stickerAdapter.setVcpEnabled(vcpEnabled);
                stickerRecycler.setLayoutManager(new GridLayoutManager(container.getContext(), 5));
                stickerRecycler.setAdapter(stickerAdapter);
                stickerAdapter.setListener(itemListener);
                if (userConfig != null) {
                    userTypeConfig = userConfig.getStickerUserConfig();
                }
                stickerAdapter.setItems(filterConfig.getStickerList(), userTypeConfig, 3);
                break;
            case 3:
                virtualRecycler = itemView.findViewById(R.id.beauty_recycler);
                virtualAdapter = new FilterItemAdapter(vcpAllowed);
                virtualAdapter.setVcpEnabled(vcpEnabled);
                virtualRecycler.setLayoutManager(new GridLayoutManager(container.getContext(), 5));
                virtualRecycler.setAdapter(virtualAdapter);
                virtualAdapter.setListener(itemListener);
                if (userConfig != null) {
                    userTypeConfig = userConfig.getVirtualUserConfig();
                }
                virtualAdapter.setItems(filterConfig.getVirtualList(), userTypeConfig, 4);
                break;
            // Positions past 3 still get the inflated page, but with no grid adapter.
            default:
                break;
        }
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view; the adapter and recycler fields for that page keep their last
        // references.
        container.removeView((View) object);
    }

    /**
     * Stores the flag for pages built later and applies it to every page built so far; adapters
     * only consult it on their next selection.
     */
    public void setVcpEnabled(boolean vcpEnabled) {
        this.vcpEnabled = vcpEnabled;

        if (beautyAdapter != null) {
            beautyAdapter.setVcpEnabled(vcpEnabled);
        }

        if (filterAdapter != null) {
            filterAdapter.setVcpEnabled(vcpEnabled);
        }

        if (stickerAdapter != null) {
            stickerAdapter.setVcpEnabled(vcpEnabled);
        }

        if (virtualAdapter != null) {
            virtualAdapter.setVcpEnabled(vcpEnabled);
        }
    }

    /**
     * Offers the item to every page; each adapter ignores it unless the item is in its own list,
     * where it is selected as a user action and the listener is notified.
     */
    public void selectItem(FilterItem item) {
        if (beautyAdapter != null) {
            beautyAdapter.select(item);
        }

        if (filterAdapter != null) {
            filterAdapter.select(item);
        }

        if (stickerAdapter != null) {
            stickerAdapter.select(item);
        }

        if (virtualAdapter != null) {
            virtualAdapter.select(item);
        }
    }

    /**
     * Only stores values. Pages already built keep their lists until a load method runs, and they
     * keep the vcpAllowed they were created with.
     */
    public void setConfigs(AllFilterConfig allConfig, UserFilterConfigResponse userConfig, boolean vcpAllowed) {
        this.filterConfig = allConfig;
        this.userConfig = userConfig;
        this.vcpAllowed = vcpAllowed;
    }
}
