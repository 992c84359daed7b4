/*
 * Merges a partial config response into the helper's loaded config: it replaces the notify-ad
 * section, raises the reward protect time when the response's is larger, and restarts the notice
 * countdown. The outer callback gets true or an error string.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AdMaxConfig;

class NotifyAdMergeCallback implements BaseGetObjectCallback<AdMaxConfig> {
    AdMaxConfigHelper helper;
    BaseGetObjectCallback callback;

    @Override
    public void onFetched(AdMaxConfig result) {
        AdMaxConfig.NotifyRvAd notifyRvAd = result.getNotifyRvAd();
        // helper must be set before use, since it is read without a null check; the merge needs
        // the section in both the response and the loaded config.
        if (notifyRvAd != null && helper.adMaxConfig != null && helper.adMaxConfig.getNotifyRvAd() != null) {
            helper.adMaxConfig.setNotifyRvAd(notifyRvAd);

            long currentTime = result.getRewardProtectTime();
            if (currentTime > 0 && currentTime > helper.adMaxConfig.getRewardProtectTime()) {
                helper.adMaxConfig.setRewardProtectTime(currentTime);
            }

            helper.startNoticeCountDown();
            if (this.callback != null) this.callback.onFetched(true);
        } else {
            if (this.callback != null) this.callback.onError("api no data");
        }
    }

    @Override
    public void onError(String error) {
        // The original error text is replaced by a fixed message.
        if (this.callback != null) this.callback.onError("api onFailure");
    }
}
