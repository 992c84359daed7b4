/*
 * The contract a media card view meets: the host gives it a card, size, hook and player view,
 * pauses or resets it, and receives show and click events through ItemListener.
 */
package com.quasaza.chacha.app.widget.pcgcard;

import com.quasaza.chacha.app.video.player.CustomPlayerView;

public interface ImageCardWidget {

    interface Hook {
        CustomPlayerView getPlayerView();
    }

    void setSize(int w, int h);

    void setHook(Hook hook);

    void setPlayerView(CustomPlayerView playerView, int index);

    int getType();

    void onPause();

    void reset();

    void setCard(MediaInfo card);

    void setUnlockCenter(boolean unlock);

    interface ItemListener {
        void onItemShown(MediaInfo card);

        void onItemClick(MediaInfo card);
    }
}
