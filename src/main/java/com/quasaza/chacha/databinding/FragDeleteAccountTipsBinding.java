/*
 * Binds a LinearLayout-rooted tree holding three TextViews and a CustomTitleView. bind looks the
 * four children up in a fixed order and stops at the first absent one, throwing an exception that
 * names it. Otherwise it constructs the binding, so every field of an instance is non-null.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.CustomTitleView;

public final class FragDeleteAccountTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final CustomTitleView titleView;

  @NonNull
  public final TextView tipsText;

  private FragDeleteAccountTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull TextView firstTextView,
      @NonNull CustomTitleView titleView, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstTextView = firstTextView;
    this.titleView = titleView;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDeleteAccountTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first two ids also appear in FragDeleteAccountBinding, bound there as firstTextView
      // and secondTextView. Here they are named titleText and firstTextView, so field names do not
      // line up across these bindings.
      id = 2131362435;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362607;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131364395;
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // tipsText has an id that no other binding here uses. If it is absent, it is the only
      // missing view reported, as long as the three earlier lookups succeeded.
      id = 2131364539;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragDeleteAccountTipsBinding((LinearLayout) rootView, titleText, firstTextView,
          titleView, tipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
