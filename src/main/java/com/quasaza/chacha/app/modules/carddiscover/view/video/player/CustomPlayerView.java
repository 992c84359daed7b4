/*
 * Shows one video and its player through a controller that owns either a TextureView (the default)
 * or a SurfaceView. startPlayback() builds a new controller when none exists, the old one was
 * released, or the source differs. The controller adds its render view and creates a CustomPlayer
 * only once that view's surface exists, then attaches the surface and starts it. When the surface
 * is destroyed, the controller releases its player once and fires the AutoReleaseCallback.
 * Looping, mute and an early pause are kept on the view and applied when the player is built.
 */
package com.quasaza.chacha.app.modules.carddiscover.view.video.player;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.quasaza.chacha.R;

public class CustomPlayerView extends VideoSurfaceContainer implements IPlayer.InfoListener,
        IPlayer.PlaybackStateListener {
    private IPlayerController playerController;
    private String source;
    private AutoReleaseCallback autoReleaseCallback;
    private boolean useTextureView;
    private boolean looping = true;
    /**
     * A pause asked for while no player exists. It is applied right after the next surface is
     * created, and startPlayback() clears it.
     */
    private boolean pendingPause = false;
    /**
     * Starts at 0, so the first applyPendingState seeks to 0; after that, -1 means no pending
     * seek.
     */
    private long pendingSeekPosition;
    /**
     * Clip range for the next player started, with -1 meaning none. applyPendingState consumes it
     * once.
     */
    private long pendingClipStart = -1;
    private long pendingClipEnd = -1;
    private boolean muted = false;
    private IPlayer.InfoListener infoListener;
    private IPlayer.PlaybackStateListener stateListener;
    private PlayerFocusChanged focusChangedListener;

    public CustomPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private IPlayer createPlayer(IPlayerController controller) {
        // State changes go to this view, while info callbacks go to the controller first, so the
        // controller can react to first-frame and size events before the view hears them. Looping
        // and mute come from the view's fields.
        IPlayer player = new CustomPlayer(getContext());
        player.setVolume(0);
        player.setPlaybackStateListener(this);
        player.setInfoListener(controller);
        player.setLooping(looping);
        player.mute(muted);
        return player;
    }

    private void applyPendingState(IPlayer player) {
        if (player != null) {
            // Each pending value is applied once and reset to -1, so a later call on the same
            // player does not repeat it. start() runs last and either prepares the source or
            // resumes.
            if (pendingSeekPosition >= 0) {
                player.seekTo(pendingSeekPosition);
                pendingSeekPosition = -1;
            }
            if (pendingClipStart >= 0) {
                player.setTimeRange(pendingClipStart, pendingClipEnd);
                pendingClipStart = -1;
                pendingClipEnd = -1;
            }
            player.start();
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        // TextureView is the default. setUseTextureView affects only controllers built afterwards,
        // since the flag is read only when startPlayback() creates one.
        setUseTextureView(true);
    }

    private void notifyAutoRelease() {
        if (autoReleaseCallback != null) {
            autoReleaseCallback.onAutoRelease();
        }
    }

    private void releaseController() {
        if (playerController != null) {
            playerController.release();
            playerController = null;
        }
    }

    @Override
    public void onCompletion() {
        if (infoListener != null) {
            infoListener.onCompletion();
        }
    }

    public void stopPlayback() {
        if (playerController != null) {
            playerController.stopPlayback();
        }
    }

    /**
     * Returns true only if a playing player was paused. Without a player the request is
     * remembered and applied right after a surface is created.
     */
    public boolean pausePlayback() {
        if (playerController != null && playerController.getPlayer() != null) {
            return playerController.pausePlayback();
        } else {
            pendingPause = true;
            return false;
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        Log.d("PlayerView", "Video size: (" + width + "," + height + ")");
        setVideoSize(width, height);
        if (infoListener != null) {
            infoListener.onVideoSizeChanged(width, height);
        }
    }

    public void startPlayback() {
        String source = this.source;
        // A null or empty source is ignored and nothing changes.
        if (TextUtils.isEmpty(source)) {
            return;
        }
        // Starting cancels any pause remembered earlier.
        pendingPause = false;
        // A controller is reused only if it is live and holds this source. Otherwise the old one
        // is released and a new one of the chosen view type is made, whose play() only adds the
        // render view.
        if (playerController == null || playerController.isReleased() || !playerController
                .matchesSource(source)) {
            releaseController();
            IPlayerController controller;
            if (useTextureView) {
                controller = new TextureViewPlayerController();
            } else {
                controller = new SurfaceViewPlayerController();
            }
            playerController = controller;
            // A fresh controller has no player yet, so this finds nothing to change. Looping
            // reaches the player from the view's field when the surface is created.
            controller.setLooping(looping);
            controller.setSource(source);
        }

        playerController.play();
    }

    public IPlayer getPlayer() {
        return playerController != null ? playerController.getPlayer() : null;
    }

    @Override
    public void onPlaybackStateChanged(IPlayer player, int playbackState) {
        if (stateListener != null) {
            stateListener.onPlaybackStateChanged(player, playbackState);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // A PlayerFocusChanged listener takes over completely. Without one, gaining focus starts
        // playback unless already playing, and losing focus pauses a playing player.
        if (focusChangedListener != null) {
            focusChangedListener.onFocusChanged(hasWindowFocus);
        } else {
            if (hasWindowFocus && !isPlayingState()) {
                startPlayback();
            }
            if (!hasWindowFocus && isPlayingState()) {
                pausePlayback();
            }
        }
    }

    public void setAutoReleaseCallback(AutoReleaseCallback callback) {
        this.autoReleaseCallback = callback;
    }

    public void setInfoListener(IPlayer.InfoListener listener) {
        this.infoListener = listener;
    }

    public void setLooping(boolean looping) {
        // Kept for players built later and pushed to the current player, if any.
        this.looping = looping;
        if (playerController != null) {
            playerController.setLooping(looping);
        }
    }

    public void setMute(boolean mute) {
        // Same pattern as looping: kept for later players and applied to the current one.
        this.muted = mute;
        if (playerController != null) {
            playerController.setMute(mute);
        }
    }

    public void setPlayerFocusChanged(PlayerFocusChanged focusChangedListener) {
        this.focusChangedListener = focusChangedListener;
    }

    public void setSource(String source) {
        this.source = source;
        // The current controller records the new source, so matchesSource then succeeds. The next
        // startPlayback() keeps this controller, and its play() resets the existing player onto
        // the new source.
        if (playerController != null) {
            playerController.setSource(source);
        }
    }

    public void setStateListener(IPlayer.PlaybackStateListener listener) {
        this.stateListener = listener;
    }

    public void setUseTextureView(boolean useTextureView) {
        this.useTextureView = useTextureView;
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        if (playerController != null) {
            // Only the SurfaceView controller acts on this; the TextureView controller ignores it.
            playerController.setZOrderMediaOverlay(isMediaOverlay);
        }
    }

    protected FrameLayout.LayoutParams createLayoutParams() {
        // Every render view fills the container and is centred.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                .MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    public boolean isPausedState() {
        // False whenever there is no controller or player, for example before the first surface
        // exists or after auto release.
        IPlayer player = playerController != null ? playerController.getPlayer() : null;
        return player != null && player.isPaused();
    }

    public boolean isPlayingState() {
        IPlayer player = playerController != null ? playerController.getPlayer() : null;
        return player != null && player.isPlaying();
    }

    /**
     * Controllers receive the player's info callbacks themselves, so they can react before
     * forwarding them to the view.
     */
    private interface IPlayerController extends IPlayer.InfoListener {
        boolean matchesSource(String source);

        boolean isReleased();

        void stopPlayback();

        boolean pausePlayback();

        void play();

        IPlayer getPlayer();

        boolean release();

        void setLooping(boolean looping);

        void setMute(boolean mute);

        void setSource(String source);

        void setZOrderMediaOverlay(boolean onTop);
    }

    public interface AutoReleaseCallback {
        void onAutoRelease();
    }

    public interface PlayerFocusChanged {
        void onFocusChanged(boolean hasWindowFocus);
    }

    /**
     * Serves one source on a SurfaceView. The player is created in surfaceCreated and released for
     * good in surfaceDestroyed, after which isReleased() makes the view build a new controller.
     */
    class SurfaceViewPlayerController implements IPlayerController, SurfaceHolder.Callback {
        private SurfaceView surfaceView;
        private IPlayer player;
        private String source;
        /**
         * True when this controller's source differs from the one its player holds; play() then
         * resets the player onto the new source.
         */
        private boolean sourceChanged = false;
        /**
         * Set once by release() and never cleared, so a released controller ignores any new
         * surface.
         */
        private boolean released = false;

        public SurfaceViewPlayerController() {
        }

        private void createSurfaceView() {
            // Both controllers give their render view the same id, so any view left by an earlier
            // controller is removed first.
            View oldSurfaceView = findViewById(R.id.surface_view);
            if (oldSurfaceView != null) {
                removeView(oldSurfaceView);
            }

            surfaceView = new SurfaceView(getContext());
            surfaceView.setId(R.id.surface_view);
            SurfaceHolder holder = surfaceView.getHolder();
            holder.addCallback(this);
            holder.setFormat(PixelFormat.TRANSLUCENT);
            addView(surfaceView, createLayoutParams());
        }

        private void releasePlayer() {
            if (player != null) {
                // The state listener and surface are detached before release, so the old player
                // stops reporting to this view and lets go of the surface.
                player.setPlaybackStateListener(null);
                player.setSurface(null);
                player.release();
                player = null;
            }
            surfaceView = null;
        }

        @Override
        public boolean matchesSource(String source) {
            // A null source never matches.
            return source != null && source.equals(this.source);
        }

        @Override
        public boolean isReleased() {
            return released;
        }

        @Override
        public void onCompletion() {
            CustomPlayerView.this.onCompletion();
        }

        @Override
        public void stopPlayback() {
            IPlayer player = getPlayer();
            if (player != null) {
                player.stop();
            }
        }

        @Override
        public boolean pausePlayback() {
            IPlayer player = getPlayer();
            if (player != null && player.isPlaying()) {
                player.pause();
                return true;
            }
            return false;
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            CustomPlayerView.this.onVideoSizeChanged(width, height);
        }

        @Override
        public void play() {
            // The first call only adds the SurfaceView, and the player is created and started from
            // surfaceCreated. Later calls reuse the player, resetting it first if the source
            // changed.
            if (surfaceView == null) {
                createSurfaceView();
            } else {
                IPlayer player = getPlayer();
                if (player != null) {
                    if (sourceChanged) {
                        player.reset();
                        player.setSource(source);
                        sourceChanged = false;
                    }
                    applyPendingState(player);
                }
            }
        }

        @Override
        public IPlayer getPlayer() {
            return player;
        }

        @Override
        public boolean release() {
            // The check and set are synchronized, so only one call tears the player down and
            // returns true. That makes the auto-release notification fire once.
            synchronized (this) {
                if (released) {
                    return false;
                }
                released = true;
            }

            releasePlayer();
            return true;
        }

        @Override
        public void setLooping(boolean looping) {
            if (player != null) {
                player.setLooping(looping);
            }
        }

        @Override
        public void setMute(boolean mute) {
            IPlayer player = getPlayer();
            if (player != null) {
                player.mute(mute);
            }
        }

        @Override
        public void setSource(String source) {
            // TextUtils.isEmpty treats null and "" as empty, so they always count as a change. The
            // same non-empty source leaves sourceChanged untouched.
            if (TextUtils.isEmpty(source) || !source.equals(this.source)) {
                this.source = source;
                sourceChanged = true;
            }
        }

        @Override
        public void setZOrderMediaOverlay(boolean mediaOverlay) {
            if (surfaceView != null) {
                surfaceView.setZOrderMediaOverlay(mediaOverlay);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // After release a new surface is ignored; the view replaces this controller on the
            // next startPlayback().
            if (released) {
                return;
            }
            IPlayer player = getPlayer();
            // The player is built once per controller with the current source and looping, then
            // bound to this surface.
            if (player == null) {
                player = createPlayer(this);
                player.setInfoListener(this);
                this.player = player;
                player.setSource(source);
                sourceChanged = false;

                player.setLooping(looping);
                player.setSurface(holder.getSurface());
            }
            applyPendingState(player);
            // The pause comes after start(). On a fresh player it sets pauseRequested, so the
            // player pauses on READY instead of playing.
            if (pendingPause) {
                player.pause();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Losing the surface ends this controller, and the callback fires only on the first
            // release.
            if (release()) {
                notifyAutoRelease();
            }
        }
    }

    /**
     * Same lifecycle as the SurfaceView controller, but it draws into a TextureView kept invisible
     * until the first frame. It also owns the Surface wrapped around the view's SurfaceTexture.
     */
    class TextureViewPlayerController implements IPlayerController, TextureView
            .SurfaceTextureListener {
        private TextureView textureView;
        private Surface playerSurface;
        private IPlayer player;
        private String source;
        private boolean sourceChanged = false;
        private boolean released = false;

        public TextureViewPlayerController() {
        }

        private void createTextureView() {

            View oldSurfaceView = findViewById(R.id.surface_view);
            if (oldSurfaceView != null) {
                removeView(oldSurfaceView);
            }

            TextureView textureView = new TextureView(getContext());
            // Stays transparent until onCompletion, which CustomPlayer calls on its first rendered
            // frame, sets alpha to 1.
            textureView.setAlpha(0f);
            this.textureView = textureView;
            textureView.setId(R.id.surface_view);
            textureView.setSurfaceTextureListener(this);
            addView(textureView, createLayoutParams());
        }

        private void releasePlayer() {
            if (player != null) {
                player.setPlaybackStateListener(null);
                player.setSurface(null);
                player.release();
                player = null;
            }
            if (playerSurface != null) {
                // This Surface was created in onSurfaceTextureAvailable, so the controller
                // releases it as well.
                playerSurface.release();
                playerSurface = null;
            }
            textureView = null;
        }

        @Override
        public boolean matchesSource(String source) {
            return source != null && source.equals(this.source);
        }

        @Override
        public boolean isReleased() {
            return released;
        }

        @Override
        public void onCompletion() {
            if (textureView != null) {
                // The view becomes visible only once a frame has been rendered.
                textureView.setAlpha(1f);
            }
            CustomPlayerView.this.onCompletion();
        }

        @Override
        public void stopPlayback() {
            if (textureView != null) {
                // Hidden again on stop until a new first frame arrives.
                textureView.setAlpha(0f);
            }
            IPlayer player = getPlayer();
            if (player != null) {
                player.stop();
            }
        }

        @Override
        public boolean pausePlayback() {
            IPlayer player = getPlayer();
            if (player != null && player.isPlaying()) {
                player.pause();
                return true;
            }
            return false;
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            CustomPlayerView.this.onVideoSizeChanged(width, height);
        }

        @Override
        public void play() {
            // As with the SurfaceView controller, the first call only adds the view, and the
            // player starts from onSurfaceTextureAvailable.
            if (textureView == null) {
                createTextureView();
            } else {
                IPlayer player = getPlayer();
                if (player != null) {
                    if (sourceChanged) {
                        player.reset();
                        player.setSource(source);
                        sourceChanged = false;
                    }
                    applyPendingState(player);
                }
            }
        }

        @Override
        public IPlayer getPlayer() {
            return player;
        }

        @Override
        public boolean release() {
            synchronized (this) {
                if (released) {
                    return false;
                }
                released = true;
            }

            releasePlayer();
            return true;
        }

        @Override
        public void setLooping(boolean looping) {
            if (player != null) {
                player.setLooping(looping);
            }
        }

        @Override
        public void setMute(boolean mute) {
            IPlayer player = getPlayer();
            if (player != null) {
                player.mute(mute);
            }
        }

        @Override
        public void setSource(String source) {
            if (TextUtils.isEmpty(source) || !source.equals(this.source)) {
                this.source = source;
                sourceChanged = true;
            }
        }

        @Override
        public void setZOrderMediaOverlay(boolean mediaOverlay) {

        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            Log.d("PlayerView", "Surface Created :" + surface);
            if (released) {
                return;
            }

            IPlayer player = getPlayer();
            if (player == null) {
                player = createPlayer(this);
                this.player = player;
                player.setSource(source);
                sourceChanged = false;

                player.setLooping(looping);
                // Wraps the SurfaceTexture in a Surface the player can draw into; releasePlayer()
                // frees it.
                playerSurface = new Surface(surface);
                player.setSurface(playerSurface);
            }

            applyPendingState(player);
            if (pendingPause) {
                player.pause();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            Log.d("PlayerView", "Surface Destroyed :" + surface);
            if (release()) {
                notifyAutoRelease();
            }
            // Returning true lets the TextureView release the SurfaceTexture itself after this
            // callback.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }
}
