package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

/**
 * View binding of R.layout.activity_mission_reward: the views its callers read.
 */
public final class ActivityMissionRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView refreshTimeText;

  @NonNull
  public final View view;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final CustomTitleView titleView;

  @NonNull
  public final View guideButton;

  @NonNull
  public final View redeemButton;

  @NonNull
  public final ViewNetErrorBinding errorLayout;

  @NonNull
  public final RecyclerView taskRecyclerView;

  @NonNull
  public final RecyclerView levelRecyclerView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final View imageView1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final View imageView2;

  @NonNull
  public final View textView2;

  @NonNull
  public final View linearLayout1;

  private ActivityMissionRewardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView refreshTimeText,
      @NonNull View view,
      @NonNull TextView textView3,
      @NonNull CustomTitleView titleView,
      @NonNull View guideButton,
      @NonNull View redeemButton,
      @NonNull ViewNetErrorBinding errorLayout,
      @NonNull RecyclerView taskRecyclerView,
      @NonNull RecyclerView levelRecyclerView,
      @NonNull LottieAnimationView lottieView,
      @NonNull View imageView1,
      @NonNull TextView textView1,
      @NonNull View imageView2,
      @NonNull View textView2,
      @NonNull View linearLayout1) {
    this.rootView = rootView;
    this.refreshTimeText = refreshTimeText;
    this.view = view;
    this.textView3 = textView3;
    this.titleView = titleView;
    this.guideButton = guideButton;
    this.redeemButton = redeemButton;
    this.errorLayout = errorLayout;
    this.taskRecyclerView = taskRecyclerView;
    this.levelRecyclerView = levelRecyclerView;
    this.lottieView = lottieView;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
    this.imageView2 = imageView2;
    this.textView2 = textView2;
    this.linearLayout1 = linearLayout1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMissionRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMissionRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mission_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMissionRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refresh_time_text;
      TextView refreshTimeText = ViewBindings.findChildViewById(rootView, id);
      if (refreshTimeText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.title_view;
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.guide_button;
      View guideButton = ViewBindings.findChildViewById(rootView, id);
      if (guideButton == null) {
        break missingId;
      }

      id = R.id.redeem_button;
      View redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutView == null) {
        break missingId;
      }
      ViewNetErrorBinding errorLayout = ViewNetErrorBinding.bind(errorLayoutView);

      id = R.id.task_recycler_view;
      RecyclerView taskRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (taskRecyclerView == null) {
        break missingId;
      }

      id = R.id.level_recycler_view;
      RecyclerView levelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (levelRecyclerView == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.image_view1;
      View imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.text_view1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.image_view2;
      View imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.text_view2;
      View textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.linear_layout1;
      View linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      return new ActivityMissionRewardBinding((LinearLayout) rootView, refreshTimeText, view, textView3, titleView, guideButton, redeemButton, errorLayout, taskRecyclerView, levelRecyclerView, lottieView, imageView1, textView1, imageView2, textView2, linearLayout1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
