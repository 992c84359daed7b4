/*
 * Turns raw touches on a RecyclerView into item click, item long-press and dismiss callbacks.
 * Every event goes to a GestureDetector first. A single tap reports the adapter position under the
 * finger, or dismisses when no item is there. A long press reports the child under the finger and
 * sets the longPressed flag. While that flag is set, onTouch consumes the stream: each move
 * re-reports the child under the finger, and up or cancel clears the flag and dismisses.
 */
package com.quasaza.chacha.app.mvp.emojisticker;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EmojiStickerTouchListener implements View.OnTouchListener {
    private static final Logger log = LoggerFactory.getLogger(EmojiStickerTouchListener.class);

    public interface TouchCallback {
        void onItemClick(int position);

        void onDismiss();

        void onItemLongPress(View view, int position);
    }

    private GestureDetector gestureDetector;
    /**
     * Set by onLongPress and cleared only on ACTION_UP or ACTION_CANCEL. While it is true, onTouch
     * returns true and keeps the events from the RecyclerView.
     */
    private boolean longPressed;
    private RecyclerView recyclerView;
    private TouchCallback callback;

    public EmojiStickerTouchListener(Context context, RecyclerView recyclerView, TouchCallback callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                // Notifies before raising the flag, so the press itself is reported once here and
                // later moves are reported through onTouch.
                notifyChildAt(e);
                longPressed = true;
                super.onLongPress(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (EmojiStickerTouchListener.this.callback == null) {
                    return false;
                }

                int position = findChildPosition(e);
                // A negative position means no adapter item lies under the tap, for example empty
                // space after the last cell. That counts as a dismiss, and returning false leaves
                // the tap unconsumed.
                if (position < 0) {
                    EmojiStickerTouchListener.this.callback.onDismiss();
                    return false;
                }
                EmojiStickerTouchListener.this.callback.onItemClick(position);
                return true;
            }
        });
    }

    private void notifyChildAt(MotionEvent e) {
        if (recyclerView == null || callback == null) {
            return;
        }

        View clickChild = recyclerView.findChildViewUnder(e.getX(), e.getY());
        int position = recyclerView.getChildAdapterPosition(clickChild);
        if (position < 0) {
            callback.onDismiss();
        } else {
            callback.onItemLongPress(clickChild, position);
        }
    }

    private int findChildPosition(MotionEvent e) {
        if (recyclerView == null) {
            return -1;
        }

        View clickChild = recyclerView.findChildViewUnder(e.getX(), e.getY());
        return recyclerView.getChildAdapterPosition(clickChild);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector must see every event, including the one that turns into a long press,
        // before the flag is checked below.
        gestureDetector.onTouchEvent(event);
        if (!longPressed) {
            // Without a long press the event is not consumed, so the RecyclerView still handles
            // normal taps and scrolling.
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                longPressed = false;
                callback.onDismiss();
                break;
            case MotionEvent.ACTION_DOWN:
                break;
            // Dragging after a long press resolves the child under the finger again on every move
            // event. The long-press callback can therefore fire many times, even for the same
            // item.
            case MotionEvent.ACTION_MOVE:
                notifyChildAt(event);
                break;
        }
        return true;
    }
}
