/*
 * Connects MatchBlurFragment to its layout. The constructor fills four fragment fields and makes
 * two of those views clickable, forwarding clicks to onRemoveBlurBtnClicked and
 * onStickerBtnClicked. The two clickable views are also kept here, so unbind can detach their
 * listeners after nulling the fragment fields; a second unbind throws.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MatchBlurFragment_ViewBinding implements Unbinder {
  private MatchBlurFragment fragment;

  /**
   * Held apart from the fragment's fields because unbind nulls those first and still needs these
   * views to clear their click listeners.
   */
  private View removeBlurView;

  private View replaceBlurView;

  @UiThread
  public MatchBlurFragment_ViewBinding(MatchBlurFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mView = Utils.findRequiredViewAsType(source, 2131363451, "field 'mView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, 2131363454, "field 'mRemoveBlurBtn' and method 'onRemoveBlurBtnClicked'");
    fragment.mRemoveBlurBtn = view;
    removeBlurView = view;
    // Debounced, so a quick double tap on the remove button reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onRemoveBlurBtnClicked(p0);
      }
    });
    // mReplaceBlurBtn forwards to onStickerBtnClicked; like the remove button, it passes the
    // clicked view along.
    view = Utils.findRequiredView(source, 2131363664, "field 'mReplaceBlurBtn' and method 'onStickerBtnClicked'");
    fragment.mReplaceBlurBtn = view;
    replaceBlurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onStickerBtnClicked(p0);
      }
    });
    fragment.mStickerIcon = Utils.findRequiredViewAsType(source, 2131362375, "field 'mStickerIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchBlurFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.mView = null;
    target.mRemoveBlurBtn = null;
    target.mReplaceBlurBtn = null;
    target.mStickerIcon = null;

    // Listeners are removed because they capture the fragment and would otherwise keep it
    // reachable from the views.
    removeBlurView.setOnClickListener(null);
    removeBlurView = null;
    replaceBlurView.setOnClickListener(null);
    replaceBlurView = null;
  }
}
