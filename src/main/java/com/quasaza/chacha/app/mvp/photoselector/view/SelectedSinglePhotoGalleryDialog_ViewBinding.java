/*
 * Butter Knife view binding for SelectedSinglePhotoGalleryDialog: the constructor assigns the
 * pager and the title view to the dialog's fields. It wires the send view, which has no field on
 * the dialog, to onSendClick through a debounced listener. unbind nulls the two fields, detaches
 * that listener, and throws if it is called again.
 */
package com.quasaza.chacha.app.mvp.photoselector.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.swipecard.card.HackyViewPager;

public class SelectedSinglePhotoGalleryDialog_ViewBinding implements Unbinder {
  private SelectedSinglePhotoGalleryDialog target;

  /**
   * This is the only reference to the send view, since the dialog has no field for it, so unbind
   * relies on it to remove the listener.
   */
  private View sendView;

  @UiThread
  public SelectedSinglePhotoGalleryDialog_ViewBinding(final SelectedSinglePhotoGalleryDialog target,
      View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HackyViewPager.class);
    // The lookup throws IllegalStateException unless tvTitle exists and is a CustomTitleView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomTitleView.class);
    // The description mentions only the method because the send view is bound to onSendClick and
    // assigned to no dialog field.
    view = Utils.findRequiredView(source, R.id.tvSend, "method 'onSendClick'");
    sendView = view;
    // Debounced, so a double tap on send calls onSendClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedSinglePhotoGalleryDialog target = this.target;
    // target is already null after the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvTitle = null;

    // The listener captures the dialog, so it is cleared to stop the send view keeping the dialog
    // reachable.
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
