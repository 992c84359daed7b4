/*
 * Replaces the loaded config's unlimited match section with the one from a partial response,
 * raises the reward protect time only when the response's value is larger, and restarts the
 * helper's unlimited countdown so listeners see the new play time.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AdMaxConfig;

class UnlimitedMatchAdMergeCallback implements BaseGetObjectCallback<AdMaxConfig> {
    AdMaxConfigHelper helper;
    BaseGetObjectCallback callback;

    @Override
    public void onFetched(AdMaxConfig result) {
        AdMaxConfig.UnlimitedMatchRvcAd unlimitedMatchRvcAd = result.getUnlimitedMatchRvcAd();
        // helper must be set before use; otherwise the callback gets "api no data" when either
        // side lacks the section.
        if (unlimitedMatchRvcAd != null && helper.adMaxConfig != null && helper.adMaxConfig.getUnlimitedMatchRvcAd() != null) {
            helper.adMaxConfig.setUnlimitedMatchRvcAd(unlimitedMatchRvcAd);

            long currentTime = result.getRewardProtectTime();
            if (currentTime > 0 && currentTime > helper.adMaxConfig.getRewardProtectTime()) {
                helper.adMaxConfig.setRewardProtectTime(currentTime);
            }

            helper.startUnlimitCountDown();
            if (this.callback != null) this.callback.onFetched(true);
        } else {
            if (this.callback != null) this.callback.onError("api no data");
        }
    }

    @Override
    public void onError(String error) {
        // The original error text is dropped.
        if (this.callback != null) this.callback.onError("api onFailure");
    }
}
