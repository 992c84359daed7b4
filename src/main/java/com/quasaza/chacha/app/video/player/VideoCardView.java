/*
 * Shows one video in a card: the url is resolved through the app's HTTP proxy cache on a
 * background thread, then set and played on the main thread, while a black placeholder covers the
 * player in between. Playback follows both the view's visibility and a lifecycle the card
 * observes: start or visible plays, stop or hidden pauses, and destroy releases the player.
 * currentSource ties the two threads together, because a resolve that finishes after a newer url
 * was set is dropped in applySource.
 */
package com.quasaza.chacha.app.video.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.danikula.videocache.HttpProxyCacheServer;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.ThreadExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoCardView extends FrameLayout implements LifecycleEventObserver {
    private static final Logger LOGGER = LoggerFactory.getLogger(VideoCardView.class.getSimpleName());

    private CustomPlayerView playerView;
    private String currentSource;
    private boolean cached;
    private View placeholderView;

    protected VideoCardView() {
        super(null);
    }

    public VideoCardView(Context context) {
        this(context, null);
    }

    /**
     * The card holds the player filling it and, above it, a dark placeholder shown while a new
     * source is being resolved.
     */
    public VideoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerView = new CustomPlayerView(context);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        placeholderView = new View(context);
        placeholderView.setBackgroundColor(Color.BLACK);
        placeholderView.setVisibility(GONE);
        addView(placeholderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void showPlaceholder() {
        placeholderView.setVisibility(VISIBLE);
    }

    /**
     * Does its work off the main thread: a call from the main thread re-enters itself through
     * ThreadExecutor, so the proxy lookups run on a worker and every view change goes back to the
     * main thread through post.
     */
    private void prepareSource(@NonNull String source) {
        if (!ThreadExecutor.isMainThread()) {
            // Posted because views may only be touched on the main thread; the placeholder hides
            // the old frame until applySource runs.
            post(this::showPlaceholder);
            String encodedUrl = StringUtil.encodeUrl(source);
            HttpProxyCacheServer proxyCacheServer = CCApplication.getInstance().getProxyCacheServer();
            String cachedUrl = proxyCacheServer.getProxyUrl(encodedUrl);
            cached = proxyCacheServer.isCached(encodedUrl);
            if (playerView != null) {
                post(() -> applySource(source, cachedUrl));
            }
        } else {
            ThreadExecutor.execute(() -> prepareSource(source));
        }
    }

    private void applySource(String source, String cachedUrl) {
        // Drops stale results: if setVideoUrl(A) and then setVideoUrl(B) were called and A's
        // lookup finishes last, A no longer equals currentSource and the player keeps B.
        if (playerView != null && source.equals(currentSource)) {
            playerView.setSource(cachedUrl);
            playerView.startPlayback();
            placeholderView.setVisibility(GONE);
        }
    }

    /**
     * Plays the video at url in this card, through the proxy cache. The same url again changes
     * nothing; an empty url is ignored.
     */
    public void setVideoUrl(String url) {
        if (url == null || url.isEmpty() || url.equals(currentSource)) {
            return;
        }
        // Set before prepareSource starts, so the applySource check can match this url when its
        // lookup returns.
        currentSource = url;
        prepareSource(url);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_START:
                // A start only resumes playback if the card itself is visible; a hidden card stays
                // paused.
                updatePlayback(getVisibility() == VISIBLE);
                break;
            case ON_STOP:
                updatePlayback(false);
                break;
            case ON_DESTROY:
                if (playerView != null) {
                    playerView.release();
                }
                break;
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The visibility passed is that of changedView, which may be this view or an ancestor, so
        // hiding a parent also pauses playback.
        updatePlayback(visibility == VISIBLE);
    }

    private void updatePlayback(boolean visible) {
        if (playerView != null) {
            if (visible) {
                playerView.startPlayback();
            } else {
                playerView.pausePlayback();
            }
        }
    }
}
