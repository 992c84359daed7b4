// Stand-in for ByteDance AlphaPlayer (com.ss.ugc.android.alpha_player, JitPack only): playback events (a() start, b() video size, c() end).
package com.ss.ugc.android.alpha_player;

import com.ss.ugc.android.alpha_player.model.ScaleType;

public interface IPlayerAction {
    void a();

    void b(int videoWidth, int videoHeight, ScaleType scaleType);

    void c();
}
