/*
 * Shows a horizontal strip of stickers the user can send and tracks whether the strip is enabled.
 * attach applies the per-user ENABLE_MATCH_EMOJI preference to visibility and registers an
 * observer with RoomEmojiHelper, which then pushes sticker lists into the adapter and reports
 * whether any exist. release undoes that registration, clears the adapter and hides the strip, so
 * the two are meant to be called in pairs. A touch listener on the list turns taps into debounced
 * onStickerClicked calls and long presses into a tip popup, while toggleEnabled flips and stores
 * the preference and reports the new visibility.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.helper.SlideClearConditionHelper;
import com.quasaza.chacha.app.mvp.emojisticker.EmojiStickerTouchListener;
import com.quasaza.chacha.app.mvp.emojisticker.RoomEmojiHelper;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.widget.menu.MenuUtil;
import com.quasaza.chacha.app.widget.roomchat.RoomEmojiAdapter;
import com.quasaza.chacha.databinding.ViewRoomEmojiBinding;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.List;

public class RoomEmojiView implements BaseDiscoverView {
    private View rootView;
    private Listener listener;
    private final ViewRoomEmojiBinding binding;

    private final RoomEmojiAdapter adapter;
    private final LinearLayoutManager layoutManager;

    private long lastClickTime;

    /**
     * Passed to the adapter, and used to switch off the last fading-edge flag in match mode.
     */
    private boolean matchMode;

    /**
     * Receives updates only between attach and release.
     */
    private RoomEmojiHelper.Observer observer = new RoomEmojiHelper.Observer() {
        @Override
        public void onDataUnavailable() {

        }

        @Override
        public void onDataUpdated(List<EmojiSticker> stickers) {
            if (adapter != null) {
                adapter.setStickers(stickers);
            }

            if (listener != null) {
                // Reports whether stickers are available, not the stored preference; an empty list
                // gives false.
                listener.onEnabledChanged(ListUtil.isNotEmpty(stickers));
            }
        }
    };

    private EmojiStickerTouchListener.TouchCallback touchCallback = new EmojiStickerTouchListener.TouchCallback() {
        @Override
        public void onItemClick(int position) {
            // Clicks are ignored unless both adapter and listener exist; the listener is set once,
            // in the constructor.
            if (adapter != null && listener != null) {
                EmojiSticker sticker = adapter.getSticker(position);
                if (sticker == null) {
                    return;
                }
                // Ignore repeated clicks on the same sticker within 3 seconds
                long now = TimeUtil.now();
                // The debounce is per sticker: clicks at 10000 and 12500 ms are 2500 ms apart, so
                // the second is dropped, while one at 13000 ms passes because 3000 is not below
                // the limit.
                long diff = now - sticker.getLastClickTime();
                if (diff < 3000L) {
                    return;
                }
                lastClickTime = now;
                // Stored on the sticker so the next click on it is measured from this accepted
                // one.
                sticker.setLastClickTime(now);
                if (listener != null) {
                    listener.onStickerClicked(sticker);
                }
            }
        }

        @Override
        public void onDismiss() {
            // Closing the popup also restarts the default auto-hide that the long press cancelled.
            MenuUtil.getInstance().dismissStickerTipPopup();
            SlideClearConditionHelper.getInstance().scheduleDefaultHide();
        }

        @Override
        public void onItemLongPress(View childView, int position) {
            if (adapter != null && listener != null && rootView != null) {
                if (binding == null) {
                    return;
                }
                // Holds off the auto-hide while the popup is about to open.
                SlideClearConditionHelper.getInstance().cancelPendingHide();
                // Returns -1 when no item is fully visible, which sends the long press down the
                // scroll path.
                int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // The posted retry shows the popup once the scroll is laid out, without running the
                // visibility check again.
                if (position > lastVisiblePosition) {
                    // Scroll the item fully into view first, then retry
                    binding.recyclerView.scrollToPosition(position);
                    binding.recyclerView.post(new Runnable() {
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            // Looked up again inside the post, and nothing is shown if the
                            // position no longer maps to a sticker.
                            EmojiSticker sticker = adapter.getSticker(position);
                            if (sticker != null && rootView != null) {
                                MenuUtil.getInstance().showStickerTipPopup(rootView.getContext(), childView, sticker);
                            }
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    });
                } else {
                    EmojiSticker sticker = adapter.getSticker(position);
                    if (sticker == null) {
                        return;
                    }
                    MenuUtil.getInstance().showStickerTipPopup(rootView.getContext(), childView, sticker);
                }
            }
        }
    };

    public RoomEmojiView(View rootView, boolean matchMode, Listener listener) {
        this.rootView = rootView;
        this.listener = listener;
        this.matchMode = matchMode;
        binding = ViewRoomEmojiBinding.bind(rootView);

        // Horizontal and not reversed; its fully-visible position check decides whether a long
        // press scrolls first.
        layoutManager = new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);

        // Touches go through EmojiStickerTouchListener, which reports back via touchCallback
        // instead of through item views' own listeners.
        binding.recyclerView.setOnTouchListener(new EmojiStickerTouchListener(rootView.getContext(),
                binding.recyclerView,
                touchCallback));

        adapter = new RoomEmojiAdapter(matchMode);
        binding.recyclerView.setAdapter(adapter);
        // With no item animator, replacing the sticker list redraws without change animations.
        binding.recyclerView.setItemAnimator(null);

        binding.getRoot().setFadingEdges(false, false, false, !this.matchMode);
    }

    private void setEmojiEnabled(boolean enabled) {
        if (rootView == null) {
            return;
        }
        // Persisting the flag per user lets refreshEnabled restore the same state after the next
        // attach.
        rootView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        SharedPrefUtils.getInstance().putBooleanForUser("ENABLE_MATCH_EMOJI", enabled);
        if (listener != null) {
            listener.onVisibilityChanged(enabled);
        }
    }

    @Override
    public void destroy() {
        release();
    }

    public void refreshEnabled() {
        if (rootView == null) {
            return;
        }
        // Visibility follows the stored per-user flag, whatever the observer later reports about
        // available stickers.
        boolean enabled = SharedPrefUtils.getInstance().getBooleanForUser("ENABLE_MATCH_EMOJI");
        setEmojiEnabled(enabled);
    }

    public void toggleEnabled() {
        boolean enabled = SharedPrefUtils.getInstance().getBooleanForUser("ENABLE_MATCH_EMOJI");
        // Reads the stored flag rather than the current visibility, so the toggle follows the
        // preference even after hide.
        setEmojiEnabled(!enabled);
    }

    public void release() {
        if (adapter != null) {
            adapter.clearStickers();
        }
        // Unregistered before hiding so that no later update refills the adapter of a released
        // view.
        RoomEmojiHelper.getInstance().removeObserver(observer);
        hide();
    }

    public void hide() {
        if (rootView == null) {
            return;
        }
        // Leaves the preference unchanged, so the next refreshEnabled can show the strip again.
        rootView.setVisibility(View.GONE);
    }

    public void attach() {
        refreshEnabled();
        RoomEmojiHelper.getInstance().addObserver(observer);
        // Resets the view-level click time; the per-sticker times used by the debounce are kept.
        lastClickTime = 0L;
    }

    /**
     * onEnabledChanged reports whether stickers are available, while onVisibilityChanged reports
     * the user's on or off choice.
     */
    public interface Listener {
        void onStickerClicked(EmojiSticker sticker);

        void onEnabledChanged(boolean enabled);

        void onVisibilityChanged(boolean enabled);
    }
}
