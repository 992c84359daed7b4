/*
 * Connects a MoreOptionDialog to its layout. The constructor looks up each required view by id,
 * stores some of them in the dialog's fields and attaches click listeners that forward to the
 * dialog's handler methods, and unbind reverses all of this. Every view that gets a listener is
 * also kept in a private field here, so unbind can later remove that listener; views assigned only
 * to dialog fields need no such copy. The binding is created on the UI thread and may be unbound
 * only once.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class MoreOptionDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private MoreOptionDialog target;

  private View viewMuteText;

  private View viewUnmatchWrapper;

  private View viewFavouriteContent;

  private View viewTranslateText;

  private View viewMaskBottom;

  private View viewMaskTop;

  private View viewReportWrapper;

  @UiThread
  public MoreOptionDialog_ViewBinding(final MoreOptionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and this description string goes
    // into that error message; castView then checks that the view really is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_mute_notification, "field 'mMuteText' and method 'onMuteClick'");
    target.mMuteText = Utils.castView(view, R.id.tv_mute_notification, "field 'mMuteText'", TextView.class);
    viewMuteText = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap calls onMuteClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMuteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unmatch_wrapper, "field 'mUnmatchWrapper' and method 'onUnmatcClick'");
    target.mUnmatchWrapper = view;
    viewUnmatchWrapper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUnmatcClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_favourite_content, "field 'mFavouriteContent' and method 'onFavouriteClick'");
    target.mFavouriteContent = view;
    viewFavouriteContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFavouriteClick();
      }
    });
    // The favourite label and the unread dot are only stored on the dialog and get no listener, so
    // no copy of them is kept here.
    target.mFavouriteText = Utils.findRequiredViewAsType(source, R.id.tv_favourite, "field 'mFavouriteText'", TextView.class);
    target.mFavouriteDot = Utils.findRequiredView(source, R.id.tv_un_read_dot, "field 'mFavouriteDot'");
    view = Utils.findRequiredView(source, R.id.tv_translate, "field 'mTranslateText' and method 'onTranslateClick'");
    target.mTranslateText = Utils.castView(view, R.id.tv_translate, "field 'mTranslateText'", TextView.class);
    viewTranslateText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTranslateClick();
      }
    });
    // Both mask views, the bottom one and the top one, route to the same onRootClick handler.
    view = Utils.findRequiredView(source, R.id.view_mask_bottom, "method 'onRootClick'");
    viewMaskBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRootClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_mask_top, "method 'onRootClick'");
    viewMaskTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRootClick();
      }
    });
    // The report wrapper gets a listener but is not exposed as a dialog field, so this private
    // reference is the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.ll_report_wrapper, "method 'onReportClick'");
    viewReportWrapper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onReportClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and clearing the field before anything else makes a second unbind
    // fail fast with the exception below.
    MoreOptionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMuteText = null;
    target.mUnmatchWrapper = null;
    target.mFavouriteContent = null;
    target.mFavouriteText = null;
    target.mFavouriteDot = null;
    target.mTranslateText = null;

    // Removing each listener drops the anonymous class's captured reference to the dialog, so
    // these views no longer keep it reachable.
    viewMuteText.setOnClickListener(null);
    viewMuteText = null;
    viewUnmatchWrapper.setOnClickListener(null);
    viewUnmatchWrapper = null;
    viewFavouriteContent.setOnClickListener(null);
    viewFavouriteContent = null;
    viewTranslateText.setOnClickListener(null);
    viewTranslateText = null;
    viewMaskBottom.setOnClickListener(null);
    viewMaskBottom = null;
    viewMaskTop.setOnClickListener(null);
    viewMaskTop = null;
    viewReportWrapper.setOnClickListener(null);
    viewReportWrapper = null;
  }
}
