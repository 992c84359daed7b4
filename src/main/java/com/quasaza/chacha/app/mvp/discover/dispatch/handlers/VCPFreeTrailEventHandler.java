/*
 * Decides, when the Discover screen enters its first stage, whether to show the free-trial dialog.
 * handleEvent asks VCPHelper for the configs asynchronously. The callback checks the config
 * limits, the user's VIP and VCP flags and two timestamps kept in SharedPrefUtils, then saves the
 * show time and calls the view. freeTrailShown and trailPending are shared between that callback
 * and the dispatcher's calls to isPending and handleEvent.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.mvp.vcpstore.VCPHelper;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;

import java.util.concurrent.TimeUnit;

public class VCPFreeTrailEventHandler implements BaseEventHandler {
    private AppConfigInformation appConfig;
    private DiscoverContract.View view;
    private OldUser user;
    /**
     * Set once the dialog has been shown. After that the guard in handleEvent bails, so one
     * instance shows the dialog at most once.
     */
    private boolean freeTrailShown;
    private boolean trailPending;

    public VCPFreeTrailEventHandler(DiscoverContract.View view, AppConfigInformation appConfig, OldUser user) {
        this.view = view;
        this.appConfig = appConfig;
        this.user = user;
    }

    @Override
    public void onTriggered() {
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return freeTrailShown;
    }

    @Override
    public boolean accepts(BaseEvent event) {
        return event instanceof EnterDiscoverFirstStageEvent;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        VCPHelper.getInstance().fetchConfigs(new BaseGetObjectCallback<VCPConfigs>() {
            @Override
            public void onFetched(VCPConfigs configs) {
                // A null configs object or a null free-trial config leaves both flags unchanged.
                if (configs != null && configs.getFreeTrailConfig() != null) {
                    int freeTrailDelayDay = configs.getFreeTrailConfig().getFreeTrailDelayDay();
                    int freeTrailTimes = configs.getFreeTrailConfig().getFreeTrailTimes();
                    int freeTrailTimesLimit = configs.getFreeTrailConfig().getFreeTrailTimesLimit();
                    int showDialogPeriodMinutes = configs.getFreeTrailConfig().getShowDialogPeriod();

                    long lastFreeTrailDialogShowMills = SharedPrefUtils.getInstance().getLong(
                            "LAST_SHOW_FREE_TRAIL_DIALOG");
                    // Bails out if a dependency is missing, the dialog was already shown, or the
                    // user is VIP or VCP. It also bails if a limit of 0 disables trials, if the
                    // times count has reached the limit, or if fewer than freeTrailDelayDay days
                    // have passed since the last show. Example: with a delay of 2 days and the
                    // last show at T ms, the dialog waits until T + 172,800,000 ms.
                    if (appConfig == null || view == null || freeTrailShown ||
                            user == null || user.getIsVip() || user.getIsVcp()
                            || freeTrailTimesLimit == 0 || freeTrailTimes >= freeTrailTimesLimit
                            || TimeUtil.currentTimeMillis() < (lastFreeTrailDialogShowMills +
                            TimeUnit.DAYS.toMillis(freeTrailDelayDay))) {
                        trailPending = false;
                        return;
                    }

                    // The dialog is only shown while the last VCP store visit lies within the configured period
                    long recentEnterVcpStoreFromProfileSeconds = SharedPrefUtils.getInstance().getLong(
                            "LAST_ENTER_VCP_STORE");
                    // The stored entry time is in seconds, which matches currentTimeSeconds.
                    // Example: an entry at 1,000,000 s with a 30-minute period gives 1,001,800 s,
                    // so the dialog shows only while now is before that.
                    long invalidSeconds = recentEnterVcpStoreFromProfileSeconds +
                            TimeUnit.MINUTES.toSeconds(showDialogPeriodMinutes);
                    long currentSeconds = TimeUtil.currentTimeSeconds();

                    if (invalidSeconds > currentSeconds) {
                        // The show time is saved in milliseconds before the dialog appears, so the
                        // day-delay check above blocks the next attempt.
                        SharedPrefUtils.getInstance().putLong("LAST_SHOW_FREE_TRAIL_DIALOG",
                                TimeUtil.currentTimeMillis());
                        freeTrailShown = true;
                        view.showFreeTrailDialog(true);
                        trailPending = true;
                    }
                }
            }

            @Override
            public void onError(String error) {
                trailPending = false;
            }
        });
        // This is read right after fetchConfigs returns, so it reflects this fetch only if the
        // callback has already run.
        return trailPending;
    }

    @Override
    public void destroy() {

    }
}
