/*
 * Binds VideoFilterView: it finds and casts the gallery, the background image and the close
 * container into the target, and puts a debouncing click listener on the close image that calls
 * onCloseViewClicked. unbind nulls those three fields, removes the listener, and throws on a
 * second call.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.videofilter.FilterGallery;

public class VideoFilterView_ViewBinding implements Unbinder {
  private VideoFilterView mTarget;

  private View mCloseClickView;

  public VideoFilterView_ViewBinding(final VideoFilterView mTarget, View sourceView) {
    this.mTarget = mTarget;

    mTarget.mFilterGallery = Utils.findRequiredViewAsType(sourceView, R.id.filter_gallery, "field 'mFilterGallery'", FilterGallery.class);
    mTarget.mFilterBackgroud = Utils.findRequiredViewAsType(sourceView, R.id.filter_view_background, "field 'mFilterBackgroud'", ImageView.class);
    mTarget.mViewFilterClose = Utils.findRequiredView(sourceView, R.id.view_filter_close, "field 'mViewFilterClose'");
    View view;
    // The close image is bound only for its click and is not stored on the target, so its view is
    // kept in mCloseClickView for unbind to detach.
    view = Utils.findRequiredView(sourceView, R.id.imageview_filter_close, "method 'onCloseViewClicked'");
    mCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        mTarget.onCloseViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VideoFilterView mTarget = this.mTarget;
    if (mTarget == null) throw new IllegalStateException("Bindings already cleared.");

    this.mTarget = null;

    mTarget.mFilterGallery = null;
    mTarget.mFilterBackgroud = null;
    mTarget.mViewFilterClose = null;

    mCloseClickView.setOnClickListener(null);
    mCloseClickView = null;
  }
}
