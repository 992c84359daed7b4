/*
 * Butter Knife view binding for SelectedPhotoGalleryDialog: the constructor assigns the pager and
 * the delete label to the dialog's fields. It routes delete clicks to onDeleteClicked through a
 * debounced listener. unbind nulls both fields and removes the listener, and it throws if it is
 * called twice.
 */
package com.quasaza.chacha.app.mvp.photoselector.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.swipecard.card.HackyViewPager;

public class SelectedPhotoGalleryDialog_ViewBinding implements Unbinder {
  private SelectedPhotoGalleryDialog target;

  /**
   * Kept apart from target.tv_delete so the listener can still be removed after unbind nulls that
   * field.
   */
  private View deleteView;

  @UiThread
  public SelectedPhotoGalleryDialog_ViewBinding(final SelectedPhotoGalleryDialog target,
      View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HackyViewPager.class);
    // Fetched untyped because this view is both a field and a click source; castView then requires
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onDeleteClicked'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    deleteView = view;
    // Debounced, so a fast double tap calls onDeleteClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedPhotoGalleryDialog target = this.target;
    // Fails on a second unbind; target is copied to a local first so the fields can still be
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tv_delete = null;

    // The anonymous listener captures the dialog, so it is detached before the reference is
    // dropped.
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
