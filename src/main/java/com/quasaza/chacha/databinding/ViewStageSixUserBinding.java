/*
 * Holds typed references to ten views of a layout whose root is a RelativeLayout, found by the
 * static bind method. bind looks up each required id in order, stores the root itself as
 * mainLayout, and throws a NullPointerException naming the first id not found.
 * ViewStageSixBinding.bind calls this bind on its otherUserInfo child, so any failure here ends
 * that outer bind too.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;

import common.widget.AutoMirrorImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewStageSixUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView mStageProfile;

  @NonNull
  public final AutoMirrorImageView mUserFrameImageView;

  @NonNull
  public final ImageView mStageCountryFlag;

  @NonNull
  public final ImageView mStagePic;

  @NonNull
  public final RelativeLayout mStageInfoLayout;

  /**
   * Not found by id. bind casts the root into this field, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final FrameLayout roomRecordContainerLayout;

  @NonNull
  public final TextView mStageTitle;

  @NonNull
  public final TextView mStageAge;

  @NonNull
  public final TextView mStageDistance;

  /**
   * Reached only through bind. Several parameters share a type, including three TextViews and two
   * ImageViews, so bind's argument order must match this list exactly.
   */
  private ViewStageSixUserBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView mStageProfile, @NonNull AutoMirrorImageView mUserFrameImageView,
      @NonNull ImageView mStageCountryFlag, @NonNull ImageView mStagePic,
      @NonNull RelativeLayout mStageInfoLayout, @NonNull RelativeLayout mainLayout,
      @NonNull FrameLayout roomRecordContainerLayout, @NonNull TextView mStageTitle,
      @NonNull TextView mStageAge, @NonNull TextView mStageDistance) {
    this.rootView = rootView;
    this.mStageProfile = mStageProfile;
    this.mUserFrameImageView = mUserFrameImageView;
    this.mStageCountryFlag = mStageCountryFlag;
    this.mStagePic = mStagePic;
    this.mStageInfoLayout = mStageInfoLayout;
    this.mainLayout = mainLayout;
    this.roomRecordContainerLayout = roomRecordContainerLayout;
    this.mStageTitle = mStageTitle;
    this.mStageAge = mStageAge;
    this.mStageDistance = mStageDistance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStageSixUserBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks to the error path after the block. The return inside the block is
    // the only way out on success.
    missingId: {
      id = R.id.mStageProfile;
      CircleImageView mStageProfile = ViewBindings.findChildViewById(rootView, id);
      if (mStageProfile == null) {
        break missingId;
      }

      id = R.id.mUserFrameImageView;
      AutoMirrorImageView mUserFrameImageView = ViewBindings.findChildViewById(rootView, id);
      if (mUserFrameImageView == null) {
        break missingId;
      }

      id = R.id.mStageCountryFlag;
      ImageView mStageCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (mStageCountryFlag == null) {
        break missingId;
      }

      id = R.id.mStagePic;
      ImageView mStagePic = ViewBindings.findChildViewById(rootView, id);
      if (mStagePic == null) {
        break missingId;
      }

      id = R.id.mStageInfoLayout;
      RelativeLayout mStageInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mStageInfoLayout == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this throws ClassCastException rather than reporting
      // a missing id. For ViewStageSixBinding, that means its otherUserInfo child must be a
      // RelativeLayout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.room_record_container_layout;
      FrameLayout roomRecordContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomRecordContainerLayout == null) {
        break missingId;
      }

      id = R.id.mStageTitle;
      TextView mStageTitle = ViewBindings.findChildViewById(rootView, id);
      if (mStageTitle == null) {
        break missingId;
      }

      id = R.id.mStageAge;
      TextView mStageAge = ViewBindings.findChildViewById(rootView, id);
      if (mStageAge == null) {
        break missingId;
      }

      id = R.id.mStageDistance;
      TextView mStageDistance = ViewBindings.findChildViewById(rootView, id);
      if (mStageDistance == null) {
        break missingId;
      }

      return new ViewStageSixUserBinding((RelativeLayout) rootView, mStageProfile,
          mUserFrameImageView, mStageCountryFlag, mStagePic, mStageInfoLayout, mainLayout,
          roomRecordContainerLayout, mStageTitle, mStageAge, mStageDistance);
    }
    // id still holds the lookup that failed. For example, a missing mStageAge produces a message
    // ending in id/mStageAge, and mStageDistance is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
