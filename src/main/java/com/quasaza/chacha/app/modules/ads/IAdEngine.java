package com.quasaza.chacha.app.modules.ads;

/**
 * One ad network behind AdsHelper: it loads, preloads and plays rewarded placements, and reports
 * their state to a Listener.
 */
public interface IAdEngine {

    /** Loads the placement so that it can be played later. */
    void loadAd(String placement);

    /**
     * Plays a loaded placement. source names where the play was asked for, uid the user it is
     * played for.
     */
    void playAd(String placement, String source, String uid);

    /** Loads the placement ahead of time when nothing is cached for it. */
    void preloadAd(String placement);

    String getPlatformName();

    boolean isPlacementReady(String placement);

    interface Listener {
        /** The network is set up and placements can be loaded. */
        void onEngineReady();

        void onAdLoaded(String placement);

        void onAdError(String placement);

        /** finish is true when the ad was watched to the end (or its call to action taken). */
        void onAdEnded(String placement, boolean finish);

        void onAdStarted();
    }
}
