// Stand-in for ByteDance AlphaPlayer (com.ss.ugc.android.alpha_player, JitPack only): the controller get()
// makes (the library's companion function, static here so that Kotlin callers name it as they name the
// library's). Alpha video needs the library's GL renderer, which isn't here: each play is reported failed to
// the monitor, then to the action listener's startAction().
package com.ss.ugc.android.alpha_player.controller;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.Configuration;
import com.ss.ugc.android.alpha_player.model.DataSource;

public class PlayerController implements IPlayerController {
    public static PlayerController get(Configuration configuration, Object mediaPlayer) {
        return new PlayerController(configuration);
    }

    private final Configuration configuration;
    private final Handler main = new Handler(Looper.getMainLooper());
    private IMonitor monitor;
    private IPlayerAction action;

    private PlayerController(Configuration configuration) {
        this.configuration = configuration;
    }

    @Override
    public void attachAlphaView(ViewGroup container) {
    }

    @Override
    public void start(DataSource dataSource) {
        final String error = dataSource == null || !dataSource.isValid() ? "dataSource is invalid" : "alpha video renderer unavailable";
        main.post(() -> {
            if (monitor != null) {
                monitor.monitor(false, "", 0, 0, error);
            }
            if (action != null) {
                action.startAction();
            }
        });
    }

    @Override
    public void setMonitor(IMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void setPlayerAction(IPlayerAction action) {
        this.action = action;
    }

    @Override
    public void detachAlphaView(ViewGroup container) {
    }
}
