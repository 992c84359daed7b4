/*
 * A full-screen dialog lets the user pick beauty, filter, sticker and virtual-background effects
 * in four ViewPager tabs, apply them live through FaceUnityHelper, tune beauty and filter strength
 * with a seek bar, and collect the choices per type in a UserFilterConfigResponse. setupConfig
 * must run before the view is created, because onViewCreated builds the adapter from the config,
 * user and source it stores. Adapter selections go to applyItem, which applies the effect, moves
 * the seek bar and, through handleResourceItem and saveSelectedConfig, records the choice in the
 * shared userFilterConfig. VCP-special items picked by a user who is not multi-VCP wait in
 * vcpPendingItems: they block closing and raise guide requests. They are re-selected when a
 * subscription change makes the user VCP, or stripped from the config when a not-purchase event
 * arrives. New-item marks are cleared per tab on tab switches and on close, and every change goes
 * back to the host through Listener.
 */
package common.faceu.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.event.BeautyVcpGuideNotPurchaseEvent;
import com.quasaza.chacha.app.event.SubscriptionChangedMessageEvent;
import com.quasaza.chacha.app.mvp.vcpstore.VCPHelper;
import com.quasaza.chacha.app.mvp.vcpstore.VCPStatusInfo;
import com.quasaza.chacha.app.mvp.vipstore.VIPHelper;
import com.quasaza.chacha.app.mvp.vipstore.VIPStatusInfo;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.google.android.material.tabs.TabLayout;

import common.faceu.data.AllFilterConfig;
import common.faceu.data.BeautyEnum;
import common.faceu.data.FilterItem;
import common.faceu.data.FilterTypeConfig;
import common.faceu.data.FilterUserConfig;
import common.faceu.data.FilterUserConfigItem;
import common.faceu.data.response.UserFilterConfigResponse;
import common.faceu.util.FaceUnityHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds all picker state for one showing; the host supplies data through setupConfig and
 * setListener before showing it, and hears back only through Listener.
 */
public class BeautySettingDialog extends BaseDialog {

    private static final Logger logger = LoggerFactory.getLogger(BeautySettingDialog.class);
    /**
     * Views bound by ButterKnife from dialog_beauty_setting; setupTabs gives tab i the text of
     * BeautyEnum value i, so the adapter's page order must match that enum.
     */
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.seek_layout)
    LinearLayout mSeekLayout;
    /**
     * Marks the item's default value on the track; updateSeekBar shows it only when the default
     * maps strictly between 0 and 100.
     */
    @BindView(R.id.seekbar_point)
    View mSeekbarPoint;
    /**
     * Label that follows the thumb; the seek bar listener repositions it after each progress
     * change.
     */
    @BindView(R.id.tv_seek_progress)
    TextView mTvSeekProgress;
    /**
     * Reset confirmation overlay, hidden in onViewCreated, shown by onResetClick and hidden again
     * by onCloseClick or onResetConfirmClick.
     */
    @BindView(R.id.reset_content)
    View mResetContent;
    /**
     * Shown only in the discover flow after a non-multi-VCP user picks a VCP-special item; every
     * new pick hides it first.
     */
    @BindView(R.id.vcp_guide_view)
    View mVcpGuideView;

    /**
     * Each use checks for null, so without a listener notifications are dropped and the adapter
     * selection handler does nothing at all.
     */
    private Listener listener;
    /**
     * Catalog of available items by type; updateTabNewMarks and clearMatchingNewMarks change its
     * items' new marks in place.
     */
    private AllFilterConfig filterConfig;
    @Nullable
    private volatile UserFilterConfigResponse userFilterConfig;
    @Nullable
    private FilterItem selectedItem;
    private BeautySettingAdapter adapter;
    /**
     * The item the seek bar edits and the one saveSelectedConfig writes; onListLoaded,
     * onPageSelected and applyItem keep it on the current tab's selection.
     */
    private FilterItem seekItem;
    /**
     * Zero-based tab index where tab i shows items of type i + 1; -1 before the first selectTab,
     * which makes updateTabNewMarks a no-op.
     */
    private int selectedTab = -1;
    private OldUser user;
    private String source;
    /**
     * Item whose tab the dialog opens on; cleared after the first page change and in
     * onDestroyView.
     */
    private FilterItem initialItem;
    /**
     * True only when source is exactly "discover"; it changes how VCP-special picks are handled
     * and whether they are saved.
     */
    private boolean fromDiscover;

    /**
     * Keyed by unique name, so picking the same item twice keeps one entry; while non-empty for a
     * non-multi-VCP user it stops onContentClick from closing.
     */
    private Map<String, FilterItem> vcpPendingItems = new HashMap<>();

    private BeautySettingAdapter.Listener adapterListener = new BeautySettingAdapter.Listener() {
        @Override
        public void onItemSelected(FilterItem item) {
            // The whole handler, including applying the item, is skipped when no host listener is
            // set.
            if (listener != null) {
                StatisticUtils.event("BEAUTY_EFFECTS_CLICK")
                        .addParam("beauty_type", EventParamUtil.getBeautyTypeParam(item.getType()))
                        .addParam("beauty_name", item.getUniqueName())
                        .addParam("beauty_is_vcp", String.valueOf(user.isMultiVcp()))
                        .report();

                // Clear the mark on every catalog item sharing this id before the item is applied.
                clearMatchingNewMarks(item);
                // Hide the guide on each new pick; only the discover branch below shows it again.
                mVcpGuideView.setVisibility(View.GONE);
                // The VCP gate applies only when a user is known and is not multi-VCP; any other
                // pick goes straight to applyItem.
                if (item.isVcpSpecial() && user != null && !user.isMultiVcp()) {
                    // VCP专属且用户不是VCP
                    if (fromDiscover) {
                        // 直接选中并弹引导框
                        applyItem(item);
                        // Must come after applyItem, which removes the item from vcpPendingItems
                        // when it belongs to the current tab; in the other order the entry would
                        // vanish and closing would no longer be blocked.
                        vcpPendingItems.put(item.getUniqueName(), item);
                        mVcpGuideView.setVisibility(View.VISIBLE);
                    } else {
                        // 添加到VCP待处理列表，等待用户支付后生效
                        vcpPendingItems.put(item.getUniqueName(), item);
                        // 弹出VCP购买引导
                        listener.onVcpGuideRequested("vcp_beauty");
                    }
                } else {
                    // 普通美颜立即生效
                    applyItem(item);
                }

            }
        }

        @Override
        public void onListLoaded(FilterItem item, int type) {
            // Only the page for the selected tab drives the seek bar; with selectedTab 1, only a
            // type-2 list load sets seekItem.
            if (type == selectedTab + 1) {
                seekItem = item;
                updateSeekBar();
            }
        }
    };

    /**
     * Null is ignored. Resource-download items also go to handleResourceItem, which notifies the
     * host and may save, but saveSelectedConfig stores the seekItem field, not this argument.
     */
    public void setSelectedItem(FilterItem selectedItem) {
        if (selectedItem == null) {
            return;
        }
        this.selectedItem = selectedItem;
        if (adapter != null) {
            adapter.refreshItem(selectedItem);
        }
        if (this.selectedItem.isResourceDownload()) {
            handleResourceItem(selectedItem);
        }
    }

    /**
     * Call before the view is created, since onViewCreated builds the adapter from these fields;
     * user must be non-null because the entrance event reads it.
     */
    public void setupConfig(AllFilterConfig filterConfig, OldUser user, UserFilterConfigResponse response, String source, @Nullable FilterItem initialItem) {
        this.filterConfig = filterConfig;
        this.user = user;
        this.userFilterConfig = response;
        this.source = source;
        this.initialItem = initialItem;
        // Calling equals on the literal makes a null source count as not discover.
        this.fromDiscover = "discover".equals(source);
        StatisticUtils.event("BEAUTY_ENTRANCE_CLICK")
                .addParam("beauty_source", this.source)
                .addParam("beauty_is_vcp", String.valueOf(this.user.isMultiVcp()))
                .report();
    }

    /**
     * Replaces only the stored catalog; the adapter receives filterConfig once in onViewCreated
     * and is not updated here.
     */
    public void setFilterConfig(AllFilterConfig filterConfig) {
        this.filterConfig = filterConfig;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_beauty_setting;
    }

    /**
     * Routes back through onContentClick so pending VCP items also block the back key.
     */
    @Override
    protected void onBackPressed() {
        onContentClick();
    }

    /**
     * Only shows the confirmation overlay with a slide-fade-in; nothing is reset until
     * onResetConfirmClick.
     */
    @OnClick
    public void onResetClick() {
        // Repeated taps that DoubleClickUtil reports as double clicks are ignored.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        mResetContent.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.beauty_slide_fade_in);
        mResetContent.startAnimation(animation);
    }

    /**
     * Hides the overlay only once the fade-out ends, so the animation is seen before the view
     * goes.
     */
    @OnClick
    public void onCloseClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.beauty_fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The bound view can be null here if the views were unbound before the animation
                // ended.
                if (mResetContent == null) {
                    return;
                }
                mResetContent.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mResetContent.startAnimation(animation);
    }

    /**
     * Clears the beauty and filter choices through the reset helpers, drops sticker and virtual
     * choices, reloads the adapter and hands the emptied config to the host; vcpPendingItems is
     * passed unchanged.
     */
    @OnClick
    public void onResetConfirmClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Requires a selected tab, an adapter and a catalog; otherwise the tap does nothing and
        // the overlay stays visible.
        if (selectedTab >= 0 && adapter != null && filterConfig != null) {
            mResetContent.setVisibility(View.GONE);
            if (userFilterConfig == null) {
                userFilterConfig = new UserFilterConfigResponse();
            }
            resetBeautyConfig();
            resetFilterConfig();
            userFilterConfig.setStickerUserConfig(null);
            userFilterConfig.setVirtualUserConfig(null);
            // Passes the beauty and filter configs just cleared by resetBeautyConfig and
            // resetFilterConfig.
            adapter.resetConfigs(
                    userFilterConfig.getBeautyUserConfig(),
                    userFilterConfig.getFilterUserConfig());

            StatisticUtils.event("BEAUTY_EFFECTS_CLICK")
                    .addParam("beauty_type", "reset")
                    .addParam("beauty_is_vcp", String.valueOf(user.isMultiVcp()))
                    .report();

            if (listener != null) {
                listener.onConfigSaved(userFilterConfig, vcpPendingItems, false);
            }
        }
    }

    /**
     * Outside tap and back key end here; the dialog either stays open with a guide request or
     * closes and reports what was saved.
     */
    @OnClick
    public void onContentClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // A non-multi-VCP user with pending VCP items cannot close; the dialog stays and the host
        // is asked to show the guide.
        if (!vcpPendingItems.isEmpty() && user != null && !user.isMultiVcp()) {
            if (listener != null) {
                listener.onVcpGuideRequested("vcp_beauty_guide");
            }
        } else {
            // Clears the current tab's marks without reloading the adapter, since the dialog is
            // going away.
            updateTabNewMarks(selectedTab, false);
            dismiss();
            if (listener != null) {
                listener.onDialogDismiss(userFilterConfig);
            }
            if (userFilterConfig != null) {
                // One save event per type, 1 beauty to 4 virtual, listing the named entries; null
                // entries and blank names are skipped.
                if (userFilterConfig.getBeautyUserConfig() != null && userFilterConfig.getBeautyUserConfig().getUserConfig() != null && !ListUtil.isEmpty(userFilterConfig.getBeautyUserConfig().getUserConfig().getUserConfigItemList())) {
                    List<FilterUserConfigItem> userConfigItemList = userFilterConfig.getBeautyUserConfig().getUserConfig().getUserConfigItemList();
                    List<String> nameList = new ArrayList<>();
                    for (FilterUserConfigItem item : userConfigItemList) {
                        if (item != null && !TextUtils.isEmpty(item.getName())) {
                            nameList.add(item.getName());
                        }
                    }

                    // Names smooth and white give "[smooth, white]"; a list holding only unnamed
                    // entries, which saveSelectedConfig writes for default items, gives "none".
                    String name = nameList.isEmpty() ? "none" : nameList.toString();
                    StatisticUtils.event("BEAUTY_EFFECTS_SAVE")
                            .addParam("beauty_type", EventParamUtil.getBeautyTypeParam(1))
                            .addParam("beauty_name", name)
                            .addParam("beauty_is_vcp", String.valueOf(user.isMultiVcp()))
                            .report();
                }

                // Same report for type 2; saveSelectedConfig stores one entry for non-beauty
                // types, so the name is that item or "none".
                if (userFilterConfig.getFilterUserConfig() != null && userFilterConfig.getFilterUserConfig().getUserConfig() != null && !ListUtil.isEmpty(userFilterConfig.getFilterUserConfig().getUserConfig().getUserConfigItemList())) {
                    List<FilterUserConfigItem> userConfigItemList = userFilterConfig.getFilterUserConfig().getUserConfig().getUserConfigItemList();
                    List<String> nameList = new ArrayList<>();
                    for (FilterUserConfigItem item : userConfigItemList) {
                        if (item != null && !TextUtils.isEmpty(item.getName())) {
                            nameList.add(item.getName());
                        }
                    }

                    String name = nameList.isEmpty() ? "none" : nameList.toString();
                    StatisticUtils.event("BEAUTY_EFFECTS_SAVE")
                            .addParam("beauty_type", EventParamUtil.getBeautyTypeParam(2))
                            .addParam("beauty_name", name)
                            .addParam("beauty_is_vcp", String.valueOf(user.isMultiVcp()))
                            .report();
                }

                if (userFilterConfig.getStickerUserConfig() != null && userFilterConfig.getStickerUserConfig().getUserConfig() != null && !ListUtil.isEmpty(userFilterConfig.getStickerUserConfig().getUserConfig().getUserConfigItemList())) {
                    List<FilterUserConfigItem> userConfigItemList = userFilterConfig.getStickerUserConfig().getUserConfig().getUserConfigItemList();
                    List<String> nameList = new ArrayList<>();
                    for (FilterUserConfigItem item : userConfigItemList) {
                        if (item != null && !TextUtils.isEmpty(item.getName())) {
                            nameList.add(item.getName());
                        }
                    }

                    String name = nameList.isEmpty() ? "none" : nameList.toString();
                    StatisticUtils.event("BEAUTY_EFFECTS_SAVE")
                            .addParam("beauty_type", EventParamUtil.getBeautyTypeParam(3))
                            .addParam("beauty_name", name)
                            .addParam("beauty_is_vcp", String.valueOf(user.isMultiVcp()))
                            .report();
                }

                // Same report for type 4, the virtual background choices.
                if (userFilterConfig.getVirtualUserConfig() != null && userFilterConfig.getVirtualUserConfig().getUserConfig() != null && !ListUtil.isEmpty(userFilterConfig.getVirtualUserConfig().getUserConfig().getUserConfigItemList())) {
                    List<FilterUserConfigItem> userConfigItemList = userFilterConfig.getVirtualUserConfig().getUserConfig().getUserConfigItemList();
                    List<String> nameList = new ArrayList<>();
                    for (FilterUserConfigItem item : userConfigItemList) {
                        if (item != null && !TextUtils.isEmpty(item.getName())) {
                            nameList.add(item.getName());
                        }
                    }

                    String name = nameList.isEmpty() ? "none" : nameList.toString();
                    StatisticUtils.event("BEAUTY_EFFECTS_SAVE")
                            .addParam("beauty_type", EventParamUtil.getBeautyTypeParam(4))
                            .addParam("beauty_name", name)
                            .addParam("beauty_is_vcp", String.valueOf(user.isMultiVcp()))
                            .report();
                }
            }
        }
    }

    /**
     * This handler and the next send different guide keys to the host.
     */
    @OnClick
    public void onVcpGuideClick() {
        if (!DoubleClickUtil.isDoubleClick()) {
            if (listener != null) {
                listener.onVcpGuideRequested("vcp_beauty_guide");
            }
        }
    }

    @OnClick
    public void onVcpGuideBtnClick() {
        if (!DoubleClickUtil.isDoubleClick()) {
            if (listener != null) {
                listener.onVcpGuideRequested("VCP_BEAUTY_GUIDE_BTN");
            }
        }
    }

    /**
     * Order matters: the adapter needs the fields from setupConfig, and setupTabs needs the
     * adapter already on the pager.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if one subscriber registers twice, hence the check; onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setFullScreen(true);
        mResetContent.setVisibility(View.GONE);
        adapter = new BeautySettingAdapter(adapterListener);
        adapter.setConfigs(filterConfig, userFilterConfig, fromDiscover);
        adapter.setVcpEnabled(user != null && user.isMultiVcp());
        mViewPager.setAdapter(adapter);
        // With four pages, a limit of three keeps every page alive, so each list stays loaded
        // while the user switches tabs.
        mViewPager.setOffscreenPageLimit(3);
        setupTabs();
        mSeekBar.setPadding(0, 0, 0, 0);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
                // Text is set now; the label is positioned in a posted task so getWidth reflects
                // the width measured for the new text.
                mTvSeekProgress.setText(String.valueOf(progress));
                mTvSeekProgress.post(new Runnable() {
                    @Override
                    public void run() {

                        if (mTvSeekProgress == null) {
                            return;
                        }

                        int width = mTvSeekProgress.getWidth();
                        // Centres the label on the thumb: at x 540 with a 60 px label the margin
                        // is 510.
                        int x = progressToX(progress) - width / 2;
                        // In right-to-left layouts the offset goes in the right margin, not the
                        // left.
                        if (DeviceUtil.isRtl()) {
                            MarginUtil.setMargins(mTvSeekProgress, 0, 0, x, 0);
                        } else {
                            MarginUtil.setMargins(mTvSeekProgress, x, 0, 0, 0);
                        }
                    }
                });
                // setProgress from updateSeekBar arrives with fromUser false, so it only moves the
                // label; only a user drag changes and saves the item.
                if (!fromUser) {
                    return;
                }
                if (seekItem != null) {
                    // Progress 35 sets 0.35, then handleResourceItem notifies the host and may
                    // save.
                    seekItem.setSelectValue((double) progress / 100.0);
                    handleResourceItem(seekItem);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Tracker.s(seekBar);
            }
        });
    }

    /**
     * On a subscription change, fetches VCP status and then VIP status; refreshVcpState runs only
     * after both succeed. A VCP error or null VCP data stops the chain silently, while a VIP error
     * is logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPStatusRefresh(SubscriptionChangedMessageEvent event) {
        VCPHelper.getInstance().getVcpStatus(new BaseGetObjectCallback<VCPStatusInfo>() {
            @Override
            public void onFetched(VCPStatusInfo data) {
                if (data != null) {
                    if (user != null) {
                        user.setVcp(data.isVcp());
                    }
                    VIPHelper.getInstance().getVipStatus(new BaseGetObjectCallback<VIPStatusInfo>() {
                        @Override
                        public void onFetched(VIPStatusInfo data) {
                            if (user != null) {
                                user.setIsVip(data.isVip());
                            }
                            // Reads isMultiVcp only after both flags are updated.
                            refreshVcpState(user != null && user.isMultiVcp());
                        }

                        @Override
                        public void onError(String errMsg) {
                            logger.error("failed to refresh vip status {}", errMsg);
                        }
                    });
                }
            }

            @Override
            public void onError(String errMsg) {

            }
        });
    }

    /**
     * The user declined to buy: VCP-special choices are removed from each of the four types, the
     * host gets the config with the flag set to true, and the dialog closes even if items are
     * still pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVcpGuideNotPurchase(BeautyVcpGuideNotPurchaseEvent event) {
        if (userFilterConfig != null && filterConfig != null) {
            if (userFilterConfig.getBeautyUserConfig() != null && userFilterConfig.getBeautyUserConfig().getUserConfig() != null && !ListUtil.isEmpty(userFilterConfig.getBeautyUserConfig().getUserConfig().getUserConfigItemList())) {
                // Works on a copy and writes it back through setUserConfigItemList.
                List<FilterUserConfigItem> items = new ArrayList<>(userFilterConfig.getBeautyUserConfig().getUserConfig().getUserConfigItemList());
                Map<String, FilterItem> itemMap = new HashMap<>();
                if (!ListUtil.isEmpty(filterConfig.getBeautyList())) {
                    for (FilterItem item : filterConfig.getBeautyList()) {
                        // Catalog index by unique name; with duplicate names the last item wins.
                        itemMap.put(item.getUniqueName(), item);
                    }
                }
                for (Iterator<FilterUserConfigItem> iterator = items.iterator(); iterator.hasNext(); ) {
                    FilterUserConfigItem temp = iterator.next();
                    // Entries whose name is not in the catalog are kept; only known VCP-special
                    // ones go, so [a, v] with v VCP-special becomes [a].
                    FilterItem item = itemMap.get(temp.getName());
                    if (item != null && item.isVcpSpecial()) {
                        iterator.remove();
                    }
                }
                userFilterConfig.getBeautyUserConfig().getUserConfig().setUserConfigItemList(items);
            }

            // The same stripping for filter choices against the filter catalog.
            if (userFilterConfig.getFilterUserConfig() != null && userFilterConfig.getFilterUserConfig().getUserConfig() != null && !ListUtil.isEmpty(userFilterConfig.getFilterUserConfig().getUserConfig().getUserConfigItemList())) {
                List<FilterUserConfigItem> items = new ArrayList<>(userFilterConfig.getFilterUserConfig().getUserConfig().getUserConfigItemList());
                Map<String, FilterItem> itemMap = new HashMap<>();
                if (!ListUtil.isEmpty(filterConfig.getFilterList())) {
                    for (FilterItem item : filterConfig.getFilterList()) {
                        itemMap.put(item.getUniqueName(), item);
                    }
                }
                for (Iterator<FilterUserConfigItem> iterator = items.iterator(); iterator.hasNext(); ) {
                    FilterUserConfigItem temp = iterator.next();
                    FilterItem item = itemMap.get(temp.getName());
                    if (item != null && item.isVcpSpecial()) {
                        iterator.remove();
                    }
                }
                userFilterConfig.getFilterUserConfig().getUserConfig().setUserConfigItemList(items);
            }

            if (userFilterConfig.getStickerUserConfig() != null && userFilterConfig.getStickerUserConfig().getUserConfig() != null && !ListUtil.isEmpty(userFilterConfig.getStickerUserConfig().getUserConfig().getUserConfigItemList())) {
                List<FilterUserConfigItem> items = new ArrayList<>(userFilterConfig.getStickerUserConfig().getUserConfig().getUserConfigItemList());
                Map<String, FilterItem> itemMap = new HashMap<>();
                if (!ListUtil.isEmpty(filterConfig.getStickerList())) {
                    for (FilterItem item : filterConfig.getStickerList()) {
                        itemMap.put(item.getUniqueName(), item);
                    }
                }
                for (Iterator<FilterUserConfigItem> iterator = items.iterator(); iterator.hasNext(); ) {
                    FilterUserConfigItem temp = iterator.next();
                    FilterItem item = itemMap.get(temp.getName());
                    if (item != null && item.isVcpSpecial()) {
                        iterator.remove();
                    }
                }
                userFilterConfig.getStickerUserConfig().getUserConfig().setUserConfigItemList(items);
            }

            if (userFilterConfig.getVirtualUserConfig() != null && userFilterConfig.getVirtualUserConfig().getUserConfig() != null && !ListUtil.isEmpty(userFilterConfig.getVirtualUserConfig().getUserConfig().getUserConfigItemList())) {
                List<FilterUserConfigItem> items = new ArrayList<>(userFilterConfig.getVirtualUserConfig().getUserConfig().getUserConfigItemList());
                Map<String, FilterItem> itemMap = new HashMap<>();
                if (!ListUtil.isEmpty(filterConfig.getVirtualList())) {
                    for (FilterItem item : filterConfig.getVirtualList()) {
                        itemMap.put(item.getUniqueName(), item);
                    }
                }
                for (Iterator<FilterUserConfigItem> iterator = items.iterator(); iterator.hasNext(); ) {
                    FilterUserConfigItem temp = iterator.next();
                    FilterItem item = itemMap.get(temp.getName());
                    if (item != null && item.isVcpSpecial()) {
                        iterator.remove();
                    }
                }
                userFilterConfig.getVirtualUserConfig().getUserConfig().setUserConfigItemList(items);
            }
        }

        // Clears the current tab's marks before the config is handed over.
        updateTabNewMarks(selectedTab, false);
        if (listener != null) {
            // True tells the host this save came from the not-purchase path; the pending map is
            // passed as it is.
            listener.onConfigSaved(userFilterConfig, vcpPendingItems, true);
        }
        dismiss();
    }

    /**
     * Zero dim keeps whatever is behind the dialog at full brightness while effects are previewed,
     * and a faster window animation style is used.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setDimAmount(0f);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogFastAnimation;
        return dialog;
    }

    /**
     * Unregisters from EventBus and clears initialItem and the pending map, so a later showing
     * does not block closing with old items.
     */
    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        initialItem = null;
        vcpPendingItems.clear();
        super.onDestroyView();
    }

    /**
     * Host callbacks: item notifications, catalog changes after mark updates, config saves with
     * the pending map, beauty list resets, dismissal and guide requests by key.
     */
    public interface Listener {
        void onItemSelected(FilterItem item);

        void onFilterConfigChanged(AllFilterConfig config);

        void onConfigSaved(UserFilterConfigResponse userConfig, Map<String, FilterItem> vcpPendingItems, boolean fromVcpNotPurchase);

        void onBeautyListReset(List<FilterItem> newItems);

        void onDialogDismiss(UserFilterConfigResponse userFilterConfig);

        void onVcpGuideRequested(String guideKey);
    }

    // 更新新标记
    private void updateTabNewMarks(int tab, boolean updateAdapter) {
        // For a tab index, clears showNewMark on every item of that type, keeps only those that
        // had it, optionally reloads that page, then always calls applyFilterItems, even with
        // nothing changed. An index of -1 or a missing user or catalog makes it a no-op.
        if (tab == -1 || user == null || filterConfig == null) {
            return;
        }
        List<FilterItem> pendingToSave = new ArrayList<>();

        // tab + 1 maps the index to the item type, so tab 2 reaches case 3, stickers; an index
        // above 3 matches no case and still calls applyFilterItems with an empty list.
        switch (tab + 1) {
            case 1: // 美肤
                List<FilterItem> beautyList = filterConfig.getBeautyList();
                if (!ListUtil.isEmpty(beautyList)) {
                    for (FilterItem item : beautyList) {
                        // Read before clearing, so only items that actually had the mark are
                        // saved.
                        boolean showNewMark = item.isShowNewMark();
                        item.setShowNewMark(false);
                        if (showNewMark) {
                            pendingToSave.add(item);
                        }
                    }
                }

                // 更新列表
                if (updateAdapter && adapter != null) {
                    adapter.loadBeautyList(userFilterConfig == null ? null : userFilterConfig.getBeautyUserConfig(), false);
                }
                break;
            case 2: // 滤镜
                List<FilterItem> filterList = filterConfig.getFilterList();
                if (!ListUtil.isEmpty(filterList)) {
                    for (FilterItem item : filterList) {
                        boolean showNewMark = item.isShowNewMark();
                        item.setShowNewMark(false);
                        if (showNewMark) {
                            pendingToSave.add(item);
                        }

                    }
                }

                // 更新列表
                if (updateAdapter && adapter != null) {
                    adapter.loadFilterList(userFilterConfig == null ? null : userFilterConfig.getFilterUserConfig());
                }
                break;
            case 3:// 贴纸
                List<FilterItem> stickerList = filterConfig.getStickerList();
                if (!ListUtil.isEmpty(stickerList)) {
                    for (FilterItem item : stickerList) {
                        boolean showNewMark = item.isShowNewMark();
                        item.setShowNewMark(false);
                        if (showNewMark) {
                            pendingToSave.add(item);
                        }
                    }
                }

                // 更新列表
                if (updateAdapter && adapter != null) {
                    adapter.loadStickerList(userFilterConfig == null ? null : userFilterConfig.getStickerUserConfig());
                }
                break;
            case 4:// 虚拟背景
                List<FilterItem> virtualList = filterConfig.getVirtualList();
                if (!ListUtil.isEmpty(virtualList)) {
                    for (FilterItem item : virtualList) {
                        boolean showNewMark = item.isShowNewMark();
                        item.setShowNewMark(false);
                        if (showNewMark) {
                            pendingToSave.add(item);
                        }

                    }
                }

                // 更新列表
                if (updateAdapter && adapter != null) {
                    adapter.loadVirtualList(userFilterConfig == null ? null : userFilterConfig.getVirtualUserConfig());
                }
                break;
        }

        applyFilterItems(pendingToSave);
    }

    /**
     * Clears the new mark on every catalog item with the clicked item's id, then pushes those
     * items through applyFilterItems.
     */
    private void clearMatchingNewMarks(@Nullable FilterItem clickedItem) {
        // Default items and a missing user change nothing.
        if (clickedItem == null || clickedItem.isDefaultItem() || user == null) {
            return;
        }

        List<FilterItem> pendingToSave = new ArrayList<>();

        // 从点击项的类型开始，依次检查后续各列表
        switch (clickedItem.getType()) {
            // Falling through means a type-2 click scans filters, stickers and virtual items but
            // not beauty; every id match is saved, even one that had no mark.
            case 1:
                List<FilterItem> beautyList = filterConfig.getBeautyList();
                if (!ListUtil.isEmpty(beautyList)) {
                    for (FilterItem item : beautyList) {
                        if (item != null && item.getId() == clickedItem.getId()) {
                            item.setShowNewMark(false);
                            pendingToSave.add(item);
                        }
                    }

                }
                // fall through
            case 2:
                List<FilterItem> filterList = filterConfig.getFilterList();
                if (!ListUtil.isEmpty(filterList)) {
                    for (FilterItem item : filterList) {
                        if (item != null && item.getId() == clickedItem.getId()) {
                            item.setShowNewMark(false);
                            pendingToSave.add(item);
                        }
                    }
                }
                // fall through
            case 3:
                List<FilterItem> stickerList = filterConfig.getStickerList();
                if (!ListUtil.isEmpty(stickerList)) {
                    for (FilterItem item : stickerList) {
                        if (item != null && item.getId() == clickedItem.getId()) {
                            item.setShowNewMark(false);
                            pendingToSave.add(item);
                        }
                    }
                }
                // fall through
            case 4:
                List<FilterItem> virtualList = filterConfig.getVirtualList();
                if (!ListUtil.isEmpty(virtualList)) {
                    for (FilterItem item : virtualList) {
                        if (item != null && item.getId() == clickedItem.getId()) {
                            item.setShowNewMark(false);
                            pendingToSave.add(item);
                        }
                    }
                }
                // A type outside 1 to 4 matches no case, and the empty list still goes to
                // applyFilterItems.
                break;
        }

        applyFilterItems(pendingToSave);
    }

    /**
     * Maps progress 0 to 100 across the screen width inset by dimen_16_dp on each side; with a 48
     * px inset on a 1080 px screen, 50 gives 48 + 984 × 0.5 = 540.
     */
    private int progressToX(final int progress) {
        return (int) (DensityUtil.getDimen(R.dimen.dimen_16_dp) + (WindowUtil.getScreenWidth() - DensityUtil.getDimen(R.dimen.dimen_16_dp) * 2) * progress / 100f);
    }

    /**
     * Tab position 0 to 3 maps to the catalog's beauty, filter, sticker and virtual dot flags; any
     * other position has no dot.
     */
    private boolean hasTabDot(int position) {
        if (filterConfig == null) {
            return false;
        }

        switch (position + 1) {
            case 1:
                return filterConfig.hasBeautyDot();
            case 2:
                return filterConfig.hasFilterDot();
            case 3:
                return filterConfig.hasStickerDot();
            case 4:
                return filterConfig.hasVirtualDot();
        }

        return false;
    }

    /**
     * Sets each tab's dot from the catalog and skips tabs without a custom view; called once from
     * setupTabs, after which selectTab only hides the selected tab's dot.
     */
    private void refreshTabDots() {
        if (mTabLayout == null) {
            return;
        }
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            if (mTabLayout.getTabAt(i) == null || mTabLayout.getTabAt(i).getCustomView() == null) {
                continue;
            }
            View dotView = mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.v_tab_dot);
            dotView.setVisibility(hasTabDot(i) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Does nothing unless the dialog is showing; otherwise it passes the VCP flag to the adapter
     * and, once the user is VCP, re-selects each pending item.
     */
    private void refreshVcpState(boolean isVcp) {
        if (!isShowing()) {
            return;
        }
        if (adapter != null) {
            adapter.setVcpEnabled(isVcp);

            if (isVcp && !vcpPendingItems.isEmpty()) {
                // Iterates a copy so the loop is unaffected if selecting an item changes
                // vcpPendingItems, as applyItem does.
                Map<String, FilterItem> temp = new HashMap<>(vcpPendingItems);
                Collection<FilterItem> values = temp.values();
                if (!ListUtil.isEmpty(values)) {
                    for (FilterItem item : values) {
                        adapter.selectItem(item);
                    }
                }
            }
        }
    }

    /**
     * Drops the user's beauty config and hands the full catalog beauty list to the host; without a
     * catalog it returns before creating userFilterConfig.
     */
    private void resetBeautyConfig() {
        if (filterConfig == null) {
            return;
        }
        if (userFilterConfig == null) {
            userFilterConfig = new UserFilterConfigResponse();
        }
        userFilterConfig.setBeautyUserConfig(null);
        if (!ListUtil.isEmpty(filterConfig.getBeautyList())) {
            if (listener != null) {
                listener.onBeautyListReset(filterConfig.getBeautyList());
            }
        }
    }

    /**
     * Unlike resetBeautyConfig there is no catalog check, so this always leaves a non-null
     * userFilterConfig.
     */
    private void resetFilterConfig() {
        if (userFilterConfig == null) {
            userFilterConfig = new UserFilterConfigResponse();
        }
        userFilterConfig.setFilterUserConfig(null);
    }

    /**
     * 通知选中项，并按需保存选中配置
     */
    private void handleResourceItem(FilterItem seekItem) {
        if (listener != null) {
            listener.onItemSelected(seekItem);
        }
        // Saves unless a known non-multi-VCP user picked a VCP-special item from discover; that
        // preview is applied but not saved. saveSelectedConfig stores the seekItem field, not this
        // parameter.
        if (user == null || user.isMultiVcp() || !seekItem.isVcpSpecial() || !fromDiscover) {
            saveSelectedConfig();
        }
    }

    /**
     * Clears and reloads the old tab's marks before selectedTab changes, because updateTabNewMarks
     * is passed the old index; on the first call that index is -1, so nothing is cleared.
     */
    private void selectTab(int position) {
        if (mTabLayout == null) {
            return;
        }
        updateTabNewMarks(selectedTab, true);
        selectedTab = position;
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            if (mTabLayout.getTabAt(i) == null || mTabLayout.getTabAt(i).getCustomView() == null) {
                continue;
            }
            boolean selected = i == position;
            View view = mTabLayout.getTabAt(i).getCustomView();
            ((TextView) view.findViewById(R.id.tv_tab_text))
                    .setTextColor(ResourceUtil.getColor(selected ?
                            R.color.save : R.color.main_text_primary));
            view.findViewById(R.id.v_tab_line)
                    .setVisibility(selected ? View.VISIBLE : View.GONE);
            View dotView = view.findViewById(R.id.v_tab_dot);
            // Only the selected tab's dot is hidden; other tabs keep the state set by
            // refreshTabDots.
            if (selected) {
                dotView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * setupWithViewPager must run first because it creates the tabs from the adapter's pages, and
     * tab i then gets the text of BeautyEnum value i.
     */
    private void setupTabs() {
        mTabLayout.setupWithViewPager(mViewPager);
        BeautyEnum[] values = BeautyEnum.values();
        for (int i = 0; i < values.length; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.item_tab_beauty);
                final TextView tvTabText = tab.getCustomView().findViewById(R.id.tv_tab_text);
                tvTabText.setText(values[i].getTextStr());
                final View indicator = tab.getCustomView().findViewById(R.id.v_tab_line);
                final View dot = tab.getCustomView().findViewById(R.id.v_tab_dot);
                // Posted so widths are measured: the indicator matches the text width, and the dot
                // sits 10 dp past the centred text's right edge and 8 dp down, so a 200 px tab
                // with 80 px text and 30 px for 10 dp puts it at 100 + 40 + 30 = 170.
                tvTabText.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tvTabText == null) {
                            return;
                        }
                        int width = tvTabText.getWidth();
                        MarginUtil.setWidth(indicator, width);
                        int tabWidth = tab.getCustomView().getWidth();
                        MarginUtil.updateMargins(dot, tabWidth / 2 + tvTabText.getWidth() / 2 + DensityUtil.dp2px(10), DensityUtil.dp2px(8), 0, 0);
                    }
                });
            }
        }
        refreshTabDots();
        int position = 0;
        // Item types 1 to 4 map to pages 0 to 3.
        if (initialItem != null) {
            // 切换到最后选中的item的tab下
            position = initialItem.getType() - 1;
        }
        // setCurrentItem runs before the page listener is set, so onPageSelected never fires for
        // the opening page and selectTab is called here directly.
        selectTab(position);
        mViewPager.setCurrentItem(position);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                // The new page's adapter selection becomes seekItem, and the bar follows it.
                seekItem = adapter.getSelectedItem(position);
                updateSeekBar();
                // The first page change after opening snaps back to initialItem's tab; clearing
                // initialItem afterwards leaves later swipes free.
                if (initialItem != null) {
                    mViewPager.setCurrentItem(initialItem.getType() - 1);
                }
                // 初次初始化后置位为null
                initialItem = null;
            }
        });
        // Posted so the item is selected after the pager has laid out its pages.
        if (initialItem != null) {
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    adapter.selectItem(initialItem);
                }
            });
        }
    }

    /**
     * Sends the changed items and the whole catalog to FaceUnityHelper, then tells the host the
     * catalog changed; runs even when the list is empty.
     */
    private void applyFilterItems(List<FilterItem> needUpdate) {
        FaceUnityHelper.getInstance().updateFilterItems(filterConfig, needUpdate);
        if (listener != null) {
            listener.onFilterConfigChanged(filterConfig);
        }
    }

    /**
     * Records seekItem in userFilterConfig: beauty choices accumulate in one list, and any other
     * type replaces its stored choice with a single entry.
     */
    private void saveSelectedConfig() {
        if (seekItem == null) {
            return;
        }
        if (userFilterConfig == null) {
            userFilterConfig = new UserFilterConfigResponse();
        }

        // Reuses the existing beauty config, item config and list, creating each one that is
        // missing.
        if (seekItem.isBeautyItem()) {
            FilterTypeConfig typeConfig = userFilterConfig.getBeautyUserConfig();
            if (typeConfig == null) {
                typeConfig = new FilterTypeConfig();
            }
            FilterUserConfig userConfig = typeConfig.getUserConfig();
            if (userConfig == null) {
                userConfig = new FilterUserConfig();
            }
            List<FilterUserConfigItem> userConfigItemList = userConfig.getUserConfigItemList();
            if (userConfigItemList == null) {
                userConfigItemList = new ArrayList<>();
            }
            FilterUserConfigItem item = new FilterUserConfigItem();
            // A default item is stored as an unnamed entry with no value and leaves lastSelect as
            // it was.
            if (!seekItem.isDefaultItem()) {
                item.setName(seekItem.getUniqueName());
                item.setValue(seekItem.getCurrentValue());
                userConfig.setLastSelect(seekItem.getUniqueName());
            }
            // 先移除旧项
            userConfigItemList.remove(item);
            // 新的上传项
            userConfigItemList.add(item);
            userConfig.setUserConfigItemList(userConfigItemList);
            typeConfig.setUserConfig(userConfig);
            typeConfig.setType(seekItem.getType());
            userFilterConfig.setBeautyUserConfig(typeConfig);
        } else {
            // A fresh config replaces whatever the type held; only filter items keep a value,
            // while stickers and virtual backgrounds store just the name.
            FilterTypeConfig typeConfig = new FilterTypeConfig();
            typeConfig.setType(seekItem.getType());
            FilterUserConfig userConfig = new FilterUserConfig();
            FilterUserConfigItem item = new FilterUserConfigItem();
            if (!seekItem.isDefaultItem()) {
                item.setName(seekItem.getUniqueName());
                if (seekItem.isFilterItem()) {
                    item.setValue(seekItem.getCurrentValue());
                }
            }
            // 上传选择的最后一项
            userConfig.setUserConfigItemList(Collections.singletonList(item));
            typeConfig.setUserConfig(userConfig);
            // Only types 2 to 4 are stored here; any other non-beauty type leaves userFilterConfig
            // unchanged.
            switch (seekItem.getType()) {
                case 4:
                    userFilterConfig.setVirtualUserConfig(typeConfig);
                    break;
                case 3:
                    userFilterConfig.setStickerUserConfig(typeConfig);
                    break;
                case 2:
                    userFilterConfig.setFilterUserConfig(typeConfig);
                    break;
            }
        }
    }

    /**
     * Shows the bar only for a non-default beauty or filter item; a null seekItem or any other
     * item hides it, and a missing layout makes this a no-op.
     */
    private void updateSeekBar() {
        if (mSeekLayout == null) {
            return;
        }
        if (seekItem != null) {
            if (seekItem.isFilterItem() || seekItem.isBeautyItem()) {
                if (seekItem.isDefaultItem()) {
                    mSeekLayout.setVisibility(View.GONE);
                } else {
                    // Values run from 0 to 1 and map to 0–100 by rounding, so 0.35 gives 35.
                    int currentProgress = (int) Math.round(seekItem.getCurrentValue() * 100);
                    // A default of 0.5 gives 50, placing the marker at progressToX(50) minus half
                    // the thumb width; defaults of 0 or 1 show no marker.
                    int defaultProgress = (int) Math.round(seekItem.getDefaultValue() * 100);
                    MarginUtil.updateMargins(mSeekbarPoint, progressToX(defaultProgress)
                            - DensityUtil.getDimen(R.dimen.seek_thumb_width) / 2, 0, 0, 0);
                    mSeekbarPoint.setVisibility(defaultProgress > 0 && defaultProgress < 100 ? View.VISIBLE : View.GONE);
                    // Arrives in onProgressChanged with fromUser false, so the label moves but
                    // nothing is saved.
                    mSeekBar.setProgress(currentProgress);
                    mSeekLayout.setVisibility(View.VISIBLE);
                }
            } else {
                mSeekLayout.setVisibility(View.GONE);
            }
        } else {
            mSeekLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a picked item: it updates the seek bar when the item is on the current tab, resets
     * configs for default items, and either routes resource items through handleResourceItem or
     * applies others directly.
     */
    private void applyItem(@Nullable FilterItem item) {
        if (item == null) {
            return;
        }
        // Only an item on the current tab takes over the seek bar and leaves the pending map;
        // items from other tabs stay pending.
        if (item.getType() == selectedTab + 1) {
            vcpPendingItems.remove(item.getUniqueName());
            seekItem = item;
            updateSeekBar();
        }
        // A default beauty item wipes all beauty choices and reloads the beauty page with no user
        // config instead of going to FaceUnityHelper.
        if (item.isBeautyItem() && item.isDefaultItem()) {
            // 重置美颜配置
            resetBeautyConfig();
            adapter.loadBeautyList(null, false);
        } else {
            // A default filter item resets the filter config, then still goes through the apply
            // step below.
            if (item.isFilterItem() && item.isDefaultItem()) {
                // 重置滤镜配置
                resetFilterConfig();
                adapter.reloadFilterList(null);
            }
            // Resource-download items notify the host and may be saved; all others are applied at
            // once and not saved here.
            if (item.isResourceDownload()) {
                handleResourceItem(item);
            } else {
                // 普通立即应用
                FaceUnityHelper.getInstance().applyFilterItem(item, false);
            }
        }
        // Any default item hands the current config and pending map to the host right away, with
        // the not-purchase flag false.
        if (item.isDefaultItem()) {
            if (listener != null) {
                listener.onConfigSaved(userFilterConfig, vcpPendingItems, false);
            }
        }
    }
}
