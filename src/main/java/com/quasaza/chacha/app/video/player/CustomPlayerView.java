/*
 * Hosts video playback in a layout that adds, on demand, either a TextureView or a SurfaceView
 * canvas together with a CustomPlayer bound to it. startPlayback picks or builds a controller for
 * the current source and calls play. The first play only adds the canvas; the player is created,
 * given its source and started once the surface callback arrives. Looping, mute, a pause or a seek
 * requested before a player exists are held in fields and applied when the player is created or
 * started. Losing the surface releases the controller permanently and fires the auto-release
 * callback, so the next startPlayback builds a fresh controller. Window focus changes start or
 * pause playback.
 */
package com.quasaza.chacha.app.video.player;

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

public class CustomPlayerView extends VideoSurfaceContainer implements IPlayer.InfoListener, IPlayer.PlaybackStateListener {

    /**
     * The one live controller. It is replaced whenever startPlayback finds it missing, released,
     * or holding a different source.
     */
    private IPlayerController controller;
    private AutoReleaseCallback autoReleaseCallback;
    private IPlayer.InfoListener infoListener;

    private IPlayer.PlaybackStateListener stateListener;

    private PlayerFocusChanged focusListener;

    private String source;
    /**
     * Read only when a new controller is built, so a change takes effect with the next controller.
     */
    private boolean useTextureView;
    private boolean looping = true;
    /**
     * When true, the player is paused right after it starts on surface creation. startPlayback
     * clears it.
     */
    private boolean pendingPause = false;
    /**
     * The position to seek to at the next startPlayer, and -1 once applied. It starts at 0, so the
     * first start seeks to 0.
     */
    private long pendingSeek;
    /**
     * The clip range for the next startPlayer, -1 when none. It is applied only when the start
     * value is non-negative, and then both values are cleared.
     */
    private long pendingClipStart = -1;
    private long pendingClipEnd = -1;
    private boolean muted = false;
    /**
     * Set by onReady and cleared whenever the controller is released or its surface is destroyed.
     */
    private boolean firstFrameRendered;

    public CustomPlayerView(Context context) {
        super(context);
        initialize(context, null);
    }

    public CustomPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }


    /**
     * The common face of the two canvas-specific controllers. Each one owns one canvas view, one
     * player and a released flag that never resets, and it also receives the player's info
     * callbacks.
     */
    private interface IPlayerController extends IPlayer.InfoListener {
        boolean seekTo(long position);

        void setSource(String video);

        boolean release();

        boolean isReleased();

        void play();

        boolean pause();

        void stop();

        IPlayer getPlayer();

        void setMute(boolean mute);

        void setLooping(boolean looping);

        boolean isSameSource(String video);

        void setZOrderMediaOverlay(boolean mediaOverlay);

    }

    /**
     * Keeps its TextureView transparent until the first frame is rendered, and again after stop.
     */
    class TextureViewPlayerController implements IPlayerController, TextureView.SurfaceTextureListener {

        private String source;

        private IPlayer player;

        /**
         * Marks that the stored source differs from what the player holds, so play resets the
         * player before starting.
         */
        private boolean sourceChanged = false;
        private boolean released = false;

        private TextureView textureView;
        private Surface playerSurface;

        public TextureViewPlayerController() {

        }

        CustomPlayerView getPlayerView() {
            return CustomPlayerView.this;
        }

        /**
         * Any earlier canvas with the shared id is removed first, so the layout holds one canvas
         * at a time.
         */
        private void createTextureView() {
            View oldCanvas = findViewById(R.id.player_canvas);
            if (oldCanvas != null) {
                removeView(oldCanvas);
            }
            TextureView canvas = new TextureView(getContext());
            canvas.setAlpha(0);
            this.textureView = canvas;
            canvas.setId(R.id.player_canvas);

            canvas.setSurfaceTextureListener(this);
            addView(canvas, createLayoutParams());
        }

        /**
         * The state listener and surface are detached before release, so state changes during
         * teardown do not reach this view. The Surface wrapped around the SurfaceTexture is
         * created here and freed here too.
         */
        private void releasePlayer() {
            if (player != null) {
                player.setPlaybackStateListener(null);
                player.setSurface(null);
                player.release();
                player = null;
            }
            if (playerSurface != null) {
                playerSurface.release();
                playerSurface = null;
            }
            textureView = null;
        }

        @Override
        public boolean isSameSource(String video) {
            // A null argument never matches, even when no source is stored.
            return video != null && video.equals(source);
        }

        @Override
        public boolean isReleased() {
            return released;
        }

        @Override
        public void onReady() {
            if (textureView != null) {
                textureView.setAlpha(1);
            }
            CustomPlayerView.this.onReady();
        }

        @Override
        public void stop() {
            if (textureView != null) {
                textureView.setAlpha(0);
            }
            IPlayer player = getPlayer();
            if (player != null) {
                player.stop();
            }
        }

        @Override
        public boolean pause() {
            // Returns false, and does nothing, when the player is preparing, paused or in any
            // state other than playing.
            IPlayer player = getPlayer();
            if (player != null && player.isPlaying()) {
                player.pause();
                return true;
            }
            return false;
        }

        @Override
        public void onInfoChanged(int width, int height) {
            CustomPlayerView.this.onInfoChanged(width, height);
        }

        @Override
        public boolean seekTo(long position) {
            // Returns false when there is no player yet or it has no source; the view then keeps
            // the position as pendingSeek.
            if (this.player == null || this.player.getSource() == null) {
                return false;
            }
            this.player.seekTo(position);
            return true;
        }

        @Override
        public void setSource(String video) {
            // An empty or null value always counts as a change, while an equal non-empty one
            // leaves the flag as it was. For example, setting "a" twice flags a change once.
            if (TextUtils.isEmpty(video) || !video.equals(this.source)) {
                this.source = video;
                this.sourceChanged = true;
            }
        }

        @Override
        public boolean release() {
            // The flag is set under the lock so only the first caller releases. Surface
            // destruction and release can both arrive; later calls return false.
            synchronized (this) {
                if (this.released) {
                    return false;
                }
                this.released = true;
            }

            releasePlayer();
            return true;
        }

        @Override
        public void play() {
            // The first play only adds the canvas; onSurfaceTextureAvailable later creates and
            // starts the player, so this call starts nothing.
            if (textureView == null) {
                createTextureView();
                return;
            }

            IPlayer player = getPlayer();
            if (player == null) {
                return;
            }

            // reset drops the prepared media and the old source, so the start below prepares the
            // new source.
            if (sourceChanged) {
                player.reset();
                player.setSource(source);
                sourceChanged = false;
            }

            startPlayer(player);
        }

        @Override
        public IPlayer getPlayer() {
            return player;
        }

        @Override
        public void setMute(boolean mute) {
            IPlayer player = getPlayer();
            if (player != null) {
                player.mute(mute);
            }
        }

        @Override
        public void setLooping(boolean looping) {
            if (this.player != null) {
                this.player.setLooping(looping);
            }
        }

        @Override
        public void setZOrderMediaOverlay(boolean mediaOverlay) {
            //no-op for textureview
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            Log.d("PlayerView", "Surface Created :" + surface);
            // A released controller ignores the surface, so no player is created after teardown.
            if (this.released) {
                return;
            }

            IPlayer player = getPlayer();
            if (player == null) {
                player = createPlayer(this);
                this.player = player;
                // The source is handed over here, so the pending change flag is cleared.
                player.setSource(source);
                sourceChanged = false;
                player.setLooping(looping);

                playerSurface = new Surface(surface);
                player.setSurface(playerSurface);
            }

            startPlayer(player);
            // A pause requested before the surface existed is applied right after start, and
            // CustomPlayer's pause flag holds it when the player becomes ready.
            if (pendingPause) {
                player.pause();
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            Log.d("PlayerView", "Surface Destroyed :" + surface);
            // A destroyed surface ends this controller for good; if it was still live, the owner is
            // told through the auto-release callback. Returning true lets the TextureView free its
            // SurfaceTexture.
            if (release()) {
                firstFrameRendered = false;
                notifyAutoRelease();
            }
            return true;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    }

    class SurfaceViewPlayerController implements IPlayerController, SurfaceHolder.Callback {
        private String source;
        private boolean sourceChanged = false;
        private boolean released = false;

        private IPlayer player;
        private SurfaceView surfaceView;

        public SurfaceViewPlayerController() {

        }

        CustomPlayerView getPlayerView() {
            return CustomPlayerView.this;
        }

        /**
         * Follows the same one-canvas rule as the texture path. The translucent pixel format is
         * set on the holder before the view is added.
         */
        private void createSurfaceView() {
            View oldCanvas = findViewById(R.id.player_canvas);
            if (oldCanvas != null) {
                removeView(oldCanvas);
            }

            SurfaceView canvas = new SurfaceView(getContext());
            surfaceView = canvas;
            canvas.setId(R.id.player_canvas);

            canvas.getHolder().addCallback(this);
            canvas.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            addView(canvas, createLayoutParams());
        }

        /**
         * The Surface belongs to the SurfaceHolder here, so only the player is released.
         */
        private void releasePlayer() {
            if (player != null) {
                player.setPlaybackStateListener(null);
                player.setSurface(null);
                player.release();
                player = null;
            }
            surfaceView = null;
        }

        @Override
        public boolean isSameSource(String video) {
            return video != null && video.equals(source);
        }

        @Override
        public boolean isReleased() {
            return released;
        }

        @Override
        public void onReady() {
            CustomPlayerView.this.onReady();
        }

        @Override
        public void stop() {
            IPlayer player = getPlayer();
            if (player != null) {
                player.stop();
            }
        }

        @Override
        public boolean pause() {
            IPlayer player = getPlayer();
            if (player != null && player.isPlaying()) {
                player.pause();
                return true;
            }
            return false;
        }

        @Override
        public void onInfoChanged(int width, int height) {
            CustomPlayerView.this.onInfoChanged(width, height);
        }

        @Override
        public boolean seekTo(long position) {
            if (this.player == null || this.player.getSource() == null) {
                return false;
            }
            this.player.seekTo(position);
            return true;
        }

        @Override
        public void setSource(String video) {
            if (TextUtils.isEmpty(video) || !video.equals(this.source)) {
                this.source = video;
                this.sourceChanged = true;
            }
        }

        @Override
        public boolean release() {
            // Only the first of surfaceDestroyed and an explicit release does the teardown; later
            // calls return false.
            synchronized (this) {
                if (this.released) {
                    return false;
                }
                this.released = true;
            }

            releasePlayer();
            return true;
        }

        @Override
        public void play() {
            // As in the texture controller, the first call only adds the view, and surfaceCreated
            // starts the player.
            if (surfaceView == null) {
                createSurfaceView();
                return;
            }

            IPlayer player = getPlayer();
            if (player == null) {
                return;
            }

            if (sourceChanged) {
                player.reset();
                player.setSource(source);
                sourceChanged = false;
            }

            startPlayer(player);
        }

        @Override
        public IPlayer getPlayer() {
            return player;
        }

        @Override
        public void setMute(boolean mute) {
            IPlayer player = getPlayer();
            if (player != null) {
                player.mute(mute);
            }
        }

        @Override
        public void setLooping(boolean looping) {
            if (this.player != null) {
                this.player.setLooping(looping);
            }
        }

        @Override
        public void setZOrderMediaOverlay(boolean mediaOverlay) {
            // Does nothing until the SurfaceView exists.
            if (surfaceView != null) {
                surfaceView.setZOrderMediaOverlay(mediaOverlay);
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (this.released) {
                return;
            }

            IPlayer player = getPlayer();
            if (player == null) {
                player = createPlayer(this);
                player.setInfoListener(this);
                this.player = player;
                player.setSource(source);
                sourceChanged = false;
                player.setLooping(looping);

                // The holder's own Surface is passed directly, with no wrapper to free later.
                player.setSurface(holder.getSurface());
            }

            startPlayer(player);
            if (pendingPause) {
                player.pause();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Losing the surface releases this controller permanently and, if it was still live,
            // informs the owner.
            if (release()) {
                firstFrameRendered = false;
                notifyAutoRelease();
            }
        }
    }

    private void initialize(Context context, AttributeSet attrs) {
        // Texture rendering is the default. Calling setUseTextureView(false) before a controller
        // is built picks the SurfaceView path.
        setUseTextureView(true);
    }

    protected FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    private void notifyAutoRelease() {
        if (this.autoReleaseCallback != null) {
            this.autoReleaseCallback.onAutoRelease();
        }
    }

    private void releaseController() {
        // Clearing this first keeps isFirstFrameRendered false until the next player shows a
        // frame.
        firstFrameRendered = false;
        if (this.controller != null) {
            this.controller.release();
            this.controller = null;
        }
    }

    /**
     * Each new player reports state changes to this view and info callbacks to its controller, and
     * it takes the view's current looping and mute settings.
     */
    private IPlayer createPlayer(IPlayerController infoListener) {
        IPlayer player = new CustomPlayer(getContext());
        player.setVolume(50);
        player.setPlaybackStateListener(this);
        player.setInfoListener(infoListener);
        player.setLooping(looping);
        player.mute(muted);

        return player;
    }

    /**
     * The pending seek and clip values are applied once and reset to -1 before start, so they
     * affect only this start.
     */
    private void startPlayer(IPlayer player) {
        if (player != null) {
            if (pendingSeek >= 0) {
                player.seekTo(pendingSeek);
                pendingSeek = -1;
            }

            if (pendingClipStart >= 0) {
                player.setPositionRange(pendingClipStart, pendingClipEnd);
                pendingClipStart = -1;
                pendingClipEnd = -1;
            }

            player.start();
        }
    }

    public void stopPlayback() {
        if (this.controller != null) {
            this.controller.stop();
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (this.controller != null) {
            this.controller.setLooping(looping);
        }
    }

    public void setMute(boolean mute) {
        this.muted = mute;
        if (this.controller != null) {
            this.controller.setMute(mute);
        }
    }

    /**
     * Does nothing until a non-empty source is set. Otherwise it clears any requested pause.
     */
    public void startPlayback() {
        String source = this.source;
        if (TextUtils.isEmpty(source)) {
            return;
        }

        pendingPause = false;

        IPlayerController controller = this.controller;
        // A new controller is built when there is none, when surface loss released it, or when it
        // holds another source. Looping and source are set before play so they are ready when the
        // surface arrives.
        if (controller == null || controller.isReleased() || !controller.isSameSource(source)) {
            releaseController();

            this.controller = controller = this.useTextureView ? new TextureViewPlayerController() : new SurfaceViewPlayerController();
            controller.setLooping(looping);
            controller.setSource(source);
        }

        this.controller.play();
    }

    /**
     * Without a player, the pause is remembered for when the surface arrives. Returns true
     * only if a playing player was paused now.
     */
    public boolean pausePlayback() {
        if (controller != null && controller.getPlayer() != null) {
            return controller.pause();
        }
        pendingPause = true;
        return false;
    }

    /**
     * true (the default) lets the player start as soon as its surface is ready; false asks for a
     * pause once it is, until startPlayback is called.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        pendingPause = !playWhenReady;
    }

    public void setUseTextureView(boolean useTextureView) {
        this.useTextureView = useTextureView;
    }

    public void setInfoListener(IPlayer.InfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setAutoReleaseCallback(AutoReleaseCallback autoReleaseCallback) {
        this.autoReleaseCallback = autoReleaseCallback;
    }

    public IPlayer getPlayer() {
        IPlayerController controller = this.controller;
        return controller != null ? controller.getPlayer() : null;
    }

    public boolean isPlaying() {
        IPlayerController controller = this.controller;
        IPlayer player = controller != null ? controller.getPlayer() : null;
        return player != null && player.isPlaying();
    }

    public void release() {
        releaseController();
    }

    /**
     * When no controller or player can take the seek now, the position is kept and applied at the
     * next startPlayer.
     */
    public void seekTo2(long position) {
        if (this.controller == null || !this.controller.seekTo(position)) {
            this.pendingSeek = position;
        }
    }

    /**
     * The live controller only flags the change. The next startPlayback finds a matching source,
     * keeps the controller, and its play resets the player to the new source.
     */
    public void setSource(String source) {
        this.source = source;
        IPlayerController controller = this.controller;
        if (controller != null) {
            controller.setSource(source);
        }
    }

    public void setStateListener(IPlayer.PlaybackStateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void onInfoChanged(int width, int height) {
        Log.d("PlayerView", "Video size: (" + width + "," + height + ")");
        // Passes the size up so the container can lay out the canvas, before the outside listener
        // hears of it.
        setVideoSize(width, height);
        if (infoListener != null) {
            infoListener.onInfoChanged(width, height);
        }
    }

    @Override
    public void onReady() {
        firstFrameRendered = true;
        if (infoListener != null) {
            infoListener.onReady();
        }
    }

    /** True once the current player has shown its first frame (until it is released). */
    public boolean isFirstFrameRendered() {
        return firstFrameRendered;
    }

    public void setZOrderMediaOverlay(boolean mediaOverlay) {
        if (this.controller != null) {
            this.controller.setZOrderMediaOverlay(mediaOverlay);
        }
    }

    @Override
    public void onPlaybackStateChanged(IPlayer player, int state) {
        if (stateListener != null) {
            stateListener.onPlaybackStateChanged(player, state);
        }
    }

    public void setPlayerFocusChanged(PlayerFocusChanged focusChanged) {
        this.focusListener = focusChanged;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Gaining focus while not playing calls startPlayback, which may build a controller and
        // player. Losing focus while playing pauses. The focus listener then hears every change.
        if (hasWindowFocus && !isPlaying()) {
            startPlayback();
        }

        if (!hasWindowFocus && isPlaying()) {
            pausePlayback();
        }

        if (focusListener != null) {
            focusListener.onFocusChanged(hasWindowFocus);
        }
    }

    public interface PlayerFocusChanged {
        void onFocusChanged(boolean focus);
    }

    public interface AutoReleaseCallback {
        void onAutoRelease();
    }

}
