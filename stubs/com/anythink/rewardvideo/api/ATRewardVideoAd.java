// Stand-in for the TopOn ads SDK (com.anythink): rewarded video scenario marks.
package com.anythink.rewardvideo.api;

public class ATRewardVideoAd {
    public static void entryAdScenario(String placementId, String scenarioId) {
    }
}
