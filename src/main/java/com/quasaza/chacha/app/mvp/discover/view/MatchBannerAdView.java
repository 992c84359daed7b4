/*
 * Shows an AnyThink banner ad in a bound container, sized by the match banner config, and hides it
 * again after a configured number of seconds. showBanner reads the config and builds a new
 * ATBannerView only when none exists or the big/small group changed. It then makes the root
 * visible and schedules hideRunnable. Calling hide, the timer running out, a load failure and a
 * close callback all end in hideView, which cancels the pending timer and tells the Listener
 * onAdClose. The banner callbacks report with the scenario name and size tag set by the latest
 * showBanner. After destroy clears rootView, showBanner does nothing.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.AdError;
import com.quasaza.chacha.app.data.AdMaxConfig;
import com.quasaza.chacha.app.helper.AdMaxConfigHelper;
import com.quasaza.chacha.app.modules.ads.AdsPlatformManager;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.databinding.StubDiscoverMatchBannerAdBinding;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchBannerAdView implements BaseDiscoverView {
    private Logger logger = LoggerFactory.getLogger(getClass());

    private View rootView;
    private final StubDiscoverMatchBannerAdBinding binding;

    private AdMaxConfig.MatchBannerAd matchBannerAd;
    private Listener listener;
    private ATBannerView bannerView;
    /**
     * Group used by the previous showBanner. It is null until the first banner is built, and that
     * null forces a build on the first call.
     */
    private Boolean lastBigGroup;

    /**
     * Rewritten on each showBanner and read by bannerListener when reporting, so callbacks always
     * report under the latest group's names.
     */
    private String scenarioName;
    private String sizeTag;

    /**
     * Bound to the constructing thread's Looper; it carries hideRunnable to end the display
     * period.
     */
    private Handler handler;

    public MatchBannerAdView(View root) {
        rootView = root;
        binding = StubDiscoverMatchBannerAdBinding.bind(root);
        handler = new Handler();
    }

    public void hide() {
        hideView(true);
    }

    @Override
    public void destroy() {
        // hide runs first so the pending timer is dropped and the Listener hears onAdClose before
        // the banner is released. Clearing rootView afterwards makes later showBanner and hideView
        // calls skip the view.
        hide();

        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        rootView = null;
    }

    /**
     * With isNotify false the view is hidden and the timer cancelled without calling onAdClose.
     * hide, the only caller in this class, always passes true.
     */
    public void hideView(boolean isNotify) {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
        }
        if (isNotify && listener != null) {
            listener.onAdClose();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void showBanner(int topMarginPx) {
        if (rootView == null) {
            return;
        }

        AdMaxConfig adMaxConfig = AdMaxConfigHelper.getInstance().getAdMaxConfig();
        // Without a match banner config the view is hidden, which also fires onAdClose.
        if (adMaxConfig == null || adMaxConfig.getMatchBannerAd() == null) {
            hide();
            return;
        }

        matchBannerAd = adMaxConfig.getMatchBannerAd();

        // For example, a big-group config gives scenario match_state_2_big and tag banner_300*250,
        // while a small one gives match_state_2_small and banner_320*50.
        scenarioName = matchBannerAd.isBigGroup() ? "match_state_2_big" : "match_state_2_small";
        sizeTag = matchBannerAd.isBigGroup() ? "banner_300*250" : "banner_320*50";

        logger.debug("show:{}", matchBannerAd.getExperimentGroup());
        // The existing banner is reused unless it is missing, no group is recorded, or the group
        // flipped. Big then small rebuilds at 320x50dp, while two big calls keep the loaded ad and
        // only restart the timer. A reused banner keeps the top margin from when it was built.
        if (bannerView == null || lastBigGroup == null || lastBigGroup != matchBannerAd.isBigGroup()) {
            ATBannerView.entryAdScenario(matchBannerAd.isBigGroup() ? matchBannerAd.getBigAdId() : matchBannerAd.getSmallAdId(), scenarioName);
            if (bannerView != null) {
                bannerView.destroy();
            }
            bannerView = new ATBannerView(rootView.getContext());
            // The same pixel sizes go to the layout params and to the local extras under key_width
            // and key_height.
            int width = DensityUtil.dpToPx(matchBannerAd.isBigGroup() ? 300 : 320);
            int height = DensityUtil.dpToPx(matchBannerAd.isBigGroup() ? 250 : 50);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    width, height);

            // Top margin is 10dp converted to pixels plus the caller's pixel offset; if dpToPx(10)
            // gives 30 and topMarginPx is 60, the margin is 90px.
            layoutParams.topMargin = DensityUtil.dpToPx(10) + topMarginPx;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

            bannerView.setLayoutParams(layoutParams);
            Map<String, Object> extraMap = new HashMap<>();
            extraMap.put("key_width", width);
            extraMap.put("key_height", height);
            bannerView.setLocalExtra(extraMap);
            bannerView.setPlacementId(matchBannerAd.isBigGroup() ? matchBannerAd.getBigAdId() : matchBannerAd.getSmallAdId());

            // Clearing the container first leaves it holding only the newly built banner.
            binding.adContainer.removeAllViews();
            binding.adContainer.addView(bannerView);
            binding.adContainer.setVisibility(View.VISIBLE);

            bannerView.setBannerAdListener(bannerListener);
            // Paid-revenue events are logged as ad impressions through AnalyticsUtil.
            bannerView.setAdRevenueListener(new ATAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(ATAdInfo atAdInfo) {
                    AnalyticsUtil.getInstance().logAdImpression(atAdInfo);
                }
            });
            bannerView.loadAd();
        }
        lastBigGroup = matchBannerAd.isBigGroup();

        // The root becomes visible even while a new ad is still loading; hiding on load failure is
        // left to bannerListener.
        rootView.setVisibility(View.VISIBLE);

        handler.removeCallbacks(hideRunnable);
        // Removing first means repeated calls restart the countdown rather than stacking hides.
        // getAdShowDuration is in seconds, so 8 posts the hide after 8000 ms.
        handler.postDelayed(hideRunnable, matchBannerAd.getAdShowDuration() * 1000L);
    }

    /**
     * One listener is shared by every banner this view builds.
     */
    private ATBannerListener bannerListener = new ATBannerListener() {

        // Time of the latest onBannerShow, sent with click and close reports; it stays 0 if no
        // show has happened yet.
        private long showTimeMillis;

        @Override
        public void onBannerLoaded() {
            logger.debug("onAdLoaded:");
        }

        @Override
        public void onBannerFailed(AdError adError) {
            logger.debug("onAdLoadFailed, error:{}", adError);
            // A failed load hides the whole view and notifies the Listener, then reports the error
            // with null ad info.
            hide();
            AdsPlatformManager.getInstance().reportAdShowResult(null, scenarioName, sizeTag, adError);
        }

        @Override
        public void onBannerClicked(ATAdInfo atAdInfo) {
            logger.debug("onAdClicked:{}", atAdInfo);
            AdsPlatformManager.getInstance().reportAdClick(atAdInfo, scenarioName, sizeTag, "enter_link", showTimeMillis);
        }

        @Override
        public void onBannerShow(ATAdInfo atAdInfo) {
            logger.debug("onAdDisplayed:{}", atAdInfo);
            AdsPlatformManager.getInstance().reportAdShow(atAdInfo, scenarioName, sizeTag);
            showTimeMillis = TimeUtil.getCurrentTimeMillis();
        }

        @Override
        public void onBannerClose(ATAdInfo atAdInfo) {
            logger.debug("onAdHidden:{}", atAdInfo);
            hide();
            // Closing is reported through reportAdClick with the action "close", after the view is
            // hidden.
            AdsPlatformManager.getInstance().reportAdClick(atAdInfo, scenarioName, sizeTag, "close", showTimeMillis);
        }

        @Override
        public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

        }

        @Override
        public void onBannerAutoRefreshFail(AdError adError) {

        }
    };

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public interface Listener {
        void onAdClose();
    }
}
