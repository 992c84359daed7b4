/*
 * Connects the fragment's bound fields to views: the constructor looks up nine views by id in the
 * given source view and assigns them to the fragment's fields. unbind sets those same fields back
 * to null. ButterKnife.bind in the fragment's onCreateView returns an instance of this class, and
 * onDestroyView calls its unbind.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.view.DiscoverPointLoadingView;
import com.quasaza.chacha.app.mvp.nearby.swipe.CardSwipeView;

public class NearbyMatchReceivedFragment_ViewBinding implements Unbinder {
  private NearbyMatchReceivedFragment target;

  @UiThread
  public NearbyMatchReceivedFragment_ViewBinding(NearbyMatchReceivedFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from source, using the quoted field text in
    // its message. The AsType variants also check the view's class.
    target.mWaitingView = Utils.findRequiredView(source, R.id.waiting_view, "field 'mWaitingView'");
    target.mConnectingView = Utils.findRequiredView(source, R.id.connecting_view, "field 'mConnectingView'");
    target.mWaitingLoading = Utils.findRequiredViewAsType(source, R.id.waiting_loading, "field 'mWaitingLoading'", DiscoverPointLoadingView.class);
    target.mConnectingLoading = Utils.findRequiredViewAsType(source, R.id.connecting_loading, "field 'mConnectingLoading'", DiscoverPointLoadingView.class);
    target.mCardSwipeView = Utils.findRequiredViewAsType(source, R.id.card_swipe_view, "field 'mCardSwipeView'", CardSwipeView.class);
    target.mWaitingBackground = Utils.findRequiredView(source, R.id.waiting_background, "field 'mWaitingBackground'");
    target.mConnectingBackground = Utils.findRequiredView(source, R.id.connecting_background, "field 'mConnectingBackground'");
    target.mWaitingText = Utils.findRequiredViewAsType(source, R.id.waiting_tv, "field 'mWaitingText'", TextView.class);
    target.mConnectingText = Utils.findRequiredViewAsType(source, R.id.tv_waiting, "field 'mConnectingText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyMatchReceivedFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment's null checks on mConnectingView and mCardSwipeView
    // can tell that the view was destroyed.
    target.mWaitingView = null;
    target.mConnectingView = null;
    target.mWaitingLoading = null;
    target.mConnectingLoading = null;
    target.mCardSwipeView = null;
    target.mWaitingBackground = null;
    target.mConnectingBackground = null;
    target.mWaitingText = null;
    target.mConnectingText = null;
  }
}
