/*
 * Butter Knife view binding for ConversationPhotoGalleryDialog: the constructor assigns the pager,
 * background view, close button and touch layout to the dialog's fields. It routes close clicks to
 * onCloseClick through a debounced listener. unbind nulls the four fields and removes the
 * listener, and a repeated call throws.
 */
package com.quasaza.chacha.app.mvp.photoselector.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.photoview.BackgroundView;
import com.quasaza.chacha.app.widget.swipecard.card.HackyViewPager;

public class ConversationPhotoGalleryDialog_ViewBinding implements Unbinder {
  private ConversationPhotoGalleryDialog target;

  /**
   * Kept separately from target.mIvClose so unbind can still detach the listener after it has
   * nulled that field.
   */
  private View closeView;

  @UiThread
  public ConversationPhotoGalleryDialog_ViewBinding(final ConversationPhotoGalleryDialog target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws IllegalStateException if view_pager is missing or is not a HackyViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HackyViewPager.class);
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.ll_photo_background, "field 'mBackground'", BackgroundView.class);
    // The close view is fetched untyped first because it is both a field and a click source;
    // castView then requires an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onCloseClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    closeView = view;
    // Debounced, so a double tap on close calls onCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick(v);
      }
    });
    target.mViewGroup = Utils.findRequiredViewAsType(source, R.id.ll_touch_layout, "field 'mViewGroup'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationPhotoGalleryDialog target = this.target;
    // target is null after the first unbind, so calling it twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBackground = null;
    target.mIvClose = null;
    target.mViewGroup = null;

    // The anonymous listener holds the dialog, so it is removed before the view reference is
    // dropped.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
