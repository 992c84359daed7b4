package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.kyleduo.switchbutton.SwitchButton;
import com.quasaza.chacha.app.view.CustomTitleView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quasaza.chacha.R;

/**
 * View binding of R.layout.activity_match_preferences: the views its callers read.
 */
public final class ActivityMatchPreferencesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTitleView titleView;

  @NonNull
  public final SwitchButton switchButton2;

  @NonNull
  public final View linearLayout1;

  @NonNull
  public final View linearLayout2;

  @NonNull
  public final SwitchButton switchButton1;

  private ActivityMatchPreferencesBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTitleView titleView,
      @NonNull SwitchButton switchButton2,
      @NonNull View linearLayout1,
      @NonNull View linearLayout2,
      @NonNull SwitchButton switchButton1) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.switchButton2 = switchButton2;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.switchButton1 = switchButton1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_match_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchPreferencesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_view;
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.switch_button2;
      SwitchButton switchButton2 = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.switch_button1;
      SwitchButton switchButton1 = ViewBindings.findChildViewById(rootView, id);
      if (switchButton1 == null) {
        break missingId;
      }

      return new ActivityMatchPreferencesBinding((LinearLayout) rootView, titleView, switchButton2, linearLayout1, linearLayout2, switchButton1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
