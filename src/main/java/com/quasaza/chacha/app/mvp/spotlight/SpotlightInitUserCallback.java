/*
 * Finishes spotlight initialization from the fetched user. It marks Impl initialized, enables
 * spotlight only for a normal user whose switch is on, reports that result, and starts Impl when
 * enabled. Errors and login-needed report false and leave the init flag unset.
 */
package com.quasaza.chacha.app.mvp.spotlight;

import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;

class SpotlightInitUserCallback implements GetCurrentUser {
    SpotLightHelper.EnableCallBack callback;
    com.quasaza.chacha.app.mvp.spotlight.Impl impl;

    @Override
    public void onError() {
        Impl.logger.debug("initialize:onError");
        this.callback.onResult(false);
    }

    @Override
    public void onFetched(OldUser userInfo) {
        this.impl.mHasInitialized = true;
        this.impl.mSwitcher = userInfo.getSpotlightSwitcher() && userInfo.isNormalUser();
        Impl.logger.debug("isEnable:mSwitcher = {}", Boolean.valueOf(this.impl.mSwitcher));
        // The result is reported before start runs, so the caller learns it before any state
        // loads.
        this.callback.onResult(this.impl.mSwitcher);
        if (this.impl.mSwitcher) {
            this.impl.start(userInfo);
        }
    }

    @Override
    public void onNeedLogin() {
        Impl.logger.debug("initialize:onNeedLogin");
        this.callback.onResult(false);
    }
}
