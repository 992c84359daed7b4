/*
 * Binds a report dialog layout with a RelativeLayout root to seven required children. They are a
 * RadioGroup, a CustomTitleView, a FrameLayout, a LinearLayout, a third-party SwitchButton, a
 * button and a text view. bind searches for them in a fixed order under the root. It builds the
 * immutable binding only when all seven are found, and otherwise throws with the first missing
 * view's resource name. getRoot returns the root.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.view.DefaultBtnTextView;
import com.kyleduo.switchbutton.SwitchButton;

public final class DialogImReportUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by numeric id beneath the root. Like every field here, it is non-null once bind returns.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final CustomTitleView titleView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout layout;

  /**
   * Comes from the imported com.kyleduo.switchbutton library, so the layout must declare that
   * exact class at this id for the binding to hold it.
   */
  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final DefaultBtnTextView button;

  @NonNull
  public final TextView textView;

  private DialogImReportUserBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull CustomTitleView titleView,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout layout,
      @NonNull SwitchButton switchButton, @NonNull DefaultBtnTextView button,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.titleView = titleView;
    this.frameLayout = frameLayout;
    this.layout = layout;
    this.switchButton = switchButton;
    this.button = button;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImReportUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup depends on the previous one succeeding. The first null exits the labeled block
      // with id pointing at the missing view.
      id = 2131362470;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131362556;
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362703;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131363428;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131364178;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = 2131364504;
      DefaultBtnTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131364566;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // All seven lookups succeeded. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new DialogImReportUserBinding((RelativeLayout) rootView, radioGroup, titleView,
          frameLayout, layout, switchButton, button, textView);
    }
    // Maps the failing id to its resource name for the message. Views after the missing one were
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
