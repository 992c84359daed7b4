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

/**
 * Connects WrongAgeActivity's fields and click methods to the views of its layout, and unbind
 * undoes that. Each field is looked up by id in the source view. Six views also get a click
 * listener that calls the matching method on the activity, and their references are kept so unbind
 * can detach those listeners again.
 */
public class WrongAgeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which throws if it is called a second time.
   */
  private WrongAgeActivity target;

  /**
   * Kept so that unbind can remove the listener set on each clickable view.
   */
  private View rlTakePhotoView;

  private View tvTakePhotoView;

  private View tvUploadConfirmView;

  private View profileAvatorView;

  private View permissionCancelView;

  private View requestPermissionView;

  @UiThread
  public WrongAgeActivity_ViewBinding(final WrongAgeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", CustomTitleView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_take_photo, "field 'mRlTakePhoto' and method 'onTakephotoClick'");
    target.mRlTakePhoto = view;
    rlTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakephotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "field 'mTvTakePhoto' and method 'onTakephotoBtnClick'");
    // The tap area above stays a plain View, while this field must be a TextView.
    target.mTvTakePhoto = Utils.castView(view, R.id.tv_take_photo, "field 'mTvTakePhoto'", TextView.class);
    tvTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakephotoBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_confirm, "field 'mTvUploadConfirm' and method 'onUploadClick'");
    target.mTvUploadConfirm = Utils.castView(view, R.id.tv_upload_confirm, "field 'mTvUploadConfirm'", TextView.class);
    tvUploadConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadClick();
      }
    });
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", ScrollView.class);
    target.mEditPermission = Utils.findRequiredView(source, R.id.edit_permission, "field 'mEditPermission'");
    view = Utils.findRequiredView(source, R.id.profile_avator, "field 'mProfileAvator' and method 'onTakephotoImgClick'");
    target.mProfileAvator = Utils.castView(view, R.id.profile_avator, "field 'mProfileAvator'", RoundedImageView.class);
    profileAvatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakephotoImgClick();
      }
    });
    // The permission panel buttons get handlers only, no fields.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onPermissionCancelClicked'");
    permissionCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this handler receives the clicked view as an argument.
        target.onPermissionCancelClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_request, "method 'requestPermission'");
    requestPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestPermission();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongAgeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind fails at the check above instead of
    // repeating the work.
    this.target = null;

    target.mTitleView = null;
    target.mTvDes = null;
    target.mRlTakePhoto = null;
    target.mTvTakePhoto = null;
    target.mTvUploadConfirm = null;
    target.mEditContent = null;
    target.mEditPermission = null;
    target.mProfileAvator = null;

    // Removing the listeners drops their references to the activity.
    rlTakePhotoView.setOnClickListener(null);
    rlTakePhotoView = null;
    tvTakePhotoView.setOnClickListener(null);
    tvTakePhotoView = null;
    tvUploadConfirmView.setOnClickListener(null);
    tvUploadConfirmView = null;
    profileAvatorView.setOnClickListener(null);
    profileAvatorView = null;
    permissionCancelView.setOnClickListener(null);
    permissionCancelView = null;
    requestPermissionView.setOnClickListener(null);
    requestPermissionView = null;
  }
}
