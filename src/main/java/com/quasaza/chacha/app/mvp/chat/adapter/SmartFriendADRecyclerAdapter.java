/*
 * Wraps the friend-list adapter so that, while the wrapped adapter's showHeader flag is set, one
 * extra row of view type 1000 sits at position 0 and every friend row shifts down by one.
 * showFriendAd checks the ad config and the user, builds and loads a 320x50 dp banner view if none
 * exists yet, then sets the flag; hideFriendAd clears it. Item count, view type and binding all
 * map positions through getAdPosition, so they must stay in agreement. AdViewHolder moves the
 * shared banner view into its container when bound, and the banner listener reports load, show,
 * click and close events.
 */
package com.quasaza.chacha.app.mvp.chat.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.AdError;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.AdMaxConfig;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.AdMaxConfigHelper;
import com.quasaza.chacha.app.modules.ads.AdsPlatformManager;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.widget.recycleview.RecyclerViewAdapterWrapper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wraps the friend list adapter and inserts a banner ad row at the top.
 */
@NBSInstrumented
public class SmartFriendADRecyclerAdapter extends RecyclerViewAdapterWrapper {
    private Logger logger = LoggerFactory.getLogger(getClass());
    private Activity activity;
    private RecyclerView recyclerView;
    private final NewFriendAdapter friendAdapter;
    /**
     * One banner view shared by all ad row holders; it is created lazily in showFriendAd and added
     * to whichever AdViewHolder is bound.
     */
    private ATBannerView bannerView;
    /**
     * Records whether the ad row's holder is attached to the window; it is set in
     * onViewAttachedToWindow and cleared on detach.
     */
    private boolean adAttached = true;

    /**
     * The RecyclerView is kept so that the banner listener can look up the ad row's holder after
     * loading finishes.
     */
    public SmartFriendADRecyclerAdapter(@NonNull NewFriendAdapter adapter, Activity activity, RecyclerView recyclerView) {
        super(adapter);
        this.friendAdapter = adapter;
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    /**
     * Position of the ad row; item count, view type, binding and holder lookups all go through
     * this method.
     */
    private int getAdPosition() {
        return 0;
    }

    @Override
    public int getItemCount() {
        // While the ad is shown, one row is added: 5 friends give a count of 6.
        return super.getItemCount() + (isAdShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isAdShown()) {
            if (position == getAdPosition()) {
                // 1000 marks the ad row; onCreateViewHolder and onBindViewHolder test for the same
                // value, so it must not collide with any view type of the wrapped adapter.
                return 1000;
            } else {
                int itemPosition;
                // Rows after the ad shift back by one: with the ad at 0, position 3 maps to friend
                // item 2.
                if (position >= getAdPosition()) {
                    itemPosition = position - 1;
                } else {
                    itemPosition = position;
                }
                return super.getItemViewType(itemPosition);
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    // 是否显示广告
    public boolean showFriendAd(boolean isShowFriendAd, OldUser oldUser) {
        AdMaxConfig config = AdMaxConfigHelper.getInstance().getAdMaxConfig();
        // The ad row is shown only when the caller asks for it, the config exists and enables
        // friend-list ads, the activity is set, and the user is non-null and not isMultiVcp; any
        // failed check goes through hideFriendAd, so an existing row is also removed.
        if (!isShowFriendAd || config == null || !config.enableFriendListAd() || activity == null || oldUser == null || oldUser.isMultiVcp()) {
            hideFriendAd();
            return false;
        }

        AdMaxConfig.ListBannerAd bannerAd = config.getListBannerAd();
        releaseAd();
        // The banner is built and loaded only on the first successful call; later calls reuse the
        // same view and only turn the row back on.
        if (bannerView == null) {
            // Registers the placement under the same scenario tag that the listener's reports use.
            ATBannerView.entryAdScenario(bannerAd.getFriendListAdId(), "msglist_friend");
            bannerView = new ATBannerView(activity);
            // The banner size is fixed at 320x50 dp; the same pixel sizes go into the layout
            // params and into the local extras handed to the banner.
            int width = DensityUtil.dpToPx(320.0F);
            int height = DensityUtil.dpToPx(50.0F);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtil.dpToPx(320.0F), DensityUtil.dpToPx(50.0F));
            params.gravity = Gravity.CENTER_HORIZONTAL;
            bannerView.setLayoutParams(params);
            Map<String, Object> localParams = new HashMap<>();
            localParams.put("key_width", width);
            localParams.put("key_height", height);
            bannerView.setLocalExtra(localParams);
            bannerView.setBackgroundColor(Color.parseColor("#f0f0f0f0"));
            bannerView.setPlacementId(config.getListBannerAd().getFriendListAdId());
            bannerView.setBannerAdListener(bannerListener);
            // Each paid-revenue callback is logged as an ad impression in analytics.
            bannerView.setAdRevenueListener(new ATAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(ATAdInfo atAdInfo) {
                    AnalyticsUtil.getInstance().logAdImpression(atAdInfo);
                }
            });
            bannerView.loadAd();
        }
        // The flag is set before the notify call so that getItemCount and getItemViewType include
        // the ad row on the next layout pass.
        friendAdapter.showHeader = true;
        getWrappedAdapter().notifyDataSetChanged();
        return true;
    }

    // 不显示广告
    public void hideFriendAd() {
        releaseAd();
        if(friendAdapter != null) {
            friendAdapter.showHeader = false;
        }
        if (getWrappedAdapter() != null) {
            getWrappedAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The wrapped adapter's showHeader flag is the only state that decides whether the ad row
     * exists.
     */
    public boolean isAdShown() {
       return friendAdapter.showHeader;
    }

    /**
     * Lets the screen reattach or release the banner when the list's visibility changes; nothing
     * happens if no AdViewHolder is laid out at the ad position.
     */
    public void onAdVisibilityChanged(boolean isVisible, RecyclerView listView) {
        if (isAdShown() && listView != null) {
            RecyclerView.ViewHolder holder = listView.findViewHolderForAdapterPosition(getAdPosition());
            if (holder instanceof AdViewHolder) {
                AdViewHolder viewHolder = (AdViewHolder) holder;
                if (isVisible) {
                    viewHolder.showBanner();
                } else {
                    viewHolder.releaseBanner();
                }
            }
        }
    }

    public void releaseAd() {
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instrumentation row tag is set for every row, the ad row included.
        NBSActionInstrumentation.setRowTagForList(holder, position);

        int type = getItemViewType(position);
        // The ad row has no item data; binding only puts the shared banner back into its
        // container.
        if (type == 1000) {
            AdViewHolder viewHolder = (AdViewHolder) holder;
            viewHolder.showBanner();
            return;
        }

        // Friend rows bind with the adjusted index, so with the ad shown, position 4 binds item 3.
        if (!isAdShown()) {
            super.onBindViewHolder(holder, position);
        } else {
            if (position < getAdPosition()) {
                super.onBindViewHolder(holder, position);
            } else if (position > getAdPosition()) {
                super.onBindViewHolder(holder, position - 1);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1000) {
            View view;
            // Production builds inflate the real ad row layout; other builds inflate a debug
            // layout.
            if (DeviceUtil.isProductionBuild()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_row, null);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.debug_banner_ad_row, null);
            }
            return new AdViewHolder(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof AdViewHolder) {
            isAdShown();
            adAttached = true;
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof AdViewHolder) {
            // When the ad row leaves the window while the ad is still meant to be shown, the ad is
            // released and the row is marked as detached.
            if (isAdShown()) {
                releaseAd();
            }
            adAttached = false;
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // A recycled ad holder releases its banner before it is reused.
        if (holder instanceof AdViewHolder) {
            AdViewHolder viewHolder = (AdViewHolder) holder;
            viewHolder.releaseBanner();
        }
    }

    /**
     * One listener serves the single banner view; showTime is kept from onBannerShow so that click
     * and close reports can pass the time at which the ad appeared.
     */
    private ATBannerListener bannerListener = new ATBannerListener() {
        private long showTime;

        @Override
        public void onBannerLoaded() {
            logger.debug("onAdLoaded");
            // After loading, the placeholder in the laid-out ad row is hidden; if the row is not
            // laid out yet, nothing changes here.
            if (recyclerView != null) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(getAdPosition());
                if (holder instanceof AdViewHolder) {
                    ((AdViewHolder) holder).hideDefaultBanner();
                }
            }
        }

        @Override
        public void onBannerFailed(AdError adError) {
            logger.debug("onAdLoadFailed error:{}", adError);
            // Load failures are reported with null ad info, under the same scenario tag and size
            // label as the other reports.
            AdsPlatformManager.getInstance().reportAdShowResult(null, "msglist_friend", "banner_320*50", adError);
        }

        @Override
        public void onBannerAutoRefreshFail(AdError adError) {
        }

        @Override
        public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
        }

        @Override
        public void onBannerShow(ATAdInfo entity) {
            logger.debug("onAdDisplayed:{}", entity);
            AdsPlatformManager.getInstance().reportAdShow(entity, "msglist_friend", "banner_320*50");
            showTime = TimeUtil.getCurrentTime();
        }

        @Override
        public void onBannerClicked(ATAdInfo atAdInfo) {
            logger.debug("onAdClicked:{}", atAdInfo) ;
            AdsPlatformManager.getInstance().reportAdClick(
                    atAdInfo, "msglist_friend", "banner_320*50", "enter_link", showTime);
        }

        @Override
        public void onBannerClose(ATAdInfo atAdInfo) {
            logger.debug("onAdHidden:{}", atAdInfo);
            // Closing is reported through the click report, with the action close instead of
            // enter_link.
            AdsPlatformManager.getInstance().reportAdClick(
                    atAdInfo, "msglist_friend", "banner_320*50", "close", showTime);
        }
    };

    /**
     * The holder is an inner class so that its click handlers can reach the adapter's activity and
     * hideFriendAd.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        View adBannerView;
        FrameLayout bannerContainer;
        View defaultBannerView;
        View bannerLayout;

        public AdViewHolder(View itemView) {
            super(itemView);
            defaultBannerView = itemView.findViewById(R.id.banner_spt_layout);
            adBannerView = itemView.findViewById(R.id.ad_banner_image);
            bannerContainer = itemView.findViewById(R.id.banner_container);
            bannerLayout = itemView.findViewById(R.id.banner_layout);
            // Only production builds get a 20 dp gap above the banner container.
            int topMargin = 0;
            if (DeviceUtil.isProductionBuild()) {
                topMargin = DensityUtil.dpToPx(20.0F);
            }
            MarginUtil.setMargins(bannerContainer, 0, topMargin, 0, 0);
            // Centres the 320 dp image: on a 1080 px wide screen at 3x density, (1080 - 960) / 2
            // gives a 60 px left margin.
            int leftMargin = (WindowUtil.getScreenWidth() - DensityUtil.dpToPx(320.0F)) / 2;
            MarginUtil.setMargins(adBannerView, leftMargin, 0, 0, 0);
            adBannerView.setVisibility(DeviceUtil.isProductionBuild() ? View.VISIBLE : View.GONE);
            adBannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // Double taps and an unavailable activity are ignored, but the instrumentation
                    // exit hook still runs before returning.
                    if (DoubleClickUtil.isDoubleClick() || ActivityUtil.isActivityUnavailable(activity)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // Opens the store through startVcpStoreWithAnchor with the ad_banner source,
                    // then removes the ad row.
                    ActivityUtil.startVcpStoreWithAnchor(activity, "ad_banner", "no_ad", false, 0);
                    hideFriendAd();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            defaultBannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (DoubleClickUtil.isDoubleClick() || ActivityUtil.isActivityUnavailable(activity)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // Same flow for the placeholder banner, tagged with the ad_default_banner
                    // source.
                    ActivityUtil.startVcpStoreWithAnchor(activity, "ad_default_banner", "no_ad", false, 0);
                    hideFriendAd();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        public void hideDefaultBanner() {
            if (bannerContainer == null) {
                return;
            }
            defaultBannerView.setVisibility(View.GONE);
        }

        public void showBanner() {
            if (bannerLayout == null) {
                return;
            }
            bannerLayout.setVisibility(View.VISIBLE);
            if (bannerView != null) {
                // The shared banner is added only to an empty container, so repeated binds do not
                // add it twice; each time it is added, the placeholder becomes visible again in
                // production builds.
                if (bannerContainer.getChildCount() == 0) {
                    bannerContainer.removeAllViews();
                    bannerContainer.addView(bannerView);
                    defaultBannerView.setVisibility(DeviceUtil.isProductionBuild() ? View.VISIBLE : View.GONE);
                }
            }
        }

        public void releaseBanner() {
            if (bannerContainer == null) {
                return;
            }
            releaseAd();
        }
    }

}
