/*
 * Grid layout manager whose vertical scrolling can be switched off. It scrolls only when
 * scrollEnabled is true and the base manager also allows it.
 */
package com.quasaza.chacha.app.widget.recycleview;

import androidx.recyclerview.widget.GridLayoutManager;

public class CustomGridLayoutManager extends GridLayoutManager {
    private boolean scrollEnabled;

    protected CustomGridLayoutManager() {
        super(null, 0);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
