package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quasaza.chacha.app.widget.lottery.LotteryView;
import androidx.viewbinding.ViewBindings;
import com.quasaza.chacha.R;

/**
 * View binding of R.layout.activity_lucky_wheel: the views its callers read.
 */
public final class ActivityLuckyWheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final View linearLayout3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final View imageView2;

  @NonNull
  public final View imageView5;

  @NonNull
  public final TextSwitcher textSwitcher1;

  @NonNull
  public final TextSwitcher textSwitcher2;

  @NonNull
  public final LotteryView lotteryView;

  @NonNull
  public final View view;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final View frameLayout;

  @NonNull
  public final View linearLayout2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final View imageView1;

  private ActivityLuckyWheelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView3,
      @NonNull View linearLayout3,
      @NonNull ImageView imageView4,
      @NonNull TextView textView4,
      @NonNull View imageView2,
      @NonNull View imageView5,
      @NonNull TextSwitcher textSwitcher1,
      @NonNull TextSwitcher textSwitcher2,
      @NonNull LotteryView lotteryView,
      @NonNull View view,
      @NonNull TextView textView2,
      @NonNull View frameLayout,
      @NonNull View linearLayout2,
      @NonNull TextView textView1,
      @NonNull View imageView1) {
    this.rootView = rootView;
    this.textView3 = textView3;
    this.linearLayout3 = linearLayout3;
    this.imageView4 = imageView4;
    this.textView4 = textView4;
    this.imageView2 = imageView2;
    this.imageView5 = imageView5;
    this.textSwitcher1 = textSwitcher1;
    this.textSwitcher2 = textSwitcher2;
    this.lotteryView = lotteryView;
    this.view = view;
    this.textView2 = textView2;
    this.frameLayout = frameLayout;
    this.linearLayout2 = linearLayout2;
    this.textView1 = textView1;
    this.imageView1 = imageView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLuckyWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLuckyWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lucky_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLuckyWheelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.linear_layout3;
      View linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.image_view4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.text_view4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.image_view2;
      View imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.image_view5;
      View imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.text_switcher1;
      TextSwitcher textSwitcher1 = ViewBindings.findChildViewById(rootView, id);
      if (textSwitcher1 == null) {
        break missingId;
      }

      id = R.id.text_switcher2;
      TextSwitcher textSwitcher2 = ViewBindings.findChildViewById(rootView, id);
      if (textSwitcher2 == null) {
        break missingId;
      }

      id = R.id.lottery_view;
      LotteryView lotteryView = ViewBindings.findChildViewById(rootView, id);
      if (lotteryView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      View frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.linear_layout2;
      View linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.text_view1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.image_view1;
      View imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      return new ActivityLuckyWheelBinding((LinearLayout) rootView, textView3, linearLayout3, imageView4, textView4, imageView2, imageView5, textSwitcher1, textSwitcher2, lotteryView, view, textView2, frameLayout, linearLayout2, textView1, imageView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
