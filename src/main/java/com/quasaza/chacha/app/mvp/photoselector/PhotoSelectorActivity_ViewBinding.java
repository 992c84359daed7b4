/*
 * Butter Knife view binding for PhotoSelectorActivity: the constructor looks up the
 * selected-pictures container and list, the pager, the save button and the title view in the
 * source view, assigns them to the activity's fields, and routes save clicks to onSaveClick.
 * unbind reverses this by nulling every field and detaching the click listener, and it may run
 * only once.
 */
package com.quasaza.chacha.app.mvp.photoselector;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class PhotoSelectorActivity_ViewBinding implements Unbinder {
  private PhotoSelectorActivity target;

  /**
   * The binding keeps its own reference to the save view because unbind clears
   * target.mUploadConfirm and still needs the view afterwards to remove the listener.
   */
  private View uploadConfirmView;

  @UiThread
  public PhotoSelectorActivity_ViewBinding(final PhotoSelectorActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is missing from the source
    // view, and the quoted description names the field in that message.
    target.mSelectedPicsContainer = Utils.findRequiredViewAsType(source, R.id.rlSelectedPicsContainer, "field 'mSelectedPicsContainer'", LinearLayout.class);
    target.mSelectedPics = Utils.findRequiredViewAsType(source, R.id.rlvSelectedPics, "field 'mSelectedPics'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vpPictures, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'mUploadConfirm' and method 'onSaveClick'");
    // The save view is fetched untyped first because it serves both the field and the click
    // handler; castView then checks that it is a TextView.
    target.mUploadConfirm = Utils.castView(view, R.id.tvSave, "field 'mUploadConfirm'", TextView.class);
    uploadConfirmView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a fast double tap calls onSaveClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick(v);
      }
    });
    target.mCustomTitleView = Utils.findRequiredViewAsType(source, R.id.activity_personal_info_header, "field 'mCustomTitleView'", CustomTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoSelectorActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectedPicsContainer = null;
    target.mSelectedPics = null;
    target.mViewPager = null;
    target.mUploadConfirm = null;
    target.mCustomTitleView = null;

    // The anonymous listener holds the activity, so it is removed to keep the view from
    // referencing the activity after unbinding.
    uploadConfirmView.setOnClickListener(null);
    uploadConfirmView = null;
  }
}
