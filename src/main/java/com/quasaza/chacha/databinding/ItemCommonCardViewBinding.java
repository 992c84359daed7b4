package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.pcgcard.PhotoIndicatorView;
import com.quasaza.chacha.app.widget.swipecard.card.ShaderAbleCardView;

/**
 * Binds R.layout.item_common_card_view, the profile card of the common card holder. Every field is required.
 */
public final class ItemCommonCardViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShaderAbleCardView shaderCardView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivCardItem;

  @NonNull
  public final PhotoIndicatorView photoIndicatorView;

  @NonNull
  public final ImageView ivCardReport;

  @NonNull
  public final TextView tvMatchInfo;

  @NonNull
  public final TextView tvBarNameAge;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final ImageView ivEducation;

  @NonNull
  public final TextView tvEducation;

  @NonNull
  public final ImageView ivJob;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvUserDescription;

  @NonNull
  public final LottieAnimationView btnLike;

  @NonNull
  public final ImageView btnMsg;

  @NonNull
  public final LinearLayout viewCardTest;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvAppName;

  private ItemCommonCardViewBinding(@NonNull FrameLayout rootView,
      @NonNull ShaderAbleCardView shaderCardView,
      @NonNull ConstraintLayout contentView,
      @NonNull ImageView ivCardItem,
      @NonNull PhotoIndicatorView photoIndicatorView,
      @NonNull ImageView ivCardReport,
      @NonNull TextView tvMatchInfo,
      @NonNull TextView tvBarNameAge,
      @NonNull ImageView ivGender,
      @NonNull ImageView ivVip,
      @NonNull ImageView ivCountryFlag,
      @NonNull TextView tvCountry,
      @NonNull ImageView ivEducation,
      @NonNull TextView tvEducation,
      @NonNull ImageView ivJob,
      @NonNull TextView tvJob,
      @NonNull TextView tvUserDescription,
      @NonNull LottieAnimationView btnLike,
      @NonNull ImageView btnMsg,
      @NonNull LinearLayout viewCardTest,
      @NonNull TextView tvUid,
      @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.shaderCardView = shaderCardView;
    this.contentView = contentView;
    this.ivCardItem = ivCardItem;
    this.photoIndicatorView = photoIndicatorView;
    this.ivCardReport = ivCardReport;
    this.tvMatchInfo = tvMatchInfo;
    this.tvBarNameAge = tvBarNameAge;
    this.ivGender = ivGender;
    this.ivVip = ivVip;
    this.ivCountryFlag = ivCountryFlag;
    this.tvCountry = tvCountry;
    this.ivEducation = ivEducation;
    this.tvEducation = tvEducation;
    this.ivJob = ivJob;
    this.tvJob = tvJob;
    this.tvUserDescription = tvUserDescription;
    this.btnLike = btnLike;
    this.btnMsg = btnMsg;
    this.viewCardTest = viewCardTest;
    this.tvUid = tvUid;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_common_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root may also be a layout that includes this one (the recent card row), so the root is
   * found by the card view's parent chain rather than cast from the given view.
   */
  @NonNull
  public static ItemCommonCardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shader_card_view;
      ShaderAbleCardView shaderCardView = ViewBindings.findChildViewById(rootView, id);
      if (shaderCardView == null) {
        break missingId;
      }

      id = R.id.content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.iv_card_item;
      ImageView ivCardItem = ViewBindings.findChildViewById(rootView, id);
      if (ivCardItem == null) {
        break missingId;
      }

      id = R.id.photo_indicator_view;
      PhotoIndicatorView photoIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (photoIndicatorView == null) {
        break missingId;
      }

      id = R.id.iv_card_report;
      ImageView ivCardReport = ViewBindings.findChildViewById(rootView, id);
      if (ivCardReport == null) {
        break missingId;
      }

      id = R.id.tv_match_info;
      TextView tvMatchInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchInfo == null) {
        break missingId;
      }

      id = R.id.tv_bar_name_age;
      TextView tvBarNameAge = ViewBindings.findChildViewById(rootView, id);
      if (tvBarNameAge == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_country_flag;
      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.iv_education;
      ImageView ivEducation = ViewBindings.findChildViewById(rootView, id);
      if (ivEducation == null) {
        break missingId;
      }

      id = R.id.tv_education;
      TextView tvEducation = ViewBindings.findChildViewById(rootView, id);
      if (tvEducation == null) {
        break missingId;
      }

      id = R.id.iv_job;
      ImageView ivJob = ViewBindings.findChildViewById(rootView, id);
      if (ivJob == null) {
        break missingId;
      }

      id = R.id.tv_job;
      TextView tvJob = ViewBindings.findChildViewById(rootView, id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tv_user_description;
      TextView tvUserDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDescription == null) {
        break missingId;
      }

      id = R.id.btn_like;
      LottieAnimationView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_msg;
      ImageView btnMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnMsg == null) {
        break missingId;
      }

      id = R.id.view_card_test;
      LinearLayout viewCardTest = ViewBindings.findChildViewById(rootView, id);
      if (viewCardTest == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      return new ItemCommonCardViewBinding((FrameLayout) shaderCardView.getParent(), shaderCardView, contentView, ivCardItem, photoIndicatorView, ivCardReport, tvMatchInfo, tvBarNameAge, ivGender, ivVip, ivCountryFlag, tvCountry, ivEducation, tvEducation, ivJob, tvJob, tvUserDescription, btnLike, btnMsg, viewCardTest, tvUid, tvAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
