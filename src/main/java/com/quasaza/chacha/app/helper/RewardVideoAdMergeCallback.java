/*
 * Replaces the loaded config's reward video section with the one from a partial response and
 * raises the reward protect time only when the response's value is larger. The outer callback gets
 * true, or an error when the response or loaded config lacks the section; no countdown is
 * restarted.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AdMaxConfig;

class RewardVideoAdMergeCallback implements BaseGetObjectCallback<AdMaxConfig> {
    AdMaxConfigHelper helper;
    BaseGetObjectCallback callback;

    @Override
    public void onFetched(AdMaxConfig result) {
        AdMaxConfig.RewardVideoAd rewardVideoAd = result.getRewardVideoAd();
        // helper must be set before use; it is read without a null check.
        if (rewardVideoAd != null && helper.adMaxConfig != null && helper.adMaxConfig.getRewardVideoAd() != null) {
            helper.adMaxConfig.setRewardVideoAd(rewardVideoAd);

            long currentTime = result.getRewardProtectTime();
            if (currentTime > 0 && currentTime > helper.adMaxConfig.getRewardProtectTime()) {
                helper.adMaxConfig.setRewardProtectTime(currentTime);
            }

            if (this.callback != null) this.callback.onFetched(true);
        } else {
            if (this.callback != null) this.callback.onError("api no data");
        }
    }

    @Override
    public void onError(String error) {
        if (this.callback != null) this.callback.onError("api onFailure");
    }
}
