package com.quasaza.chacha.app.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports which items of a list a user has seen: once the list rests (1 s after the last scroll
 * or refresh), onItemShow gets the range of visible positions. It listens to the list it is
 * built with; source names the screen for the subclass.
 */
public abstract  class RecyclerItemShowTraceHelper extends RecyclerView.OnScrollListener {

    private Handler handler;
    private Runnable traceRunnable;
    private final RecyclerView recyclerView;
    protected final String source;

    public RecyclerItemShowTraceHelper(RecyclerView recyclerView, String source) {
        this.recyclerView = recyclerView;
        this.source = source;
        this.handler = new Handler(Looper.getMainLooper());
        this.traceRunnable = this::traceVisibleItems;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(this);
        }
    }

    /**
     * The first and last visible positions, both inclusive.
     */
    protected abstract void onItemShow(int start, int end);

    /**
     * The list's content changed: report what shows once it rests.
     */
    public void refresh() {
        scheduleTrace();
    }

    private void traceVisibleItems() {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION || last < first) {
            return;
        }
        onItemShow(first, last);
    }

    private void cancelCallbacks(){
        handler.removeCallbacks(traceRunnable);
    }


    /**
     * Dragging cancels a pending trace and going idle schedules one, so a trace runs only after
     * the list rests.
     */
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
            cancelCallbacks();
        }
        if(newState == RecyclerView.SCROLL_STATE_IDLE){
            scheduleTrace();
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    /**
     * Cancelling first leaves a single pending run, 1000 ms after the latest call.
     */
    public void scheduleTrace(){
        cancelCallbacks();
        handler.postDelayed(traceRunnable, 1000L);
    }

}
