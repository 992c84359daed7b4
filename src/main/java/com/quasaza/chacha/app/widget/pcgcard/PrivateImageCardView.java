/*
 * Shows one image media card: the picture is blurred under an unlock overlay while the media is
 * locked, and loads at full resolution once unlocked. setCard stores the card, binds the overlay
 * and click handlers in setUnlockStatus, then starts a Glide load in loadMedia. setHook with a
 * hook reloads the current card, and a null hook or onPause ends the timing of a load still in
 * flight. loadState (0 idle, 1 loading, 2 loaded, -1 failed) and loadStartTime are shared by
 * loadMedia, the Glide listener and endWatchTiming, and a load counts as in flight only while the
 * state is 1.
 */
package com.quasaza.chacha.app.widget.pcgcard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.imageloader.glide.BlurTransformation;
import com.quasaza.chacha.app.video.player.CustomPlayerView;

import java.io.File;

public class PrivateImageCardView extends RelativeLayout implements ImageCardWidget {

    /**
     * The card currently bound. The Glide listener compares against it by identity so that results
     * for a card that has since been replaced are ignored.
     */
    protected MediaInfo card;

    /**
     * Start of the current load in milliseconds, or 0 when nothing is being timed; endWatchTiming
     * measures a duration only while it is positive.
     */
    private long loadStartTime = 0;
    // 0 idle, 1 loading, 2 loaded, -1 failed
    private int loadState;
    /**
     * Coin price taken from setSize; at 0 or below, the coin label is not built.
     */
    private int coinCount;
    /**
     * Selects which of the two unlock overlays setUnlockStatus shows or hides; the other overlay
     * is never touched.
     */
    private boolean unlockCenter = true;

    ImageView imageView;
    ConstraintLayout unlockLayoutCenter;

    TextView unlockButtonCenter;
    TextView titleText;

    ConstraintLayout unlockLayoutBottom;
    TextView unlockButtonBottom;
    TextView infoText;

    private ImageCardWidget.ItemListener itemListener;

    /**
     * The layout is inflated here, so every child view field is set before setCard or setHook can
     * run.
     */
    public PrivateImageCardView(Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    /**
     * Only a load still in state 1 for a bound card is ended; a loaded (2) or failed (-1) state is
     * left alone.
     */
    private void stopWatchTiming() {
        if (canWatchTimed() && loadState == 1
                && card != null) {
            endWatchTiming(false, false);
        }
    }

    /**
     * The start time is always cleared, but the state drops to 0 only from 1. onResourceReady sets
     * 2 before calling this, so a finished load stays at 2. A cached result skips the duration.
     */
    private void endWatchTiming(boolean success, boolean cached) {
        if (!cached && loadStartTime > 0) {
            long duration = System.currentTimeMillis() - loadStartTime;
        }
        loadStartTime = 0;
        if (loadState == 1) {
            setLoadState(0);
        }
    }

    private void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    /**
     * For unlocked media the chosen overlay is hidden. For locked media both buttons are wired to
     * onItemShown and the chosen overlay is shown. A tap on the image always reports onItemClick.
     * The handlers capture the media passed in, so this must run again for each new card.
     */
    private void setUnlockStatus(MediaInfo media) {
        if (media.getUnlockStatus()) {
            if (unlockCenter) {
                unlockLayoutCenter.setVisibility(GONE);
            } else {
                unlockLayoutBottom.setVisibility(GONE);
            }
        } else {
            unlockButtonCenter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemShown(media);
                    }
                }
            });
            unlockButtonBottom.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemShown(media);
                    }
                }
            });
            if (unlockCenter) {
                unlockLayoutCenter.setVisibility(VISIBLE);
            } else {
                unlockLayoutBottom.setVisibility(VISIBLE);
            }
        }

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(media);
                }
            }
        });
    }

    @Override
    public void setSize(int size, int corner) {
        // The size argument is the coin count and corner is ignored. The label text is built with
        // the [coins] token replaced by a 16dp coin icon.
        coinCount = size;
        if (coinCount > 0) {
            SpannableUtil.replaceWithIcon(ResourceUtil.getFormattedString(R.string.select_card_picture_format, "" + coinCount),
                    "[coins]", R.drawable.dos_coins, DensityUtil.dpToPx(16), DensityUtil.dpToPx(16));
        }
    }

    @Override
    public void setHook(Hook hook) {
        // A non-null hook reloads the bound card, if there is one. A null hook ends the timing of
        // an unfinished load.
        if (hook != null) {
            if (card != null) {
                loadMedia(card);
            }
        } else {
            stopWatchTiming();
        }
    }

    @Override
    public void setPlayerView(CustomPlayerView view, int state) { }

    public MediaInfo getCard() {
        return this.card;
    }

    @Override
    public int getType() {
        return 3;
    }

    /**
     * Inflates into this view and then looks up both overlay sets. Every id used here must exist
     * in the layout, or setUnlockStatus dereferences a null field.
     */
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.view_private_image_card_widget, this);
        initCoverImage();
        unlockLayoutCenter = findViewById(R.id.unlock_layout_center);
        unlockButtonCenter = findViewById(R.id.unlock_btn_center);
        titleText = findViewById(R.id.unlock_info_center);

        unlockLayoutBottom = findViewById(R.id.unlock_layout_bottom);
        unlockButtonBottom = findViewById(R.id.unlock_btn_bottom);
        infoText = findViewById(R.id.unlock_info_bottom);
    }

    /**
     * Protected and called from initView, so a subclass that overrides it controls how imageView
     * is found.
     */
    protected void initCoverImage() {
        imageView = findViewById(R.id.image_view);
    }

    /**
     * Always true here; every timing step in this class checks it first.
     */
    public boolean canWatchTimed() {
        return true;
    }

    /**
     * An empty URL clears the image, leaves the view idle in state 0 and does not touch the
     * overlay.
     */
    protected void loadMedia(MediaInfo media) {
        String url = media.getUrl();
        if (TextUtils.isEmpty(url)) {
            Glide.with(getContext()).clear(imageView);
            imageView.setImageDrawable(null);
            setLoadState(0);
            return;
        }

        // The state is set to 1 before the load starts, so the listener can tell that a load it
        // finishes was still in flight.
        setLoadState(1);
        if (canWatchTimed()) {
            loadStartTime = System.currentTimeMillis();
        }
        setUnlockStatus(media);

        Uri coverUri = null;
        if (url.startsWith("http")) {
            coverUri  = Uri.parse(media.getUrl());
        } else {
            File file = new File(url);
            coverUri = Uri.fromFile(file);
        }
        // Locked media is center-cropped and blurred with no listener, so its state stays 1 until
        // timing is stopped or another card is set. It is loaded with the application context, so
        // Glide does not tie the request to this view's lifecycle.
        if (!media.getUnlockStatus()) {
            RequestOptions options = new RequestOptions().dontAnimate().centerCrop();
            options = options.transform(new BlurTransformation(16, 16));
            Glide.with(CCApplication.getInstance()).load(coverUri).apply(options).into(imageView);
        } else {
            // Unlocked media loads at IMMEDIATE priority, and its listener updates the state.
            Glide.with(getContext()).load(coverUri)
                    .apply(new RequestOptions().priority(Priority.IMMEDIATE))
                    .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning true marks the event as handled, so Glide does not pass a stale
                    // failure for a replaced card on to the target.
                    if (media != card) {
                        return true;
                    }
                    setLoadState(-1);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (media != card) {
                        return true;
                    }
                    // The previous state is read before it is overwritten with 2, so timing ends
                    // only for a load that was still at 1. Any DataSource other than REMOTE counts
                    // as cached and skips the duration.
                    int mLoadState = loadState;
                    setLoadState(2);
                    if (canWatchTimed() && mLoadState == 1) {
                        endWatchTiming(true, dataSource != DataSource.REMOTE);
                    }
                    return false;
                }
            }).into(imageView);
        }
    }

    @Override
    public void onPause() {
        stopWatchTiming();
    }

    @Override
    public void reset() { }

    @Override
    public void setCard(MediaInfo card) {
        this.card = card;
        if (coinCount > 0) {
            SpannableUtil.replaceWithIcon(ResourceUtil.getFormattedString(R.string.select_card_picture_format, "" + coinCount),
                    "[coins]", R.drawable.dos_coins, DensityUtil.dpToPx(16), DensityUtil.dpToPx(16));
        }
        // A null card clears the pending request and the image, ends any in-flight timing and
        // leaves the view idle. The overlay keeps its last visibility.
        if (card == null) {
            Glide.with(getContext()).clear(imageView);
            if (canWatchTimed() && loadState == 1) {
                endWatchTiming(false, false);
            }
            setLoadState(0);
            imageView.setImageDrawable(null);
        } else {
            // loadMedia calls setUnlockStatus again, so the handlers and the overlay are rebound
            // with the same card.
            setUnlockStatus(card);
            loadMedia(card);
        }
    }

    /**
     * The listener may stay null; each click handler checks for that before calling it.
     */
    public void setItemListener(ImageCardWidget.ItemListener imageCardItemListener) {
        this.itemListener = imageCardItemListener;
    }

    @Override
    public void setUnlockCenter(boolean center) {
        // Takes effect on the next setUnlockStatus; an overlay that is already shown does not
        // move.
        unlockCenter = center;
    }

}
