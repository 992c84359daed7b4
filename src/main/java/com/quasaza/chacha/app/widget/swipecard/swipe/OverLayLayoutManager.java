package com.quasaza.chacha.app.widget.swipecard.swipe;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the first MAX_VISIBLE_CARDS items on top of each other, centred, the first item on top.
 * Every card below the top rests CARD_OFFSET_Y lower; the swipe callback lifts the next one as the
 * top card moves away. It does not scroll.
 */
public class OverLayLayoutManager extends RecyclerView.LayoutManager {
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int visibleCount = Math.min(getItemCount(), CardConfigConstant.MAX_VISIBLE_CARDS);
        // Added from the bottom card up, so the top card is drawn last and gets the touches.
        for (int position = visibleCount - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            if (position > 0) {
                view.setTranslationY(CardConfigConstant.CARD_OFFSET_Y);
            }
        }
        if (callBack != null) {
            callBack.onLayoutFinished();
        }
    }

    public interface CallBack {
        /**
         * Runs after every layout pass, with the new top card in place.
         */
        void onLayoutFinished();
    }
}
