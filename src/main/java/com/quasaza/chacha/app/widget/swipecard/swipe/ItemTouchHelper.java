package com.quasaza.chacha.app.widget.swipecard.swipe;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The card stack's touch helper: the platform helper (drag and swipe of the top card) plus what
 * the stack adds to it: a tap that swipes the top card away, a restored card sliding back in from
 * the side it left, an idle check, and a hook that may take a direction away from a swipe.
 */
public class ItemTouchHelper extends androidx.recyclerview.widget.ItemTouchHelper {
    private final SimpleCallback callback;

    public ItemTouchHelper(SimpleCallback callback) {
        super(callback);
        this.callback = callback;
    }

    /**
     * Animates the top card off toward LEFT (4) or RIGHT (8), as a drag would; 0 stops any running
     * card animation and puts the top card back in place.
     */
    public void swipeToDirection(int direction) {
        callback.swipeToDirection(direction);
    }

    /**
     * Slides the top card in from the side it was swiped to (LEFT or RIGHT).
     */
    public void swipeBackFrom(int direction) {
        callback.swipeBackFrom(direction);
    }

    /**
     * True while no card is dragged or animated, so the list may change.
     */
    public boolean isIdle() {
        return callback.isIdle();
    }

    /**
     * The control is asked for the swipe directions of a card whenever the helper reads them; a
     * null control leaves them as they are.
     */
    public void setSwipeDirControlCallback(SwipeDirControlCallback controlCallback) {
        callback.swipeDirControlCallback = controlCallback;
    }

    /**
     * Gets the swipe flags (LEFT, RIGHT) a card would have and returns the ones it may use; 0
     * keeps the card from being swiped.
     */
    public interface SwipeDirControlCallback {
        int onSwipeDirControl(RecyclerView.ViewHolder viewHolder, int swipeFlags);
    }

    /**
     * The platform SimpleCallback with the stack's animated swipes.
     */
    public abstract static class SimpleCallback extends androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback {
        SwipeDirControlCallback swipeDirControlCallback;

        public SimpleCallback(int dragDirs, int swipeDirs) {
            super(dragDirs, swipeDirs);
        }

        @Override
        public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int swipeDirs = super.getSwipeDirs(recyclerView, viewHolder);
            if (swipeDirControlCallback != null) {
                return swipeDirControlCallback.onSwipeDirControl(viewHolder, swipeDirs);
            }
            return swipeDirs;
        }

        public abstract void swipeToDirection(int direction);

        public abstract void swipeBackFrom(int direction);

        public abstract boolean isIdle();
    }
}
