package com.quasaza.chacha.app.modules.carddiscover.view.video;

import com.quasaza.chacha.app.modules.carddiscover.view.video.player.IPlayer;

/**
 * Keeps the player that the card list is using, so that a newly downloaded card video does not
 * interrupt one that is already playing.
 */
public class MediaHelper {

    private static final MediaHelper INSTANCE = new MediaHelper();

    private IPlayer currentPlayer;

    private MediaHelper() {
    }

    public static MediaHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void setCurrentPlayer(IPlayer player) {
        this.currentPlayer = player;
    }

    /**
     * Forgets the player only if it is the current one.
     */
    public synchronized void clearCurrentPlayer(IPlayer player) {
        if (currentPlayer == player) {
            currentPlayer = null;
        }
    }

    /**
     * True while the current player is playing; false when none is set.
     */
    public synchronized boolean isPlaying() {
        return currentPlayer != null && currentPlayer.isPlaying();
    }
}
