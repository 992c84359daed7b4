/*
 * Shows a plain video card on ImageCardView that plays whenever a hook supplies a player, with no
 * unlock check. startPlayback borrows a CustomPlayerView from the hook and adds it as a child
 * view. The player is given either a proxied source, resolved on a worker thread and applied on
 * the main thread, or a local path directly. Player state callbacks to setPlayerView move
 * loadState from 0 to 1 to 2 while watchStartTime times the wait, and setCard, onPause or a null
 * hook end a wait that has not finished.
 */
package com.quasaza.chacha.app.widget.pcgcard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.URLUtil;

import com.danikula.videocache.HttpProxyCacheServer;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.video.player.CustomPlayerView;

public class VideoCardView extends ImageCardView implements ImageCardWidget {

    /**
     * Borrowed from the hook; non-null from startPlayback until releasePlayer.
     */
    private CustomPlayerView playerView;
    private Hook hook;

    private int loadState;
    private long watchStartTime;
    /**
     * True for local sources and for proxy URLs already cached; it makes endWatchTiming skip the
     * duration.
     */
    private boolean playbackCached;

    public VideoCardView(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Replaces the parent's layout with the video layout, then binds views through the
        // inherited findViews.
        LayoutInflater.from(context).inflate(R.layout.view_video_card_widget, this);
        findViews();
    }

    private void cancelLoading() {
        // Ends only a wait still at state 1 for a bound card, passing the cached flag of that
        // source.
        if (isTimingEnabled() && loadState == 1
                && card != null) {
            endWatchTiming(false, playbackCached);
        }
    }

    private void setState(int state) {
        loadState = state;
    }

    /**
     * The proxy lookup runs off the main thread. The player is used only through post, and only
     * while an equal card is bound, checked both before posting and on run.
     */
    private void loadPlaybackSource(MediaInfo imageCard, String url) {
        if (ThreadExecutor.isMainThread()) {
            ThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    loadPlaybackSource(imageCard, url);
                }
            });
            return;
        }
        // The same escaped URL feeds both the proxy URL and the cache check, so they agree on one
        // entry.
        String transformedUrl = StringUtil.escapeSpaces(url);
        HttpProxyCacheServer proxy = CCApplication.getInstance().getProxyCacheServer();
        String proxyUrl = proxy.getProxyUrl(transformedUrl);
        final boolean cached = proxy.isCached(transformedUrl);
        if (playerView != null && imageCard.equals(card)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (playerView != null && imageCard.equals(card)) {
                        playbackCached = cached;
                        playerView.setSource(proxyUrl);
                        playerView.startPlayback();
                    }
                }
            });
        }
    }

    /**
     * Does nothing with timing disabled. Otherwise the start time is cleared, and the state drops
     * to 0 only from 1. A state 3 callback sets 2 first, so a started playback stays at 2.
     */
    private void endWatchTiming(boolean success, boolean cached) {
        if (!isTimingEnabled()) {
            return;
        }

        if (!cached && watchStartTime > 0) {
            long duration = System.currentTimeMillis() - watchStartTime;
        }
        watchStartTime = 0;
        if (loadState == 1) {
            setState(0);
        }
    }

    @Override
    public void setHook(Hook hook) {
        // The hook is passed to the parent first. On a null hook the player is released before an
        // unfinished wait is ended.
        super.setHook(hook);

        this.hook = hook;

        if (hook != null) {
            startPlayback();
        } else {
            releasePlayer();
            cancelLoading();
        }
    }

    @Override
    public void setPlayerView(CustomPlayerView playerView, int state) {
        // Only the state matters: 4 from idle starts the wait, 3 while waiting marks playback
        // started, and other values are ignored.
        switch (state) {
            case 3:
                if (loadState == 1) {
                    setState(2);
                    endWatchTiming(true, playbackCached);
                }
                break;
            case 4:
                if (loadState == 0) {
                    watchStartTime = System.currentTimeMillis();
                    setState(1);
                }
                break;
        }
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelLoading();
    }

    @Override
    public void reset() {
        super.reset();
        releasePlayer();
    }

    public void startPlayback() {
        if (hook == null) {
            return;
        }
        final MediaInfo imageCard = card;
        if (imageCard == null) {
            return;
        }
        // The player is borrowed before the URL is checked, so a card with an empty video URL
        // still attaches one.
        if (playerView == null) {
            final CustomPlayerView playerView = hook.getPlayerView();
            if (playerView == null) {
                return;
            }
            this.playerView = playerView;
            addView(playerView);
        }
        String url = imageCard.getVideoUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (URLUtil.isHttpUrl(url)) {
            loadPlaybackSource(imageCard, url);
        } else {
            playbackCached = true;
            playerView.setSource(url);
            playerView.startPlayback();
        }
    }

    @Override
    public void setCard(MediaInfo card) {
        // Uses equals: rebinding an equal card keeps a wait in progress, while a different or null
        // card ends it.
        if (this.card != null && !this.card.equals(card) && (isTimingEnabled()
                && loadState == 1)) {
            endWatchTiming(false, false);
        }
        setState(0);
        super.setCard(card);
    }

    /**
     * Stops playback and drops the reference, so the next startPlayback borrows a player from the
     * hook again.
     */
    public void releasePlayer() {
        if (playerView != null) {
            playerView.stopPlayback();
            playerView = null;
        }
    }

}
