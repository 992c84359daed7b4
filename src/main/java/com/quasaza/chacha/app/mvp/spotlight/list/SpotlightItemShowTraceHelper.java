package com.quasaza.chacha.app.mvp.spotlight.list;

import com.quasaza.chacha.app.util.RecyclerItemShowTraceHelper;

/**
 * Forwards each visible item range to the owner's traceItemShow. owner must be set before the
 * first callback.
 */
class Impl$1 extends RecyclerItemShowTraceHelper {
  Impl owner;

  @Override
  protected void onItemShow(int firstItem, int lastItem) {
      owner.traceItemShow(firstItem, lastItem);
  }

  protected Impl$1() {
    super(null, null);
  }
}
