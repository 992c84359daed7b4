/*
 * Wraps the conversation list adapter so that, while a header flag on the wrapped adapter is set,
 * one banner ad row sits at position zero and every conversation row shifts down by one.
 * loadBannerAd checks the current user, the ad config and the foreground state to decide whether
 * the row should exist. On first use it creates a single banner view and starts its load.
 * removeBannerAd turns the row off again. getItemViewType and onBindViewHolder subtract one from
 * positions past the ad row before calling the wrapped adapter, while the banner listener and the
 * ad view holder share the one banner view to swap the placeholder for the loaded ad and report
 * show, click, close and failure events.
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
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AdMaxConfig;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.AdMaxConfigHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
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
 * Row count and positions seen by the RecyclerView include the ad row, but the wrapped adapter is
 * only ever asked about its own positions.
 */
@NBSInstrumented
public class SmartConvADRecyclerAdapter extends RecyclerViewAdapterWrapper {

    /**
     * Kept with its concrete type because its hasHeader flag is the only record of whether the ad
     * row exists. isAdShown reads the flag, and the load and remove methods write it.
     */
    private final ConversationSwipeAdapter adapter;

    /**
     * View type for the ad row. It has to differ from every type the wrapped adapter returns, or
     * ad and conversation rows would be created and bound with the wrong holder.
     */
    private static final int TYPE_AD = 1000;

    /**
     * Used to build the banner view and to launch the no-ad screen from the row's click handlers.
     * A null activity makes loadBannerAd remove the ad instead of loading it.
     */
    private Activity activity;

    /**
     * Used by the banner listener to find the ad row's holder once the ad has loaded.
     */
    private RecyclerView recyclerView;

    private Logger logger = LoggerFactory.getLogger(this.getClass());
    private boolean adAttached = true;

    /**
     * One banner view shared by every ad holder. It stays null until the first load that passes
     * all checks, and after that it is reused rather than rebuilt on later loads.
     */
    private ATBannerView bannerView;

    public SmartConvADRecyclerAdapter(@NonNull ConversationSwipeAdapter adapter, Activity activity, RecyclerView recyclerView) {
        super(adapter);
        this.adapter = adapter;
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    /**
     * The ad row is the first row, and the mapping code compares and shifts positions against this
     * value.
     */
    private int getAdIndex() {
        return 0;
    }

    @Override
    public int getItemCount() {
        // Example: ten conversations with the ad shown give eleven rows; with the ad hidden they
        // give ten.
        return super.getItemCount() + (isAdShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isAdShown()) {
            if (position == getAdIndex()) {
                return TYPE_AD;
            } else {
                // Rows after the ad map back by one, so with the ad at zero, list position 3 asks
                // the wrapped adapter about its position 2. Positions before the ad index would
                // pass through unchanged.
                position = position < getAdIndex() ? position : position - 1;
                return super.getItemViewType(position);
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Works through the current user lookup, so the row appears or disappears only when the
     * callback fires, using the isAppInForeground value captured here.
     */
    public void loadBannerAd(boolean isAppInForeground) {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser currentUser) {
                AdMaxConfig adMaxConfig = AdMaxConfigHelper.getInstance().getAdMaxConfig();
                // Any failed condition drops the ad row rather than just skipping the load: app in
                // background, no config, message-list ads disabled, no activity, or isMultiVcp
                // true for the user.
                if (!(isAppInForeground && adMaxConfig != null && adMaxConfig.enableMessageListAd()
                        && activity != null && !currentUser.isMultiVcp())) {
                    removeBannerAd();
                    return;
                }

                AdMaxConfig.ListBannerAd config = adMaxConfig.getListBannerAd();
                clearBannerAd();
                if (null == bannerView) {
                    // Registers the placement for the msglist_msg scenario before the view is
                    // created.
                    ATBannerView.entryAdScenario(config.getMsgListAdId(), "msglist_msg");

                    bannerView = new ATBannerView(activity);
                    // 320 by 50 dp are converted to pixels. The same size goes to the layout
                    // params and to the SDK's local extras, so the requested ad matches the slot.
                    int width = DensityUtil.dpToPx(320);
                    int height = DensityUtil.dpToPx(50);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                    params.gravity = Gravity.CENTER_HORIZONTAL;
                    bannerView.setLayoutParams(params);

                    Map<String, Object> localExtra = new HashMap<>();
                    localExtra.put("key_width", width); // the width of your ad spot
                    localExtra.put("key_height", height); // the height of your ad spot
                    bannerView.setLocalExtra(localExtra);

                    bannerView.setBackgroundColor(Color.parseColor("#f0f0f0f0"));//设置广告容器的背景色
                    bannerView.setPlacementId(adMaxConfig.getListBannerAd().getMsgListAdId());//String类型，广告位ID
                    // The shared listener reports events and hides the placeholder once the ad
                    // loads.
                    bannerView.setBannerAdListener(bannerListener);//设置广告交互回调
                    bannerView.setAdRevenueListener(new ATAdRevenueListener() {
                        @Override
                        public void onAdRevenuePaid(ATAdInfo atAdInfo) {
                            // Each paid-revenue event is also logged as an impression in
                            // analytics.
                            AnalyticsUtil.getInstance().logAdImpression(atAdInfo);
                        }
                    });
                    bannerView.loadAd();//开始加载广告

                }

                // The flag is set whether or not a new view was built, so a repeat load keeps the
                // row showing and reuses the existing banner.
                if (adapter != null) {
                    adapter.hasHeader = true;
                }

                // Refreshes the rows so the item count and view types are recomputed with the ad
                // row included.
                if (getWrappedAdapter() != null) {
                    getWrappedAdapter().notifyDataSetChanged();
                }
            }
        });
    }




    /**
     * Turns the ad row off: with the flag cleared, the item count drops by one and positions stop
     * shifting.
     */
    public void removeBannerAd() {
        clearBannerAd();
        if (adapter != null) {
            adapter.hasHeader = false;
        }
        if (getWrappedAdapter() != null) {
            getWrappedAdapter().notifyDataSetChanged();
        }
    }

    public void clearBannerAd() {
    }

    public boolean isAdShown() {
        return adapter.hasHeader;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Tags the holder with its list position for the instrumentation agent before binding.
            NBSActionInstrumentation.setRowTagForList(holder, position);
            int type = getItemViewType(position);
            // The ad row holder places the shared banner into its container on each bind.
            if (type == TYPE_AD) {
                ((AdViewHolder) holder).showBannerAd();
            } else {
                // Conversation rows are bound with the wrapped adapter's own position, so list
                // position 1 binds item 0 when the ad is at the top.
                if (isAdShown()) {
                    if (position < getAdIndex()) {
                        super.onBindViewHolder(holder, position);
                    } else {
                        super.onBindViewHolder(holder, position - 1);
                    }
                } else {
                    super.onBindViewHolder(holder, position);
                }
            }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            View rootView;
            // Tablets get their own layout. Inflating with a null parent means the layout_
            // attributes on the XML root are not applied.
            if (DeviceUtil.isTablet()) {
                rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_message_tab_ad_tablet, null);
            } else {
                rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_message_tab_ad, null);
            }
            return new AdViewHolder(rootView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only the ad row changes adAttached; conversation rows just pass through to the wrapped
        // adapter.
        if (holder instanceof AdViewHolder) {
            isAdShown();
            adAttached = true;
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof AdViewHolder) {
            if (isAdShown()) {
                clearBannerAd();
            }
            adAttached = false;
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // A recycled ad holder releases its banner before the holder is reused.
        if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).releaseBanner();
        }
    }

    /**
     * Lets the caller show or release the banner when the app changes foreground state. It acts
     * only when the ad is on and the holder found at adapter position getAdIndex() + 1 is an ad
     * holder; otherwise nothing happens.
     */
    public void updateAdVisibility(boolean isAppInForeground, RecyclerView recyclerView) {
        if (isAdShown()) {
            if (recyclerView != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(getAdIndex() + 1);
                if (viewHolder instanceof AdViewHolder) {
                    AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
                    if (isAppInForeground) {
                        adViewHolder.showBannerAd();
                    } else {
                        adViewHolder.releaseBanner();
                    }
                }
            }
        }
    }

    /**
     * Shared by the banner view. The scenario and size strings it passes to AdsPlatformManager tag
     * each report.
     */
    private ATBannerListener bannerListener = new ATBannerListener() {
        // Time of the last show, sent with click and close reports. It stays 0 if a click or close
        // arrives before any show.
        private long shownTimeMillis;

        @Override
        public void onBannerLoaded() {
            logger.debug("onAdLoaded:");
            // The placeholder is hidden only if the holder at that position is an ad holder; when
            // none is found, the placeholder is left as it is.
            if (recyclerView != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(getAdIndex() + 1);
                if (viewHolder instanceof AdViewHolder) {
                    AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
                    adViewHolder.hidePlaceholder();
                }
            }
        }

        @Override
        public void onBannerFailed(AdError adError) {
            logger.debug("onAdLoadFailed, error:{}", adError);
            // Failures are reported with null ad info because no ad was shown.
            AdsPlatformManager.getInstance().reportAdShowResult(null, "msglist_msg", "banner_320*50", adError);
        }

        @Override
        public void onBannerClicked(ATAdInfo entity) {
            logger.debug("onAdClicked:{}", entity);
            AdsPlatformManager.getInstance().reportAdClick(entity, "msglist_friend", "banner_320*50",
                    "enter_link", shownTimeMillis);
        }

        @Override
        public void onBannerShow(ATAdInfo entity) {
            logger.debug("onAdDisplayed:{}", entity);
            AdsPlatformManager.getInstance().reportAdShow(entity, "msglist_msg", "banner_320*50");
            shownTimeMillis = TimeUtil.getCurrentTimeMillis();
        }

        @Override
        public void onBannerClose(ATAdInfo entity) {
            logger.debug("onAdHidden:{}", entity);
            // Close is reported through reportAdClick with the action close.
            AdsPlatformManager.getInstance().reportAdClick(entity, "msglist_msg","banner_320*50",
                    "close", shownTimeMillis);
        }

        @Override
        public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

        }

        @Override
        public void onBannerAutoRefreshFail(AdError adError) {

        }
    };

    /**
     * Holder for the ad row: a placeholder view, a container that receives the shared banner, an
     * extra tappable banner view, and the outer layout that is made visible on show.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        View defaultAdView;

        FrameLayout adContainer;

        View adBannerView;

        View adLayout;

        public AdViewHolder(View itemView) {
            super(itemView);
            defaultAdView = itemView.findViewById(R.id.banner_placeholder);
            adBannerView = itemView.findViewById(R.id.view_click_banner_ad);
            adContainer = itemView.findViewById(R.id.container_ad);
            adLayout = itemView.findViewById(R.id.frameLayout_ad);

            // Tablets get a 20 dp gap above the ad container; phones get none.
            int topMargin = DeviceUtil.isTablet() ? DensityUtil.dpToPx(20f) : 0;
            MarginUtil.setMargins(adContainer, 0, topMargin, 0, 0);

            // Centres a 320 dp wide view. On a 1080 px screen at density 3, 320 dp is 960 px,
            // which leaves a 60 px left margin.
            int marginLeft = (WindowUtil.getScreenWidth() - DensityUtil.dpToPx(320f)) / 2;
            MarginUtil.setMargins(adBannerView, marginLeft, 0, 0, 0);

            // The extra banner view is shown only on tablets.
            adBannerView.setVisibility(DeviceUtil.isTablet() ? View.VISIBLE : View.GONE);
            adBannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                        // Double taps and taps while the activity is finishing do nothing. The
                        // exit call here keeps the instrumentation enter and exit calls paired on
                        // this early return.
                        if (DoubleClickUtil.isDoubleClick() || ActivityUtil.isActivityFinishing(activity)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        // Opens the no-ad screen tagged ad_banner, then removes the ad row from
                        // the list.
                        ActivityUtil.startNoAdActivity(activity, "ad_banner", "no_ad", false, 0);
                        removeBannerAd();

                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            defaultAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                        if (DoubleClickUtil.isDoubleClick() || ActivityUtil.isActivityFinishing(activity)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        // Same flow as the banner view tap, but tagged ad_default_banner.
                        ActivityUtil.startNoAdActivity(activity, "ad_default_banner",
                                "no_ad", false, 0);
                        removeBannerAd();

                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        public void hidePlaceholder() {
            if (adContainer != null) {
                if (defaultAdView.getVisibility() != View.GONE) {
                    defaultAdView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Makes the outer ad layout visible, then adds the shared banner only when the container
         * is empty, since a view that already has a parent cannot be added again. When the banner
         * is added, the placeholder is hidden on phones and left visible on tablets.
         */
        public void showBannerAd() {
            if (adLayout == null) {
                return;
            }
            adLayout.setVisibility(View.VISIBLE);

            if (bannerView != null && adContainer.getChildCount() == 0) {
                adContainer.removeAllViews();
                adContainer.addView(bannerView);
                defaultAdView.setVisibility(DeviceUtil.isTablet() ? View.VISIBLE : View.GONE);
            }

        }

        /**
         * Returns early when the layout had no container; otherwise it delegates to clearBannerAd.
         */
        public void releaseBanner() {
            if (adContainer == null) {
                return;
            }
            clearBannerAd();
        }
    }
}
