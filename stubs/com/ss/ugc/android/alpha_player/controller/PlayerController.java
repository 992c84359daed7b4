// Stand-in for ByteDance AlphaPlayer (com.ss.ugc.android.alpha_player, JitPack only): the controller H.a() makes. Alpha video needs the library's GL
// renderer, which isn't here: each play is reported failed to the monitor and ends at once.
package com.ss.ugc.android.alpha_player.controller;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.Configuration;
import com.ss.ugc.android.alpha_player.model.DataSource;

public class PlayerController implements IPlayerController {
    public static final Companion H = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public PlayerController a(Configuration configuration, Object mediaPlayer) {
            return new PlayerController(configuration);
        }
    }

    private final Configuration configuration;
    private final Handler main = new Handler(Looper.getMainLooper());
    private IMonitor monitor;
    private IPlayerAction action;

    private PlayerController(Configuration configuration) {
        this.configuration = configuration;
    }

    @Override
    public void a(ViewGroup container) {
    }

    @Override
    public void c(DataSource dataSource) {
        final String error = dataSource == null || !dataSource.d() ? "dataSource is invalid" : "alpha video renderer unavailable";
        main.post(() -> {
            if (monitor != null) {
                monitor.a(false, "", 0, 0, error);
            }
            if (action != null) {
                action.c();
            }
        });
    }

    @Override
    public void d(IMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void e(IPlayerAction action) {
        this.action = action;
    }

    @Override
    public void f(ViewGroup container) {
    }
}
