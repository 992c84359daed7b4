/*
 * Butter Knife view binding for PhotoSingleSelectorActivity: the constructor assigns the pictures
 * container, pager, save button and title view to the activity's fields. It wires two debounced
 * click handlers, one for save and one for the selected-picture cover. unbind nulls those fields
 * and detaches both listeners, and a second call throws.
 */
package com.quasaza.chacha.app.mvp.photoselector;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class PhotoSingleSelectorActivity_ViewBinding implements Unbinder {
  private PhotoSingleSelectorActivity target;

  private View uploadConfirmView;

  /**
   * This view backs only a click handler, so the activity has no field for it; keeping the
   * reference here is the only way unbind can reach it.
   */
  private View photoView;

  @UiThread
  public PhotoSingleSelectorActivity_ViewBinding(final PhotoSingleSelectorActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw IllegalStateException naming the field, so the layout
    // must contain every view bound here.
    target.mSelectedPicsContainer = Utils.findRequiredViewAsType(source, R.id.rlSelectedPicsContainer, "field 'mSelectedPicsContainer'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vpPictures, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'mUploadConfirm' and method 'onSaveClick'");
    // castView fails if tvSave is not a TextView, even though the same view also gets the click
    // listener.
    target.mUploadConfirm = Utils.castView(view, R.id.tvSave, "field 'mUploadConfirm'", TextView.class);
    uploadConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick(v);
      }
    });
    target.mCustomTitleView = Utils.findRequiredViewAsType(source, R.id.activity_personal_info_header, "field 'mCustomTitleView'", CustomTitleView.class);
    // The description mentions only the method because the cover view is bound to onPhotoViewClick
    // and assigned to no activity field.
    view = Utils.findRequiredView(source, R.id.ivSelectedPicCover, "method 'onPhotoViewClick'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhotoViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoSingleSelectorActivity target = this.target;
    // target is read into a local before it is cleared, so the fields below can still be nulled; a
    // repeated unbind throws instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectedPicsContainer = null;
    target.mViewPager = null;
    target.mUploadConfirm = null;
    target.mCustomTitleView = null;

    // Both anonymous listeners capture the activity, so each one is removed before its view
    // reference is dropped.
    uploadConfirmView.setOnClickListener(null);
    uploadConfirmView = null;
    photoView.setOnClickListener(null);
    photoView = null;
  }
}
