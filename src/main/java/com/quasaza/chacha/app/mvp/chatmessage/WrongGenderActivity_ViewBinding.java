/*
 * Wires the views of the WrongGenderActivity layout into the activity's fields and routes taps on
 * six views to the activity's handler methods, using ButterKnife's Utils lookups and debouncing
 * click listeners. The constructor does every lookup and listener registration once. unbind
 * reverses that work by nulling the activity fields and detaching each listener. A second unbind
 * call throws, so each binding can be cleared only once.
 */
package com.quasaza.chacha.app.mvp.chatmessage;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.makeramen.roundedimageview.RoundedImageView;

public class WrongGenderActivity_ViewBinding implements Unbinder {
  private WrongGenderActivity target;

  /**
   * The views that get a listener are kept so unbind can detach it; btn_permission_cancel and
   * tv_set are held only here, since the activity has no field for either.
   */
  private View viewRequestPermission;

  private View viewRlTakePhoto;

  private View viewTvTakePhoto;

  private View viewTvUploadConfirm;

  private View viewProfileAvator;

  private View viewPermissionCancel;

  @UiThread
  public WrongGenderActivity_ViewBinding(final WrongGenderActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if source has no view with this id or the view is of
    // another type, and the quoted text names the field in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", CustomTitleView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    // rl_take_photo is stored as a plain View, so no cast is needed, and the same reference goes
    // to the activity field and to viewRlTakePhoto.
    view = Utils.findRequiredView(source, R.id.rl_take_photo, "field 'mRlTakePhoto' and method 'onTakephotoClick'");
    target.mRlTakePhoto = view;
    viewRlTakePhoto = view;
    // The anonymous listener captures the final target, so the view keeps the activity reachable
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakephotoClick();
      }
    });
    // The lookup and the cast are done in two steps because the uncast view is still needed for
    // the listener; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "field 'mTvTakePhoto' and method 'onTakephotoBtnClick'");
    target.mTvTakePhoto = Utils.castView(view, R.id.tv_take_photo, "field 'mTvTakePhoto'", TextView.class);
    viewTvTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakephotoBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_confirm, "field 'mTvUploadConfirm' and method 'onUploadClick'");
    target.mTvUploadConfirm = Utils.castView(view, R.id.tv_upload_confirm, "field 'mTvUploadConfirm'", TextView.class);
    viewTvUploadConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUploadClick();
      }
    });
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.sv_edit_content, "field 'mEditContent'", ScrollView.class);
    // mEditPermission gets no listener, so it is not retained for unbind.
    target.mEditPermission = Utils.findRequiredView(source, R.id.edit_permission, "field 'mEditPermission'");
    view = Utils.findRequiredView(source, R.id.profile_avator, "field 'mProfileAvator' and method 'onTakephotoImgClick'");
    target.mProfileAvator = Utils.castView(view, R.id.profile_avator, "field 'mProfileAvator'", RoundedImageView.class);
    viewProfileAvator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakephotoImgClick();
      }
    });
    // Only the click handler is wired here, and unlike the other handlers it receives the tapped
    // view.
    view = Utils.findRequiredView(source, R.id.btn_permission_cancel, "method 'onPermissionCancelClicked'");
    viewPermissionCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPermissionCancelClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'requestPermission'");
    viewRequestPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestPermission();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongGenderActivity target = this.target;
    // target is read and then cleared before anything else, so a repeated unbind fails at this
    // check instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTvDes = null;
    target.mRlTakePhoto = null;
    target.mTvTakePhoto = null;
    target.mTvUploadConfirm = null;
    target.mEditContent = null;
    target.mEditPermission = null;
    target.mProfileAvator = null;

    // Each listener is removed before its reference is dropped, which breaks the view-to-activity
    // link held by the captured target.
    viewRlTakePhoto.setOnClickListener(null);
    viewRlTakePhoto = null;
    viewTvTakePhoto.setOnClickListener(null);
    viewTvTakePhoto = null;
    viewTvUploadConfirm.setOnClickListener(null);
    viewTvUploadConfirm = null;
    viewProfileAvator.setOnClickListener(null);
    viewProfileAvator = null;
    viewPermissionCancel.setOnClickListener(null);
    viewPermissionCancel = null;
    viewRequestPermission.setOnClickListener(null);
    viewRequestPermission = null;
  }
}
