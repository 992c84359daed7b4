/*
 * A card view that shows one media item's image and tracks a load state: idle, loading, loaded or
 * failed. setCard starts a Glide load when the card changes, or when the same card last failed.
 * Glide callbacks ignore results for any card other than the current one, so late results from an
 * earlier card never change the state. Pausing or clearing the hook ends a load that is still
 * running, and setting a hook again retries a failed one.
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

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.util.imageloader.glide.BlurTransformation;
import com.quasaza.chacha.app.video.player.CustomPlayerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.io.File;

public class ImageCardView extends RelativeLayout implements ImageCardWidget {
    ImageView imageView;
    protected MediaInfo card;

    // 0 idle, 1 loading, 2 loaded, -1 failed
    private int state;

    public ImageCardView(Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    /**
     * Set at the start of each load when timing is enabled; 0 means no load is being timed.
     */
    private long loadStartTime = 0;

    private ItemListener itemListener;

    /**
     * Acts only while a load is running for a card; finishLoading then drops the state back to
     * idle.
     */
    private void cancelLoading() {
        if (!isTimingEnabled() || state != 1 || card == null) {
            return;
        }
        finishLoading(false, false);
    }

    private boolean isLoadFailed() {
        return state == -1;
    }

    /**
     * Clears the start time and moves a loading state back to idle, while loaded and failed states
     * are kept.
     */
    private void finishLoading(boolean success, boolean isFromCache) {
        if (!isFromCache && loadStartTime > 0) {
            long now = System.currentTimeMillis();
        }

        loadStartTime = 0;
        if (state == 1) {
            setState(0);
        }
    }

    private void setState(int state) {
        this.state = state;
    }

    @Override
    public void setSize(int w, int h) {

    }

    /**
     * A null hook ends the current load; a non-null hook retries the load only after a failure.
     */
    @Override
    public void setHook(Hook hook) {
        if (hook == null) {
            cancelLoading();
        } else if (isLoadFailed() && card != null) {
            loadImage(card);
        }
    }

    @Override
    public void setPlayerView(CustomPlayerView playerView, int index) {
    }

    public MediaInfo getCard() {
        return card;
    }

    /**
     * Always 1 for image cards.
     */
    @Override
    public int getType() {
        return 1;
    }

    protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.layout_image_card, this);
        findViews();
    }

    protected void findViews() {
        imageView = findViewById(R.id.imageview);
    }

    /**
     * Always true here; subclasses can override it to turn off the timing paths.
     */
    public boolean isTimingEnabled() {
        return true;
    }


    /**
     * Empty URLs clear the image. Any URL starting with "http", https included, is loaded as a
     * remote URI, and anything else is treated as a local file path.
     */
    protected void loadImage(MediaInfo mediaInfo) {
        String url = mediaInfo.getUrl();
        // An empty URL clears the view, sets idle and starts no request.
        if (TextUtils.isEmpty(url)) {
            Glide.with(getContext()).clear(imageView);
            imageView.setImageDrawable(null);
            setState(0);
            return;
        }

        setState(1);

        if (isTimingEnabled()) {
            loadStartTime = System.currentTimeMillis();
        }

        Uri uri;

        if (url.startsWith("http")) {
            uri = Uri.parse(mediaInfo.getUrl());
        } else {
            uri = Uri.fromFile(new File(url));
        }

        // Locked media loads blurred and centre-cropped with no listener, so state stays 1 until
        // the card changes or the view pauses.
        if (!mediaInfo.getUnlockStatus()) {
            RequestOptions options = new RequestOptions().dontAnimate().centerCrop();
            options = options.transform(new BlurTransformation(20, 20));
            Glide.with(CCApplication.getInstance()).load(uri).apply(options).into(imageView);
            return;
        }

        // Unlocked media loads at immediate priority, and the listener drives the state changes.
        Glide.with(getContext()).load(uri).apply(new RequestOptions()
                .priority(Priority.IMMEDIATE)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                final int prevLoadState;
                // Returning true tells Glide the callback handled the result, so an image for an
                // earlier card is not set into the view.
                if (!mediaInfo.equals(card)) {
                    return true;
                }

                prevLoadState = state;

                setState(2);
                if (isTimingEnabled()) {
                    // The state was just set to 2, so finishLoading here only clears the start
                    // time. Any source other than REMOTE counts as coming from cache.
                    if (prevLoadState == 1) {
                        finishLoading(true, dataSource != DataSource.REMOTE);
                    }
                }

                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // The same stale check applies to failures, so a failure from an earlier card is
                // not recorded as -1 for the current one.
                if (!mediaInfo.equals(card)) {
                    return true;
                }

                setState(-1);
                return false;
            }
        }).into(imageView);
    }

    @Override
    public void onPause() {
        cancelLoading();
    }

    @Override
    public void reset() {
    }

    /**
     * An equal card does not reload unless its last load failed; a null card clears the image and
     * returns before the click listener is set.
     */
    @Override
    public void setCard(MediaInfo card) {
        MediaInfo previous = this.card;
        this.card = card;

        if (card == null) {
            Glide.with(getContext()).clear(imageView);
            setState(0);
            imageView.setImageDrawable(null);
            if (isTimingEnabled()) {
                if (previous != null && state == 1) {
                    finishLoading(false, false);
                }
            }
            return;
        }

        // A different card first ends the timing of a previous load that is still running, then
        // starts its own.
        if (!card.equals(previous)) {
            if (isTimingEnabled()) {
                if (previous != null && state == 1) {
                    finishLoading(false, false);
                }
            }
            loadImage(card);
        } else if (state == -1) {
            loadImage(card);
        }

        // The click listener is set again on each call and reads getCard at click time, so it
        // always reports the current card.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (itemListener != null) {
                    itemListener.onItemClick(getCard());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void setUnlockCenter(boolean unlock) {

    }
}
