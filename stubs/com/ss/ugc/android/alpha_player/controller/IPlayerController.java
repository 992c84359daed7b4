// Stand-in for ByteDance AlphaPlayer (com.ss.ugc.android.alpha_player, JitPack only): the player.
package com.ss.ugc.android.alpha_player.controller;

import android.view.ViewGroup;
import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.DataSource;

public interface IPlayerController {
    void attachAlphaView(ViewGroup container);

    void start(DataSource dataSource);

    void setMonitor(IMonitor monitor);

    void setPlayerAction(IPlayerAction action);

    void detachAlphaView(ViewGroup container);
}
