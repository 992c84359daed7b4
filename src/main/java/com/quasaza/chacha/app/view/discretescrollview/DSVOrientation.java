/*
 * Supplies one axis strategy per scroll orientation, so a discrete scroll layout manager can work
 * the same way on both axes. Each enum constant builds a Helper that applies scrolling, visibility
 * tests, adjacency checks and point arithmetic to x for HORIZONTAL or to y for VERTICAL. Helpers
 * keep no state, and each createHelper() call returns a new instance.
 */
package com.quasaza.chacha.app.view.discretescrollview;

import android.graphics.Point;
import android.view.View;

public  enum DSVOrientation {
    HORIZONTAL {
        @Override
        Helper createHelper() {
            return new HorizontalHelper();
        }
    },

    VERTICAL {
        @Override
        Helper createHelper() {
            return new VerticalHelper();
        }
    };

    abstract Helper createHelper();

    /**
     * Each operation reads or changes only its own axis and leaves the other coordinate as it is.
     */
    interface Helper {
        boolean isVertical();
        boolean isHorizontal();

        void scrollBy(int amount, RecyclerViewProxy proxy);
        boolean isVisible(Point childCenter, int childWidth, int childHeight,
                          int parentCenter, int offsetLimit);
        boolean hasAdjacentItems(DiscreteScrollLayoutManager layoutManager);

        /**
         * Both helpers return the same argument for all three selectors: the horizontal value or
         * the vertical value.
         */
        int selectDimension(int horizontal, int vertical);
        /**
         * These split a total scroll into x and y parts; e.g. a total of 120 becomes (120, 0)
         * horizontally and (0, 120) vertically.
         */
        int getScrollY(int total);
        int getScrollX(int total);
        int selectStartBound(int horizontal, int vertical);
        int selectEndBound(int horizontal, int vertical);

        void applyOffset(Point point, int offset, Point result);
        void moveByDirection(Direction direction, int move, Point point);
        float distanceTo(Point point, int position, int size);
    }

    protected static class HorizontalHelper implements DSVOrientation.Helper {

        @Override
        public boolean isVertical() {
            return false;
        }

        @Override
        public boolean isHorizontal() {
            return true;
        }

        @Override
        public void scrollBy(int amount, RecyclerViewProxy proxy) {
            proxy.offsetChildrenHorizontal(amount);
        }

        @Override
        public int getScrollY(int total) {
            return 0;
        }

        @Override
        public int getScrollX(int total) {
            return total;
        }

        @Override
        public int selectDimension(int horizontal, int vertical) {
            return horizontal;
        }

        @Override
        public int selectStartBound(int horizontal, int vertical) {
            return horizontal;
        }

        @Override
        public int selectEndBound(int horizontal, int vertical) {
            return horizontal;
        }

        @Override
        public boolean isVisible(Point childCenter, int childWidth, int childHeight,
                                 int parentCenter, int offsetLimit) {
            // Visible when the centre minus childWidth falls before parentCenter + offsetLimit and
            // the centre plus childWidth falls after -offsetLimit. For example, centre 1200, width
            // 200, parentCenter 1080 and limit 50 give 1000 < 1130 and 1400 > -50, so the child
            // counts as visible.
            return childCenter.x - childWidth < parentCenter + offsetLimit
                    && childCenter.x + childWidth > -offsetLimit;
        }

        @Override
        public boolean hasAdjacentItems(DiscreteScrollLayoutManager layoutManager) {

            View firstVisibleChild = layoutManager.getFirstChild();
            View lastVisibleChild = layoutManager.getLastChild();

            // The layout window is widened on both sides by the extra layout space.
            int start = -layoutManager.getExtraLayoutSpace();
            int end = layoutManager.getWidth() + layoutManager.getExtraLayoutSpace();

            // There is room for an earlier item when the first child's left edge is inside the
            // window and that child is not adapter position 0.
            boolean hasPrevious = layoutManager.getDecoratedLeft(firstVisibleChild) > start
                    && layoutManager.getPosition(firstVisibleChild) > 0;

            // The same test at the far end uses the last child's right edge and the final adapter
            // position, itemCount - 1.
            boolean hasNext = layoutManager.getDecoratedRight(lastVisibleChild) < end
                    && layoutManager.getPosition(lastVisibleChild) < layoutManager.getItemCount() - 1;

            return hasPrevious || hasNext;
        }

        @Override
        public void applyOffset(Point point, int offset, Point result) {
            // Writes into result and leaves point unchanged; e.g. (500, 40) with offset 120 gives
            // (380, 40).
            result.set(point.x - offset, point.y);
        }

        @Override
        public void moveByDirection(Direction direction, int move, Point point) {
            // Adds the signed amount returned by direction.applyTo(move) to x in place.
            point.set(point.x + direction.applyTo(move), point.y);
        }

        @Override
        public float distanceTo(Point point, int position, int viewCenter) {
            // Uses position and ignores viewCenter; e.g. position 540 and point.x 300 give 240.
            return position - point.x;
        }
    }

    protected static class VerticalHelper implements DSVOrientation.Helper {

        @Override
        public boolean isVertical() {
            return true;
        }

        @Override
        public boolean isHorizontal() {
            return false;
        }

        @Override
        public void scrollBy(int amount, RecyclerViewProxy proxy) {
            proxy.offsetChildrenVertical(amount);
        }

        @Override
        public int selectDimension(int horizontal, int vertical) {
            return vertical;
        }

        @Override
        public int getScrollY(int total) {
            return total;
        }

        @Override
        public int getScrollX(int total) {
            return 0;
        }

        @Override
        public int selectStartBound(int horizontal, int vertical) {
            return vertical;
        }

        @Override
        public int selectEndBound(int horizontal, int vertical) {
            return vertical;
        }

        @Override
        public boolean isVisible(Point childCenter, int childWidth, int childHeight,
                                 int parentCenter, int offsetLimit) {
            // The same test as the horizontal helper, using y and childHeight.
            return childCenter.y - childHeight < parentCenter + offsetLimit
                    && childCenter.y + childHeight > -offsetLimit;
        }

        @Override
        public boolean hasAdjacentItems(DiscreteScrollLayoutManager layoutManager) {

            View firstVisibleChild = layoutManager.getFirstChild();
            View lastVisibleChild = layoutManager.getLastChild();

            int start = -layoutManager.getExtraLayoutSpace();
            // The window here runs along the layout manager's height instead of its width.
            int end = layoutManager.getHeight() + layoutManager.getExtraLayoutSpace();

            // Compares the top of the first child and the bottom of the last child with the
            // widened window.
            boolean hasPrevious = layoutManager.getDecoratedTop(firstVisibleChild) > start
                    && layoutManager.getPosition(firstVisibleChild) > 0;

            boolean hasNext = layoutManager.getDecoratedBottom(lastVisibleChild) < end
                    && layoutManager.getPosition(lastVisibleChild) < layoutManager.getItemCount() - 1;

            return hasPrevious || hasNext;
        }

        @Override
        public void applyOffset(Point point, int offset, Point result) {
            // Subtracts offset from y only and stores the result in result.
            result.set(point.x, point.y - offset);
        }

        @Override
        public void moveByDirection(Direction direction, int move, Point point) {
            point.set(point.x, point.y + direction.applyTo(move));
        }

        @Override
        public float distanceTo(Point point, int position, int viewCenter) {
            // Uses viewCenter and ignores position; e.g. viewCenter 960 and point.y 700 give 260.
            return viewCenter - point.y;
        }
    }
}
