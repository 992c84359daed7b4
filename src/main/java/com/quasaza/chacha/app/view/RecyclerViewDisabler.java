/*
 * While disabled is true, claims every touch on the RecyclerView. The empty onTouchEvent below
 * then drops those touches, so the list neither scrolls nor reacts.
 */
package com.quasaza.chacha.app.view;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewDisabler implements RecyclerView.OnItemTouchListener {
    boolean disabled;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return disabled;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
