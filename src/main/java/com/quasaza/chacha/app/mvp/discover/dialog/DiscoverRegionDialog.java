/*
 * A full-screen dialog fragment that lets the user pick one match region, or all regions, plus a
 * gender filter, before starting a video match. It shows the gem fee for the current choice.
 * onViewCreated binds the views and places an options header above a region list. It then calls
 * setupRegionData, which asks loadRegionVip to fetch region VIP state, fill regionItems and call
 * refreshRegionViews. Clicks on regions go through selectRegion and then either
 * saveRegionSelection or chargeForRegion. Saving rewrites the regions in the option, reports it
 * through Listener.onOptionChanged and recomputes the fee. A ban observer can lock the filters and
 * reset the selection at any time.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.MatchOptionalRegion;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.PrimeRegionControl;
import com.quasaza.chacha.app.data.RegionVcpDesItem;
import com.quasaza.chacha.app.data.RegionVip;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.helper.MatchBanBean;
import com.quasaza.chacha.app.helper.MatchBanHelper;
import com.quasaza.chacha.app.helper.UnlimitedMatchHelper;
import com.quasaza.chacha.app.helper.VideoRegionVipHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.adapter.DiscoverRegionRollAdapter;
import com.quasaza.chacha.app.mvp.discover.view.DiscoverVcpRebateView;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.mvp.store.ui.ColorShapeGenderHintView;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;
import com.quasaza.chacha.app.mvp.vipstore.VIPHelper;
import com.quasaza.chacha.app.mvp.vipstore.VIPSubsInfo;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.app.widget.recycleview.SmartRecyclerAdapter;
import com.quasaza.chacha.databinding.DialogRegionSelectLayoutBinding;
import com.jude.rollviewpager.RollPagerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class DiscoverRegionDialog extends BaseDialog {
    /**
     * Used only for debug traces of region selection and region VIP refreshes.
     */
    Logger logger = LoggerFactory.getLogger(DiscoverRegionDialog.class);

    private ImageView genderIcon;
    private TextView genderText;
    private TextView filterFeeText;
    private ImageView filterFeeIcon;
    private View banView;

    /**
     * The chosen region, or null for all regions. bindRegion compares it by reference, so it must
     * be the same object held in regionItems, not an equal copy. onDestroyView clears it.
     */
    private MatchOptionalRegion selectedRegion;

    private CheckBox selectAllCheckBox;
    private View vipTipView;
    private TextView vipDaysText;
    private View vcpTipView;
    private TextView vcpTipText;
    private RollPagerView rollPager;
    private DiscoverRegionRollAdapter rollAdapter;
    private DiscoverVcpRebateView rebateView;

    private Listener listener;
    private View rootView;
    private DiscoverContract.MainView mainView;
    private DiscoverContract.Presenter presenter;

    private RegionSelectAdapter regionAdapter;
    private LinearLayoutManager layoutManager;

    private RegionVip regionVip;
    private OldUser user;
    private boolean isVip;
    private boolean isVcp;
    private VCPConfigs vcpConfigs;
    private OnlineOption option;
    private AppConfigInformation appConfigInfo;
    private GetAccountInfoResponse accountResponse;

    private SmartRecyclerAdapter smartAdapter;

    /**
     * Tapping a promo banner page opens the VCP store detail for that page's region name and
     * header image.
     */
    private DiscoverRegionRollAdapter.Listener rollItemListener = new DiscoverRegionRollAdapter.Listener() {
        @Override
        public void onRegionClick(String regionName, String headerUrl) {
            ActivityUtil.openVcpStoreDetail(getActivity(), regionName, headerUrl, false, 0);
        }
    };

    /**
     * Inflates the header view that onViewCreated later hands to the list adapter as its header,
     * so it must run before that call. It also wires the header's buttons and the promo pager.
     */
    private void initViews() {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.view_dicover_region_options, null);
        genderIcon = rootView.findViewById(R.id.gender_icon);
        genderText = rootView.findViewById(R.id.gender_text);
        filterFeeText = rootView.findViewById(R.id.text_fee);
        filterFeeIcon = rootView.findViewById(R.id.img_gem);
        banView = rootView.findViewById(R.id.tv_ban_hint);

        View tvAddGender = rootView.findViewById(R.id.tv_add_gender);
        tvAddGender.setVisibility(View.VISIBLE);
        tvAddGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // A rapid second tap is ignored, so the dialog is not dismissed and the option is
                // not reported twice.
                if (DoubleClickUtil.isDoubleClick()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Dismisses first and reports the option, then opens the user card detail, so the
                // card sees the latest filter choice.
                dismiss();
                if (listener != null) {
                    listener.onOptionChanged(option);
                }
                if (mainView != null && presenter != null) {
                    mainView.showUserCardDetail(user, option, presenter.getConfig(), false,
                            presenter.getAccountInfo(), vcpConfigs);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        View selectAll = rootView.findViewById(R.id.fl_region_select_all);
        selectAllCheckBox = rootView.findViewById(R.id.cb_select_all);
        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                // While filters are locked by a ban, "select all" does nothing except tell the
                // listener, which is left to react.
                if (MatchBanHelper.INSTANCE.hasFilterLock()) {
                    if (listener != null) {
                        listener.onMatchBanned();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Already on all regions, so there is nothing to clear. This avoids a redundant
                // save and onOptionChanged call.
                if (selectedRegion == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                // Passing null with isClicked true both clears the selection and ticks the
                // select-all box, and the save then empties the option's region lists.
                selectRegion(null, true);
                saveRegionSelection();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        vipTipView = rootView.findViewById(R.id.ll_discover_filter_tips);
        vipDaysText = rootView.findViewById(R.id.tv_discover_filter_tips_vip_day);
        vcpTipView = rootView.findViewById(R.id.fl_market);
        vcpTipText = rootView.findViewById(R.id.tv_discover_filter_tips_vcp_day);

        rollPager = rootView.findViewById(R.id.rollPager);
        rollAdapter = new DiscoverRegionRollAdapter(rollPager);
        // A page margin with clipping turned off lets neighbouring banner pages peek in at the
        // sides. The horizontal margins set below inset the current page so that the peek shows.
        rollPager.getViewPager().setPageMargin(DensityUtil.dpToPx(6f));
        rollPager.getViewPager().setClipChildren(false);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(rollPager.getViewPager().getLayoutParams());
        lp.setMargins(DensityUtil.dimenToPx(R.dimen.discover_filter_tips_margin), 0,
                DensityUtil.dimenToPx(R.dimen.discover_filter_tips_margin), 0);
        rollPager.getViewPager().setLayoutParams(lp);
        rollPager.setAdapter(rollAdapter);
        // No page indicator at first. refreshRegionViews adds one only when more than one banner
        // page exists.
        rollPager.setHintView(null);
        rollAdapter.setListener(rollItemListener);
    }

    /**
     * True only when a region VIP record has been fetched and reports itself active. A null
     * record, before loadRegionVip returns, counts as no region VIP.
     */
    private boolean hasRegionVip() {
        return regionVip != null && regionVip.isRegionVip();
    }

    /**
     * Requires the user to be VCP and the VCP region option to report more than zero free uses.
     * With 3 left this is true; with 0 it is false.
     */
    private boolean hasVcpRemaining() {
        return isVcp && vcpConfigs != null && vcpConfigs.getRegionOption() != null
                && vcpConfigs.getRegionOption().getFreeTimes() > 0;
    }

    /**
     * The counterpart of hasVcpRemaining for exactly zero free uses. A negative count makes both
     * methods false, so a click then takes the impression-count path.
     */
    private boolean isVcpExhausted() {
        return isVcp && vcpConfigs != null
                && vcpConfigs.getRegionOption() != null
                && vcpConfigs.getRegionOption().getFreeTimes() == 0;
    }

    /**
     * Any one of VIP, active region VIP or remaining VCP free uses makes region selection cost
     * nothing. bindRegion then shows a price of 0, and onStartMatch skips the balance check.
     */
    private boolean isFreeAccess() {
        return isVip || hasRegionVip() || hasVcpRemaining();
    }

    /**
     * Commits the current option without starting a match. The option was already reported on each
     * save, so this sends it once more on close.
     */
    public void onConfirm() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        dismissInternal();

        if (listener != null) {
            listener.onOptionChanged(option);
        }
    }

    public void onStartMatch() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        // A ban lock blocks matching before any tracking or balance check runs.
        if (MatchBanHelper.INSTANCE.hasFilterLock()) {
            if (listener != null) {
                listener.onMatchBanned();
            }
            return;
        }

        StatisticUtils.create("VIDEO_MATCH_REGION_OPTION_BTN").track();
        // The balance is checked only for a paid, specific region. With all regions selected
        // (null), or with free access, the match starts straight away.
        if (!isFreeAccess() && selectedRegion != null) {
            OldUser currentUser = user;

            // For example, a balance of 20 against a fee of 50 opens the gem store with both
            // numbers, and the dialog stays open. A null user skips the check and the match
            // starts.
            if (currentUser != null && currentUser.getMoney() < selectedRegion.getFee()) {
                ActivityUtil.openGemStore(getActivity(), AppConstant.EnterSource.regional,
                        user.getMoney(), selectedRegion.getFee(), "",
                        StoreTip.common);
                return;
            }
        }
        dismissInternal();
        if (mainView != null) {
            mainView.startMatch(true);
        }
    }

    /**
     * Reacts to changes in the observed ban state. It switches the start button between normal and
     * disabled looks, shows or hides the ban hint, and redraws the list so each row's ban hint
     * follows the new state.
     */
    private void onBanChanged(MatchBanBean banBean) {
        this.banBean = banBean;
        if (banBean == null || !banBean.hasFilterLock()) {
            binding.footerLayout.setBackgroundResource(R.drawable.shape_button_theme_matching_start);
            binding.iconImage.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ic_match_chat_press));
            banView.setVisibility(View.GONE);
            regionAdapter.notifyDataSetChanged();
        } else {
            binding.footerLayout.setBackgroundResource(R.drawable.venue_shape_bg_theme_gradient_8);
            binding.iconImage.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ic_match_chat_disable));
            binding.iconImage.setVisibility(View.VISIBLE);
            banView.setVisibility(View.VISIBLE);
            // Without a selected region there is nothing to reset, so the gender filter is also
            // left as it is in that case.
            if (selectedRegion == null) {
                return;
            }

            // A ban clears both the gender filter and the region back to all, and saves the
            // change, so no paid filter stays active while locked.
            option.setGender("");
            refreshGenderInfo();
            selectRegion(null, true);
            saveRegionSelection();
        }
    }

    /**
     * Computes the total gem cost shown on the start button. This is the fee of the selected
     * region plus the gender filter fee, when the gender choice costs gems and unlimited matching
     * is off. It returns without change until the option, the account info, the binding and the
     * app config are all present.
     */
    private void refreshFeeDisplay() {
        GetAccountInfoResponse accountInfoResponse
                = AccountInfoHelper.getInstance().getAccountInfoResponse();
        if (option == null || accountInfoResponse == null
                || binding == null || appConfigInfo == null) {
            return;
        }
        int filterFee = 0;
        int matchRegionFee = 0;

        // update region fee data
        if (!ListUtil.isEmpty(option.getRegionList())
                && !ListUtil.isEmpty(accountInfoResponse.getMatchOptionalRegionList())) {
            // Only the first key in the option's region list is priced, because this dialog saves
            // at most one region.
            String region = option.getRegionList().get(0);
            for (MatchOptionalRegion item : accountInfoResponse.getMatchOptionalRegionList()) {
                // The fee is taken from the account's region list by key. If several items share a
                // key, the last one's fee wins.
                if (!TextUtils.isEmpty(region) && item != null && region.equals(item.getKey())) {
                    filterFee = item.getFee();
                }
            }
        }

        //update gender data
        if (isVip || isVcp) {
            matchRegionFee += appConfigInfo.getMatchFilterFee_VIP();
        } else {
            matchRegionFee += appConfigInfo.getMatchFilterFee();
        }

        boolean isUnlimited = UnlimitedMatchHelper.getInstance().isActive();
        // Worked example: a region fee of 30, a gender that costs gems and a normal fee of 10 give
        // 30 + 10 = 40. With unlimited matching active, or a free gender choice, the total stays
        // 30.
        filterFee += isUnlimited || !option.isSpendGemsGender() ? 0 : matchRegionFee;

        binding.titleText.setText(String.valueOf(filterFee));
        binding.titleText.setVisibility(filterFee > 0 ? View.VISIBLE : View.GONE);
        // While banned, the icon stays visible even at zero fee, because it carries the disabled
        // image set by onBanChanged.
        if (banBean != null && banBean.hasFilterLock()) {
            binding.iconImage.setVisibility(View.VISIBLE);
        } else {
            binding.iconImage.setVisibility(filterFee <= 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Rebuilds the header promo area for the user's tier and then restores the selection from the
     * option. It saves the selection again, which also notifies the listener and refreshes the
     * fee. Finally it scrolls the list to the selected row. It does nothing until the user,
     * option, region VIP, header views and the VCP region option and tip are all loaded.
     */
    private void refreshRegionViews() {
        if (user == null || option == null || regionVip == null
                || selectAllCheckBox == null || vcpConfigs == null
                || vcpConfigs.getRegionOption() == null
                || vcpConfigs.getTip() == null) {
            return;
        }

        boolean isRegionVip = false;
        int restQuota = 0;
        // VIP users need no promotion, so the banner and the tip are both hidden.
        if (isVip) {
            rollPager.setVisibility(View.GONE);
            vipTipView.setVisibility(View.GONE);
        } else if (isVcp) {
            vipDaysText.setVisibility(View.GONE);
            rollPager.setVisibility(View.GONE);
            // For example, with 3 free uses left the tip text is formatted with 3, and the "3" in
            // it is highlighted. With none left the text is not set, and both tip views are hidden
            // below.
            if (hasVcpRemaining()) {
                isRegionVip = true;
                restQuota = vcpConfigs.getRegionOption().getFreeTimes();
                String vcpDesc = ResourceUtil.getFormattedString(R.string.discover_filter_option_vcp_discount,
                        restQuota, ResourceUtil.getString(R.string.vcp_market_discover_title));
                vcpTipText.setText(SpannableUtil.highlight(vcpDesc, String.valueOf(restQuota),
                        ResourceUtil.getColor(R.color.discover_filter_option_highlight)));
            }
            SpannableUtil.adjustSpanSize(vcpTipText, DensityUtil.dpToPx(50), DensityUtil.dpToPx(24));

            vcpTipView.setVisibility(isRegionVip ? View.VISIBLE : View.GONE);
            vipTipView.setVisibility(isRegionVip ? View.VISIBLE : View.GONE);
        } else if (hasRegionVip()) {
            vcpTipView.setVisibility(View.GONE);
            rollPager.setVisibility(View.GONE);
            vipDaysText.setText(ResourceUtil.getFormattedString(R.string.discover_filter_option_vip_day,
                    regionVip.getLastDays()));
            vipDaysText.setVisibility(View.VISIBLE);
            vipTipView.setVisibility(View.VISIBLE);
        } else {
            vcpTipView.setVisibility(View.GONE);
            vipDaysText.setVisibility(View.GONE);
            vipTipView.setVisibility(View.GONE);

            // Users with no free access see a banner built from the configured keys. Only the keys
            // "region_free" and "region_discount" make pages, each with its description from the
            // VCP tip. Any other key is skipped.
            String[] items = vcpConfigs.getRegionOption().getBannerKeys();
            // The banner is hidden when no keys are configured or when the store is not available
            // on the device.
            if (items == null || items.length == 0 || !DeviceUtil.isStoreAvailable()) {
                rollPager.setVisibility(View.GONE);
            } else {
                List<RegionVcpDesItem> regionItems = new ArrayList<>();
                for (String item : items) {
                    if ("region_free".equals(item)) {
                        RegionVcpDesItem vcpItem = new RegionVcpDesItem();
                        vcpItem.setKey(item);
                        vcpItem.setDes(vcpConfigs.getTip().getFreeDes());
                        regionItems.add(vcpItem);
                    } else if ("region_discount".equals(item)) {
                        RegionVcpDesItem vcpItem = new RegionVcpDesItem();
                        vcpItem.setKey(item);
                        vcpItem.setDes(vcpConfigs.getTip().getDiscountDes());
                        regionItems.add(vcpItem);
                    }
                }

                if (regionItems.isEmpty()) {
                    rollPager.setVisibility(View.GONE);
                } else {
                    // A single page is fixed in place. Autoplay is stopped and the page is
                    // clipped, so it does not scroll onto itself.
                    if (regionItems.size() == 1) {
                        rollPager.getViewPager().setPageMargin(20);
                        rollPager.setPlayDelay(0);
                        rollPager.setClipChildren(true);
                        rollPager.pause();
                    }
                    rollAdapter.setRegionItems(regionItems);
                    rollPager.setVisibility(View.VISIBLE);
                }
            }

            // Indicator dots only make sense with two or more pages, and they need a live activity
            // for their context.
            if (rollAdapter.getRealCount() > 1 && !ActivityUtil.isActivityDestroyed(getActivity())) {
                rollPager.setHintView(new ColorShapeGenderHintView(getActivity(),
                        ResourceUtil.getColor(R.color.main_theme_color),
                        ResourceUtil.getColor(R.color.discover_gender_selected)));
            } else {
                rollPager.setHintView(null);
            }
        }

        String currentRegion = null;

        // Takes the first list entry whose key appears in the option's saved regions. If none
        // matches, selectedRegion keeps its earlier value, which may be null.
        if (option.getRegionList() != null && option.getRegionList().size() > 0) {
            for (MatchOptionalRegion item : regionItems) {
                if (option.getRegionList().contains(item.getKey())) {
                    selectedRegion = item;
                    break;
                }
            }
        }
        // Saving here also sends onOptionChanged and recomputes the fee, so every refresh reports
        // the option again.
        selectRegion(selectedRegion, true);
        saveRegionSelection();
        refreshRebateView();

        // 选中目标
        if (selectedRegion == null
                || TextUtils.isEmpty(selectedRegion.getKey())) {
            return;
        }
        currentRegion = selectedRegion.getKey();
        if (ListUtil.isEmpty(regionItems)) {
            return;
        }
        for (int i = 0; i < regionItems.size(); i++) {
            MatchOptionalRegion item = regionItems.get(i);
            if (currentRegion.equals(item.getKey())) {
                // the header view takes position 0
                scrollToRegion(binding.regionList, layoutManager, i + 1);
                break;
            }
        }
    }

    /**
     * Brings the adapter position to the top of the list. For example, with rows 4 to 9 visible,
     * index 2 jumps straight there and index 6 scrolls by that row's top offset. Index 12 is
     * placed at offset 0 by the layout manager.
     */
    private void scrollToRegion(RecyclerView view, LinearLayoutManager layoutManager, int index) {
        if (view == null || layoutManager == null) {
            return;
        }
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();

        if (index <= firstItem) {
            view.scrollToPosition(index);
        } else if (index < lastItem) {
            View selectView = layoutManager.findViewByPosition(index);
            view.scrollBy(0, selectView != null ? selectView.getTop() : 0);
        } else {
            layoutManager.scrollToPositionWithOffset(index, 0);
        }
    }

    /**
     * Writes the selection into the option as three parallel single-entry lists: key, local name
     * and flag resource. For all regions it writes three empty lists. It then tells the listener
     * and recomputes the fee shown on the start button.
     */
    private void saveRegionSelection() {
        if (selectedRegion != null) {
            List<String> regionList = new ArrayList<>();
            List<String> regionNameList = new ArrayList<>();
            List<Integer> flagList = new ArrayList<>();
            regionList.add(selectedRegion.getKey());
            regionNameList.add(selectedRegion.getLocalRegionName());
            flagList.add(selectedRegion.getRegionFlagRes());
            option.setRegionList(regionList);
            option.setRegionNameList(regionNameList);
            option.setRegionFlagList(flagList);
        } else {
            option.setRegionList(new ArrayList<>());
            option.setRegionNameList(new ArrayList<>());
            option.setRegionFlagList(new ArrayList<>());
        }
        if (listener != null) {
            listener.onOptionChanged(option);
        }
        refreshFeeDisplay();
    }

    /** Back to no single region (all regions), e.g. after the server refused the chosen one. */
    public void resetSelection() {
        if (selectAllCheckBox == null || regionAdapter == null) {
            selectedRegion = null;
            return;
        }
        selectRegion(null, true);
    }

    /**
     * Only a click (isClicked true) changes the selection and the select-all box. The box is
     * ticked exactly when the item is null. The list is redrawn in both cases, so that rows pick
     * up the new state.
     */
    private void selectRegion(MatchOptionalRegion item, boolean isClicked) {
        logger.debug("region select item:{}, click:{}", item, isClicked);
        if (isClicked) {
            selectedRegion = item;
            selectAllCheckBox.setChecked(item == null);
        }
        regionAdapter.notifyDataSetChanged();
    }

    /**
     * Must be called before the view is created, because onViewCreated reads the user's VIP and
     * VCP flags from the user given here. The dialog keeps a new OnlineOption constructed from the
     * argument, not the argument itself. Changes reach the caller through onOptionChanged.
     */
    public void setupData(OldUser user, OnlineOption option, AppConfigInformation appConfigInfo,
                          GetAccountInfoResponse accountInfoResponse, VCPConfigs vcpConfigs) {
        this.option = new OnlineOption(option);
        this.user = user;
        this.appConfigInfo = appConfigInfo;
        this.accountResponse = accountInfoResponse;
        this.vcpConfigs = vcpConfigs;
    }

    /**
     * Replaces the user and VCP config and then refetches region VIP. The views are rebuilt once
     * the fetch returns.
     */
    public void updateUserAndVcp(OldUser user, VCPConfigs vcpConfigs) {
        this.user = user;
        this.vcpConfigs = vcpConfigs;
        loadRegionVip();
    }

    /**
     * When a listener is set, it decides whether the state is saved safely.
     */
    @Override
    protected boolean isStateSavedSafe() {
        if (listener != null) {
            return listener.isStateSavedSafe();
        }
        return super.isStateSavedSafe();
    }

    /**
     * Fetches region VIP asynchronously. If the view was destroyed in the meantime (binding null),
     * it only stores the result. If the region list is empty, it first fills it from the account
     * response and waits for the VIP subscription info before refreshing. Otherwise it refreshes
     * at once.
     */
    public void loadRegionVip() {
        VideoRegionVipHelper.getInstance().getRegionVip(new BaseGetObjectCallback.SimpleCallback<RegionVip>() {
            @Override
            public void onFetched(RegionVip regionVip) {
                DiscoverRegionDialog.this.regionVip = regionVip;
                logger.debug("region vip refresh:{}", DiscoverRegionDialog.this.regionVip);
                if (binding == null) {
                    return;
                }

                if (regionItems == null || regionItems.isEmpty()) {
                    GetAccountInfoResponse response = DiscoverRegionDialog.this.accountResponse;
                    if (response != null && !ListUtil.isEmpty(response.getMatchOptionalRegionList())) {
                        // Clearing first keeps the list from holding duplicates, because this path
                        // runs again after setupRegionData empties it.
                        regionItems.clear();
                        regionItems.addAll(DiscoverRegionDialog.this.accountResponse.getMatchOptionalRegionList());
                    }
                    VIPHelper.getInstance().getVIPSubsInfo(new BaseGetObjectCallback.SimpleCallback<VIPSubsInfo>() {
                        @Override
                        public void onFetched(VIPSubsInfo vipSubsInfo) {
                            // Flag resources are resolved from each region's nation only when the
                            // subscription info has a product id. Regions without a nation keep
                            // whatever flag they had.
                            if (vipSubsInfo.getProductId() != null && regionItems != null && !regionItems.isEmpty()) {
                                for (MatchOptionalRegion region : regionItems) {
                                    if (!TextUtils.isEmpty(region.getNation())) {
                                        region.setRegionFlagRes(ResourceUtil.getFlagResId(region.getNation()));
                                    }
                                }
                            }
                            refreshRegionViews();
                        }
                    });
                } else {
                    refreshRegionViews();
                }
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_region_select_layout;
    }

    /**
     * Sets the tier flags and the configs, and empties regionItems. The emptying makes
     * loadRegionVip repopulate the list from this response before it refreshes the views.
     */
    public void setupRegionData(boolean isVip, boolean isVcp, VCPConfigs configs,
                                GetAccountInfoResponse response) {
        this.isVip = isVip;
        this.isVcp = isVcp;
        this.vcpConfigs = configs;
        this.accountResponse = response;
        regionItems.clear();
        loadRegionVip();
    }

    /**
     * Shows the chosen gender and its cost in the header. The cost is the VIP or normal filter fee
     * when that gender costs gems and unlimited matching is off, and "free" otherwise. When a paid
     * gender is chosen but the app config is missing, the fee text is left unchanged.
     */
    public void refreshGenderInfo() {
        if (option == null) {
            return;
        }

        int fee = 0;
        genderText.setText(option.getGenderString());
        genderIcon.setImageResource(option.getGenderOptionIcon());

        boolean isUnlimited = UnlimitedMatchHelper.getInstance().isActive();
        if (option.isSpendGemsGender() && !isUnlimited) {
            if (appConfigInfo == null) {
                return;
            }
            if (isVip || isVcp) {
                fee = appConfigInfo.getMatchFilterFee_VIP();
            } else {
                fee = appConfigInfo.getMatchFilterFee();
            }
            filterFeeText.setText(String.valueOf(fee));
            filterFeeIcon.setVisibility(View.VISIBLE);
        } else {
            filterFeeText.setText(ResourceUtil.getString(R.string.filter_option_free));
            filterFeeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Stores a new OnlineOption constructed from the argument. It does not refresh any view by
     * itself.
     */
    public void setOption(OnlineOption option) {
        this.option = new OnlineOption(option);
    }

    /**
     * Runs only after the rebate view has been inflated in onViewCreated and a VCP config is
     * present.
     */
    private void refreshRebateView() {
        if (vcpConfigs != null && rebateView != null) {
            rebateView.bindConfigs(isVcp, vcpConfigs);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMainView(DiscoverContract.MainView mainView) {
        this.mainView = mainView;
    }

    public void setPresenter(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Dims the content behind the dialog by 72% and applies the dialog's window animation.
        dialog.getWindow().setDimAmount(0.72f);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogStartupWindowAnim;
        return dialog;
    }

    /**
     * Clearing the binding lets the async loadRegionVip callback see that the view is gone and
     * skip its view updates.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        selectedRegion = null;
        binding = null;
    }

    /**
     * View binding of the dialog layout. It is null before onViewCreated and after onDestroyView,
     * and several methods return early on null.
     */
    private DialogRegionSelectLayoutBinding binding;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogRegionSelectLayoutBinding.bind(view);
        // Bottom padding equal to the navigation bar height keeps the footer button above the
        // system bar.
        binding.getRoot().setPadding(0, 0, 0, getNavBarHeight());

        // The header must exist before it is set as the adapter's header below.
        initViews();

        ViewStub vsDiscoverRebate = view.findViewById(R.id.vs_discover_rebate);
        View rebateView = vsDiscoverRebate.inflate();
        this.rebateView = new DiscoverVcpRebateView(rebateView);
        this.rebateView.setListener(new DiscoverVcpRebateView.Listener() {
            @Override
            public void onDetail() {
                if (listener != null) {
                    listener.onRebateDetail();
                }
            }

            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onRebateDismiss();
                }
            }

            @Override
            public void onClaim() {
                if (listener != null) {
                    listener.onRebateClaim();
                }
            }
        });

        // The adapter and layout manager must be created before setupRegionData. Its refresh calls
        // selectRegion and scrollToRegion, which use them.
        layoutManager = new LinearLayoutManager(getContext());
        binding.regionList.setLayoutManager(layoutManager);
        regionAdapter = new RegionSelectAdapter();

        // The region adapter is wrapped so that the options header sits at list position 0 and the
        // regions follow it.
        smartAdapter = new SmartRecyclerAdapter(regionAdapter);
        smartAdapter.setHeaderView(rootView);
        binding.regionList.setAdapter(smartAdapter);

        // setupData must have supplied a non-null user before the view is created.
        setupRegionData(user.getIsVip(), user.isVcp(), vcpConfigs, accountResponse);
        refreshGenderInfo();

        StatisticUtils.create("VIDEO_MATCH_REGION_OPTION_EXP").track();

        // The observer is tied to the view lifecycle, so ban updates stop arriving once the view
        // is destroyed.
        observeBanState();

        binding.bodyLayout.setOnClickListener(this::onConfirmClick);
        binding.footerLayout.setOnClickListener(this::onStartMatchClick);
    }

    private void onConfirmClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        onConfirm();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onStartMatchClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        onStartMatch();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The latest ban state from the observer. It is read when drawing the fee icon and each row's
     * ban hint, while click handlers ask MatchBanHelper directly.
     */
    private MatchBanBean banBean;

    private void observeBanState() {
        MatchBanHelper.INSTANCE.getMatchBanData().observe(getViewLifecycleOwner(), this::onBanChanged);
    }

    /**
     * The regions shown in the list, in display order. loadRegionVip fills it from the account
     * response and setupRegionData empties it. Its entries are also the objects that
     * selectedRegion must point to.
     */
    private CopyOnWriteArrayList<MatchOptionalRegion> regionItems = new CopyOnWriteArrayList<>();

    @NBSInstrumented
    class RegionSelectAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RegionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_region_select_layout,
                    parent, false);
            return new RegionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            NBSActionInstrumentation.setRowTagForList(holder, position);

            bindRegion((RegionViewHolder) holder, position);
        }

        /**
         * Draws one region row. Only the selected row shows the price block. Its price is the
         * region fee, or 0 with free access. The original price is struck through when either the
         * discount is invalid or access is free, but the discount tag appears only for an invalid
         * discount without free access.
         */
        private void bindRegion(final RegionViewHolder holder, final int position) {
            final MatchOptionalRegion region = regionItems.get(position);
            final boolean isSelect = selectedRegion == region;
            holder.checkBox.setChecked(isSelect);
            holder.checkBox.setEnabled(true);
            if (banBean != null && banBean.hasFilterLock()) {
                holder.genderHintView.setVisibility(View.VISIBLE);
            } else {
                holder.genderHintView.setVisibility(View.GONE);
            }

            if (isSelect) {
                holder.selectedBackground.setVisibility(View.VISIBLE);
                holder.feeText.setVisibility(View.VISIBLE);
                int realFee = region.getFee();
                if (isFreeAccess()) {
                    realFee = 0;
                }
                holder.priceText.setText(String.valueOf(realFee));
                holder.priceText.setVisibility(View.VISIBLE);
                if (region.invalidDiscount() || isFreeAccess()) {
                    holder.discountTag.setVisibility(region.invalidDiscount()
                            && !isFreeAccess() ? View.VISIBLE : View.GONE);
                    holder.originalPriceText.setText(String.valueOf(region.getOriginal()));
                    holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    holder.originalPriceText.setVisibility(View.VISIBLE);
                } else {
                    holder.discountTag.setVisibility(View.GONE);
                    holder.originalPriceText.setVisibility(View.GONE);
                }
            } else {
                holder.discountTag.setVisibility(View.GONE);
                holder.selectedBackground.setVisibility(View.GONE);
                holder.originalPriceText.setVisibility(View.GONE);
                holder.priceText.setVisibility(View.GONE);
                holder.feeText.setVisibility(View.GONE);
            }

            // A row marked as the current nation is renamed and re-flagged from the user's own
            // nation code and country each time it is bound.
            if (region.isCurrentNation() && user != null) {
                region.setRegionName(DeviceUtil.getCountryDisplayName(user.getNationCode()));
                region.setRegionFlagRes(ResourceUtil.getFlagResId(user.getCountry()));
            }

            holder.flagImage.setVisibility(View.GONE);

            holder.nameText.setText(region.getLocalRegionName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (MatchBanHelper.INSTANCE.hasFilterLock()) {
                        if (listener != null) {
                            listener.onMatchBanned();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // Tapping the row that is already selected does nothing, so the selection
                    // cannot be cleared this way. A null user blocks the tap because the fee and
                    // store logic below need the user.
                    if (isSelect || user == null) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }

                    // The row is marked selected before any charge check. If chargeForRegion then
                    // finds too little money, the row stays highlighted while the option keeps its
                    // previous regions.
                    holder.checkBox.setChecked(!isSelect);
                    selectRegion(region, !isSelect);
                    if (isFreeAccess()) {
                        saveRegionSelection();
                    } else if (isVcpExhausted()) {
                        chargeForRegion(region, true);
                    } else {
                        // Counts how many times a non-free user has picked a paid region today,
                        // per user id. The count restarts when the last recorded tap was before
                        // today, so the first tap of each day counts as 1.
                        int impTimes = SharedPrefUtils.getInstance()
                                .getInt("SHOW_DISCOVER_REGION_VCP_COUNT_" + user.getUid());

                        long lastShowImpTime = SharedPrefUtils.getInstance()
                                .getLong("LAST_SHOW_DISCOVER_REGION_VCP_TIME_" + user.getUid());
                        if (TimeUtil.isBeforeToday(lastShowImpTime)) {
                            impTimes = 0;
                        }
                        impTimes += 1;

                        if (appConfigInfo != null && appConfigInfo.getPrimeRegionControl() != null) {
                            PrimeRegionControl control = appConfigInfo.getPrimeRegionControl();
                            List<Integer> primeTimes = new ArrayList<>();
                            // Builds the tap numbers on which the VCP store is promoted: 1, 1+gap,
                            // 1+2·gap and so on, with num entries in total. For example, num 3
                            // with gap 2 gives 1, 3, 5. A gap of 0 is treated as 1, giving 1, 2,
                            // 3.
                            if (control.getNum() > 0) {
                                for (int i = 1; i <= control.getNum(); i++) {
                                    primeTimes.add((i - 1)
                                            * (control.getGap() == 0 ? 1 : control.getGap()) + 1);
                                }
                            }
                            // On a promoted tap, the VCP store opens instead of the gem store. The
                            // selection is still saved if the balance covers the fee.
                            if (primeTimes.contains(impTimes) && DeviceUtil.isStoreAvailable()) {
                                ActivityUtil.openVcpStore(getActivity(), "regional", false, 1);
                                chargeForRegion(region, false);
                            } else {
                                chargeForRegion(region, true);
                            }
                        } else {
                            chargeForRegion(region, true);
                        }

                        // The time and the count are stored after every paid-path tap, so the next
                        // tap continues the daily sequence.
                        SharedPrefUtils.getInstance()
                                .putLong("LAST_SHOW_DISCOVER_REGION_VCP_TIME_" + user.getUid(), TimeUtil.currentTimeMillis());
                        SharedPrefUtils.getInstance()
                                .putInt("SHOW_DISCOVER_REGION_VCP_COUNT_" + user.getUid(), impTimes);
                    }

                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        /**
         * Saves the region when the balance covers its fee. Otherwise it leaves the option
         * unchanged and opens the gem store only when showStore is true. Null user or region does
         * nothing.
         */
        private void chargeForRegion(MatchOptionalRegion region, boolean showStore) {
            if (user == null || region == null) {
                return;
            }
            if (user.getMoney() < region.getFee()) {
                if (showStore) {
                    ActivityUtil.openGemStore(getActivity(), AppConstant.EnterSource.regional,
                            user.getMoney(), region.getFee(), "", StoreTip.common);
                }
            } else {
                saveRegionSelection();
            }
        }

        /**
         * The count covers only the regions. The header added by the wrapping adapter is not
         * counted here.
         */
        @Override
        public int getItemCount() {
            return regionItems.size();
        }
    }

    /**
     * Holds the views of one region row, found once when the row is created and reused on each
     * bind.
     */
    public static class RegionViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        ImageView flagImage;
        TextView nameText;
        View selectedBackground;
        View discountTag;
        TextView originalPriceText;
        TextView priceText;
        TextView feeText;
        View genderHintView;

        RegionViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
            flagImage = itemView.findViewById(R.id.region_flag);
            nameText = itemView.findViewById(R.id.region_name);
            discountTag = itemView.findViewById(R.id.discount_tag);
            selectedBackground = itemView.findViewById(R.id.selected_background);
            originalPriceText = itemView.findViewById(R.id.original_price);
            priceText = itemView.findViewById(R.id.tv_price);
            feeText = itemView.findViewById(R.id.fee_text);
            genderHintView = itemView.findViewById(R.id.view_gender_hint);
        }
    }

    /**
     * Callbacks to the host. onOptionChanged fires on every save and on confirm. onMatchBanned
     * fires when a locked filter is touched. The rebate methods forward the rebate view's buttons.
     */
    public interface Listener {
        boolean isStateSavedSafe();

        void onMatchBanned();

        void onRebateDismiss();

        void onRebateDetail();

        void onOptionChanged(OnlineOption option);

        void onRebateClaim();
    }
}
