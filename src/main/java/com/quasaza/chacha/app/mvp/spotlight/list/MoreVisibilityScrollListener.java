/*
 * Shows or hides Impl's more text from the direction of a fling. onScrolled keeps the last
 * horizontal delta, and onScrollStateChanged reads it when the list starts settling.
 */
package com.quasaza.chacha.app.mvp.spotlight.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class MoreVisibilityScrollListener extends RecyclerView.OnScrollListener {
  int scrollDx;
  Impl owner;

  @Override
  public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
      if (scrollDx != 0) {
        // A positive delta such as 12 shows the text and a negative one hides it; owner must be
        // set first.
        owner.setMoreVisible(Math.signum(scrollDx) > 0.0F);
      }
    }
    // Reset on every state change so an earlier delta is not reused.
    scrollDx=0;
  }

  @Override
  public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    scrollDx=dx;
  }
}
