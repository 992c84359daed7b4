package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

/**
 * View binding of R.layout.activity_profile_control: the views its callers read.
 */
public final class ActivityProfileControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox switchButton1;

  @NonNull
  public final CheckBox switchButton2;

  @NonNull
  public final View linearLayout1;

  @NonNull
  public final View linearLayout2;

  @NonNull
  public final CustomTitleView titleView;

  private ActivityProfileControlBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox switchButton1,
      @NonNull CheckBox switchButton2,
      @NonNull View linearLayout1,
      @NonNull View linearLayout2,
      @NonNull CustomTitleView titleView) {
    this.rootView = rootView;
    this.switchButton1 = switchButton1;
    this.switchButton2 = switchButton2;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switch_button1;
      CheckBox switchButton1 = ViewBindings.findChildViewById(rootView, id);
      if (switchButton1 == null) {
        break missingId;
      }

      id = R.id.switch_button2;
      CheckBox switchButton2 = ViewBindings.findChildViewById(rootView, id);
      if (switchButton2 == null) {
        break missingId;
      }

      id = R.id.linear_layout1;
      View linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linear_layout2;
      View linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.title_view;
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityProfileControlBinding((LinearLayout) rootView, switchButton1, switchButton2, linearLayout1, linearLayout2, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
