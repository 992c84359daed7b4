/*
 * Holds the wall refresh limits the server sends, namely the remaining and total refresh counts,
 * the refresh price and the filters flag, in a process-wide singleton. fetchWallConfigs requests
 * the account info for user_flow_config and stores all three through the setters. The setters for
 * times and filters post EventBus events so screens can update. canRefresh combines the server's
 * remaining count with the locally stored free refreshes from WallFreeTimeHelper.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.WallRefreshPrice;
import com.quasaza.chacha.app.data.WallRefreshTimes;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;
import com.quasaza.chacha.app.event.WallLimitTimesEvent;
import com.quasaza.chacha.app.event.WallRefreshEntranceEvent;

import org.greenrobot.eventbus.EventBus;

public class WallLimitHelper {
    private WallRefreshTimes refreshTimes;
    private WallRefreshPrice refreshPrice;
    private boolean filtersEnable;

    private static class LazyHolder {
        private static final WallLimitHelper instance = new WallLimitHelper();
    }

    public static WallLimitHelper getInstance() {
        return LazyHolder.instance;
    }

    public boolean canRefresh(){
        // Either source is enough: 0 remaining refreshes but 2 free times still gives true.
        return getRemainingTimes() > 0 || WallFreeTimeHelper.getInstance().hasFreeTime();
    }

    public WallRefreshPrice getRefreshPrice2() {
        return refreshPrice;
    }

    public int getRemainingTimes(){
        // Before any fetch, or after times are set to null, both counts read as 0, so canRefresh
        // then rests only on free times.
        if (refreshTimes == null) {
            return 0;
        }
        return refreshTimes.getTimes();
    }

    public int getTotalTimes(){
        if (refreshTimes == null) {
            return 0;
        }
        return refreshTimes.getTotal();
    }

    /**
     * Limit mode: the server gave the wall a number of refreshes instead of a price per refresh.
     */
    public boolean isLimitMode() {
        // Total, not remaining, decides the mode: a total of 5 with 0 remaining is still limit
        // mode.
        return refreshTimes != null && refreshTimes.getTotal() > 0;
    }

    public WallRefreshTimes getRefreshTimes2() {
        return refreshTimes;
    }

    public boolean isFiltersEnable() {
        return filtersEnable;
    }

    public void fetchWallConfigs(BaseGetObjectCallback<WallRefreshTimes> callback) {
        AccountInfoHelper.getInstance().fetchAccountInfo(new BaseGetObjectCallback<GetAccountInfoResponse>() {
            @Override
            public void onFetched(GetAccountInfoResponse response) {
                // A missing response or wall config leaves the stored values unchanged and never
                // calls the callback.
                if (response != null && response.getWallConfigsResponse() != null) {
                    setRefreshPrice(response.getWallConfigsResponse().getRefreshPrice(), null);
                    setFiltersEnable(response.getWallConfigsResponse().isFiltersEnable());
                    // Times are stored last, so the WallLimitTimesEvent it posts arrives after
                    // price and filters are already in place.
                    setRefreshTimes(response.getWallConfigsResponse().getRefreshTimes(), null);
                    if (callback != null) {
                        callback.onFetched(response.getWallConfigsResponse().getRefreshTimes());
                    }
                }
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onError(message);
                }
            }
        }, "user_flow_config");
    }

    public void setFiltersEnable(boolean filtersEnable) {
        this.filtersEnable = filtersEnable;
        // The entrance event is posted on every call, even when the value is unchanged.
        EventBus.getDefault().post(new WallRefreshEntranceEvent(filtersEnable));
    }

    public void setRefreshPrice(WallRefreshPrice refreshPrice, BaseSetObjectCallback<WallRefreshPrice> callback) {
        this.refreshPrice = refreshPrice;
        if (callback != null) {
            callback.onFinished(refreshPrice);
        }
    }

    public void setRefreshTimes(WallRefreshTimes refreshTimes, BaseGetObjectCallback<WallRefreshTimes> callback) {
        this.refreshTimes = refreshTimes;
        // A null value clears the stored times without posting an event, but the callback is still
        // called, with null.
        if (this.refreshTimes != null) {
            EventBus.getDefault().post(new WallLimitTimesEvent(this.refreshTimes.getTimes(), this.refreshTimes.getTotal()));
        }
        if (callback != null) {
            callback.onFetched(refreshTimes);
        }
    }
}
