package com.quasaza.chacha.app.util;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract  class RecyclerItemShowTraceHelper extends RecyclerView.OnScrollListener {

    private Handler handler;
    private Runnable traceRunnable;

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
