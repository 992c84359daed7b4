/*
 * Shows a video media card on top of ImageCardView, with an unlock overlay, and plays the video
 * only once the media is unlocked. setHook with a hook calls startPlayback. That method borrows a
 * CustomPlayerView from the hook, adds it as a child view, and resolves an http source through the
 * HttpProxyCacheServer on a worker thread before handing it to the player on the main thread.
 * Player state callbacks sent to setPlayerView move loadState from 0 to 1 on state 4 and from 1 to
 * 2 on state 3. watchStartTime and playbackCached record when that wait began and whether the
 * source was cached. A null hook or reset stops the player and drops it.
 */
package com.quasaza.chacha.app.widget.pcgcard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.danikula.videocache.HttpProxyCacheServer;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.video.player.CustomPlayerView;

public class PrivateVideoCardView extends ImageCardView implements ImageCardWidget {

    /**
     * The player borrowed from the hook. It is non-null only between startPlayback attaching it
     * and releasePlayer.
     */
    private CustomPlayerView playerView;
    /**
     * The last hook given; startPlayback does nothing while it is null.
     */
    private Hook hook;

    /**
     * Private to this class: 0 idle, 1 after player state 4, 2 after state 3 while at 1.
     */
    private int loadState;
    private long watchStartTime;
    /**
     * Whether the current source was cached; local paths always count as cached. endWatchTiming
     * skips the duration when this is true.
     */
    private boolean playbackCached;
    /**
     * Filled from the corner argument of setSize, not from size.
     */
    private int coinCount;
    private boolean unlockCenter = true;

    ConstraintLayout unlockLayoutCenter;

    TextView unlockButtonCenter;
    TextView titleText;

    ConstraintLayout unlockLayoutBottom;
    TextView unlockButtonBottom;
    TextView infoText;

    /**
     * setItemListener writes only this field, and the overlay and image click handlers read only
     * this field.
     */
    private ItemListener itemListener2;

    public PrivateVideoCardView(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Inflates this class's own layout, calls the inherited findViews, then binds the two
        // unlock overlays of this layout.
        LayoutInflater.from(context).inflate(R.layout.view_private_video_card_widget, this);
        findViews();
        unlockLayoutCenter = findViewById(R.id.unlock_layout_center);
        unlockButtonCenter = findViewById(R.id.unlock_btn_center);
        titleText = findViewById(R.id.unlock_info_center);

        unlockLayoutBottom = findViewById(R.id.unlock_layout_bottom);
        unlockButtonBottom = findViewById(R.id.unlock_btn_bottom);
        infoText = findViewById(R.id.unlock_info_bottom);
    }

    private void cancelLoading() {
        // Only a wait still at state 1 for a bound card is ended, and the cached flag of that
        // source is passed on.
        if (isTimingEnabled() && loadState == 1
                && card != null) {
            endWatchTiming(false, playbackCached);
        }
    }

    private void setState(int state) {
        loadState = state;
    }

    /**
     * The proxy lookup runs off the main thread; a call made on the main thread re-posts itself to
     * the executor. The player is used only through post, and only while an equal card is
     * still bound, checked before posting and again on run because the card can change in between.
     */
    private void loadPlaybackSource(MediaInfo imageCard, String url) {
        // A call on the main thread hands the same arguments to the executor and returns. The
        // second call runs off the main thread and continues past this check.
        if (ThreadExecutor.isMainThread()) {
            ThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    loadPlaybackSource(imageCard, url);
                }
            });
            return;
        }
        // The same escaped string is used for both the proxy URL and the cache check, so both
        // refer to one cache entry.
        String transformedUrl = StringUtil.escapeSpaces(url);
        HttpProxyCacheServer proxy = CCApplication.getInstance().getProxyCacheServer();
        String proxyUrl = proxy.getProxyUrl(transformedUrl);
        final boolean cached = proxy.isCached(transformedUrl);
        // Cards are compared with equals, so rebinding an equal card does not drop the result.
        if (playerView != null && imageCard.equals(card)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (playerView != null && imageCard.equals(card)) {
                        // playbackCached is written on the main thread just before playback
                        // starts, so the state callbacks that follow read the value for this
                        // source.
                        playbackCached = cached;
                        playerView.setSource(proxyUrl);
                        playerView.startPlayback();
                    }
                }
            });
        }
    }

    /**
     * Works like the image card's version, except that the click handlers read getCard() at click
     * time instead of capturing media. Every call ends by reloading the cover through the
     * inherited loadImage.
     */
    private void setUnlockStatus(MediaInfo media) {
        if (media.getUnlockStatus()) {
            if (unlockCenter) {
                unlockLayoutCenter.setVisibility(GONE);
            } else {
                unlockLayoutBottom.setVisibility(GONE);
            }
        } else {
            if (unlockCenter) {
                unlockLayoutCenter.setVisibility(VISIBLE);
            } else {
                unlockLayoutBottom.setVisibility(VISIBLE);
            }
            unlockButtonCenter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener2 != null) {
                        itemListener2.onItemShown(getCard());
                    }
                }
            });
            unlockButtonBottom.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener2 != null) {
                        itemListener2.onItemShown(getCard());
                    }
                }
            });
        }

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener2 != null) {
                    itemListener2.onItemClick(getCard());
                }
            }
        });

        loadImage(media);
    }

    /**
     * Does nothing when timing is disabled. Otherwise the start time is cleared, and a state of 1
     * drops to 0. setPlayerView sets 2 before calling this, so a started playback stays at 2.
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
    public void setSize(int size, int corner) {
        // The corner argument is taken as the coin count and size is ignored; a positive count
        // builds the coin label.
        coinCount = corner;
        if (coinCount > 0) {
            SpannableUtil.replaceWithIcon(ResourceUtil.getFormattedString(R.string.select_card_picture_format, "" + coinCount),
                    "[coins]", R.drawable.dos_coins, DensityUtil.dpToPx(16), DensityUtil.dpToPx(16));
        }
    }

    @Override
    public void setHook(Hook hook) {
        // The parent handles the hook first. On a null hook the player is released before
        // cancelLoading ends an unfinished wait.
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
        // The player argument is not stored; only the state is used. State 4 starts a wait only
        // from idle, state 3 finishes one only from 1, and any other value is ignored.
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
        return 4;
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

    @Override
    public void setCard(MediaInfo card) {

        // Steps in order: coin label, end timing when switching to a different card mid-wait,
        // reset to idle, bind the overlay and cover for the new card, then the parent's setCard.
        if (coinCount > 0) {
            SpannableUtil.replaceWithIcon(ResourceUtil.getFormattedString(R.string.select_card_picture_format, "" + coinCount),
                    "[coins]", R.drawable.dos_coins, DensityUtil.dpToPx(16), DensityUtil.dpToPx(16));
        }

        // Uses equals, so rebinding an equal card keeps a wait that is in progress, while a
        // different card abandons it.
        if (this.card != null && !this.card.equals(card) && (isTimingEnabled()
                && loadState == 1)) {
            endWatchTiming(false, false);
        }
        setState(0);
        setUnlockStatus(card);
        super.setCard(card);
    }

    @Override
    public void setItemListener(ItemListener itemListener) {
        this.itemListener2 = itemListener;
    }

    @Override
    public void setUnlockCenter(boolean center) {
        unlockCenter = center;
    }

    /**
     * Each guard returns silently: no hook, no card, or an empty video URL. setUnlockStatus runs
     * again here and reloads the cover. Locked media is never played.
     */
    public void startPlayback() {
        if (hook == null) {
            return;
        }
        final MediaInfo imageCard = card;
        if (imageCard == null) {
            return;
        }
        String url = imageCard.getVideoUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        setUnlockStatus(imageCard);
        if (imageCard.getUnlockStatus()) {
            if (url.startsWith("http")) {
                // A player is borrowed only when none is attached and the card type is 4. If the
                // hook has no player, nothing plays.
                if (playerView == null && imageCard.getType() == 4 && imageCard.getUnlockStatus()) {
                    final CustomPlayerView playerView = hook.getPlayerView();
                    if (playerView == null) {
                        return;
                    }
                    this.playerView = playerView;
                    addView(playerView);
                }
                loadPlaybackSource(imageCard, url);
            } else {
                // A source that is not http is passed straight to the player. It plays only if a
                // player is already attached, since this branch never borrows one.
                playbackCached = true;
                if (playerView != null) {
                    playerView.setSource(url);
                    playerView.startPlayback();
                }
            }
        }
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
