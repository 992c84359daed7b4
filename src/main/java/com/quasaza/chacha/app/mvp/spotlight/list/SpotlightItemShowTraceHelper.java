/*
 * Forwards each reported range of shown items to Impl.traceItemShow; owner must be set before any
 * range arrives.
 */
package com.quasaza.chacha.app.mvp.spotlight.list;

import com.quasaza.chacha.app.util.RecyclerItemShowTraceHelper;

class SpotlightItemShowTraceHelper extends RecyclerItemShowTraceHelper {
  Impl owner;

  @Override
  protected void onItemShow(int firstItem, int lastItem) {
      owner.traceItemShow(firstItem, lastItem);
  }

  protected SpotlightItemShowTraceHelper() {
    super(null, null);
  }
}
