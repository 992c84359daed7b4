// Stand-in for ByteDance AlphaPlayer (com.ss.ugc.android.alpha_player, JitPack only): the player (a() attach to a container, c() play, d() monitor,
// e() action listener, f() detach).
package com.ss.ugc.android.alpha_player.controller;

import android.view.ViewGroup;
import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.DataSource;

public interface IPlayerController {
    void a(ViewGroup container);

    void c(DataSource dataSource);

    void d(IMonitor monitor);

    void e(IPlayerAction action);

    void f(ViewGroup container);
}
