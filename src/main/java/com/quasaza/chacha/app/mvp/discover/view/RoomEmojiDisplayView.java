/*
 * Plays received and sent stickers one at a time as animated GIFs. enqueueSticker appends to
 * stickerQueue and starts playback unless a sticker is already animating; the head of the queue is
 * the sticker on screen. When a GIF finishes its loops, the view waits one second, reports the
 * sticker through the callback, and then dequeueNext drops the head and plays the next one, or
 * hides the view when the queue is empty. A failed load skips to the next sticker without calling
 * the callback. hide empties the queue, cancels pending posts and hands control back to the
 * slide-clear helper's default hide.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.EmojiGameInfo;
import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.helper.SlideClearConditionHelper;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverAnimationHelper;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.databinding.ViewRoomEmojiDisplayBinding;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RoomEmojiDisplayView implements BaseDiscoverView {
    private Logger logger = LoggerFactory.getLogger(getClass());

    private View rootView;
    final ViewRoomEmojiDisplayBinding binding;

    /**
     * Index 0 is the sticker playing now; later entries wait their turn.
     */
    private List<EmojiSticker> stickerQueue = new CopyOnWriteArrayList<>();

    /**
     * True from the start of a load until its continuation or failure runs; while it is set, new
     * stickers are only queued.
     */
    boolean animating;
    /**
     * Runs the one-second pause after each animation; all of its posts are cleared by hide and
     * before each new pause.
     */
    Handler handler = new Handler();

    private boolean reversed;
    /**
     * Taken from isOnTop and passed to the entry animation together with reversed.
     */
    private boolean looping;

    public RoomEmojiDisplayView(View rootView, boolean isOnTop) {
        this.rootView = rootView;
        binding = ViewRoomEmojiDisplayBinding.bind(rootView);
        looping = isOnTop;
    }

    /**
     * Resets the sticker view to hidden, zero scale and zero alpha so the next entry animation
     * starts from nothing. It then removes the finished head and plays the new head with
     * needEnqueue false, because that sticker is already queued.
     */
    final void dequeueNext(BaseGetObjectCallback<EmojiSticker> callback) {
        binding.stickerView.setVisibility(View.GONE);
        binding.stickerView.setScaleX(0f);
        binding.stickerView.setScaleY(0f);
        binding.stickerView.setAlpha(0f);
        if (!stickerQueue.isEmpty()) {
            stickerQueue.remove(0);
        }

        // Example: with a queue of A and B, A is removed when it ends and B plays; after B ends
        // the queue is empty and the view hides.
        if (stickerQueue.isEmpty()) {
            hide();
        } else {
            EmojiSticker sticker = stickerQueue.get(0);
            playSticker(sticker, sticker.isSend(), false, callback);
        }
    }

    private void playSticker(EmojiSticker sticker, boolean isSend, boolean needEnqueue, BaseGetObjectCallback<EmojiSticker> callback) {
        if (sticker == null || binding == null) {
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        SlideClearConditionHelper.getInstance().cancelPendingHide();
        sticker.setSend(isSend);
        // The sticker is queued before the animating check, so one that arrives mid-playback waits
        // at the tail.
        if (needEnqueue) {
            stickerQueue.add(sticker);
        }
        if (animating) {
            return;
        }
        animating = true;

        String url = sticker.getAnimationUrl();
        // Sent emoji games pick a random result
        if (isSend && sticker.getEmojiList() != null) {
            // The emoji list must be non-empty; with six results, nextInt yields an index from 0
            // to 5, which becomes the select index and picks both the URL and the symbol.
            int randomSelect = new Random().nextInt(sticker.getEmojiList().size());
            sticker.setSelectIndex(randomSelect);
            url = ((EmojiGameInfo) sticker.getEmojiList().get(randomSelect)).getAnimationUrl();
            sticker.setSymbol(((EmojiGameInfo) sticker.getEmojiList().get(randomSelect)).getSymbol());
        }
        // Loaded as a GIF so the drawable exposes a loop count and animation callbacks.
        Glide.with(CCApplication.getInstance())
                .asGif()
                .apply(new RequestOptions().placeholder(2131231211))
                .load(url)
                .listener(new RequestListener<GifDrawable>() {
                    private void retryNext(BaseGetObjectCallback callback) {
                        animating = false;
                        dequeueNext(callback);
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Posted to the UI thread because dequeueNext changes views; the failed
                        // sticker never reaches the callback.
                        ThreadExecutor.runOnUiThread(() -> retryNext(callback));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Plain stickers loop twice; emoji games, and stickers carrying a result
                        // list, loop once.
                        if (sticker.getEmojiList() == null && !sticker.getIsEmojiGame()) {
                            resource.setLoopCount(2);
                        } else {
                            resource.setLoopCount(1);
                        }
                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                // Drops any earlier delayed continuation so that only one follows
                                // this animation's end.
                                handler.removeCallbacksAndMessages(null);
                                handler.postDelayed(new Runnable() {
                                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                    @Override
                                    public void run() {
                                        NBSRunnableInstrumentation.preRunMethod(this);
                                        animating = false;
                                        // The callback hears of each sticker only after its
                                        // animation and the one-second pause.
                                        callback.onFetched(sticker);

                                        dequeueNext(callback);
                                        NBSRunnableInstrumentation.sufRunMethod(this);
                                    }
                                }, 1000L);
                            }

                            @Override
                            public void onAnimationStart(Drawable drawable) {
                                // Keeps new stickers queued while this GIF plays.
                                animating = true;
                            }
                        });
                        resource.start();
                        if (binding != null) {
                            binding.stickerView.setVisibility(View.VISIBLE);
                        }
                        // Returning false lets Glide set the drawable into stickerView as usual.
                        return false;
                    }
                }).into(binding.stickerView);
        // The entry animation starts right after the load is issued, not after it completes; its
        // direction comes from isSend, looping and reversed.
        DiscoverAnimationHelper.getInstance().animateEnter(binding.stickerView, isSend, looping, reversed);
    }

    @Override
    public void destroy() {
        hide();
    }

    public void enqueueSticker(EmojiSticker sticker, boolean isSend, BaseGetObjectCallback<EmojiSticker> callback) {
        playSticker(sticker, isSend, true, callback);
    }

    public void hide() {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.GONE);
        // Passing null removes every pending callback and message, including a queued
        // continuation, so no callback fires after hide.
        handler.removeCallbacksAndMessages(null);
        stickerQueue.clear();
        binding.stickerView.setVisibility(View.GONE);
        // Hands the screen back to the default auto-hide now that no sticker is showing.
        SlideClearConditionHelper.getInstance().scheduleDefaultHide();
        // Reset last so the next enqueued sticker starts playing at once.
        animating = false;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }
}
