/*
 * Implements every callback of SwipeLayout.SwipeListener with an empty body, so a subclass can
 * override only the swipe events it needs.
 */
package com.quasaza.chacha.app.widget.recycleview.swipe;

public class SimpleSwipeListener implements SwipeLayout.SwipeListener {
    @Override
    public void onLayoutStart(SwipeLayout layout) {

    }

    @Override
    public void onLayoutOffset(SwipeLayout layout, int offsetX, int offsetY) {
    }

    @Override
    public void onLayoutSettled(SwipeLayout layout) {

    }

    @Override
    public void onLayoutBegin(SwipeLayout layout) {
    }

    @Override
    public void onLayoutEnd(SwipeLayout layout) {
    }

    @Override
    public void onLayoutRelease(SwipeLayout layout, float xvel, float yvel) {

    }
}
