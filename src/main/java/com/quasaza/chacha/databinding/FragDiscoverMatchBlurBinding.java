/*
 * Binds a LinearLayout root to an image, a text view and two DefaultBtnTextView buttons. bind
 * looks up the four ids in order and returns a binding only if all four are found. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.DefaultBtnTextView;

public final class FragDiscoverMatchBlurBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView blurIcon;

  @NonNull
  public final TextView blurText;

  @NonNull
  public final DefaultBtnTextView btnBack;

  @NonNull
  public final DefaultBtnTextView btnContinue;

  private FragDiscoverMatchBlurBinding(@NonNull LinearLayout rootView, @NonNull ImageView blurIcon,
      @NonNull TextView blurText, @NonNull DefaultBtnTextView btnBack,
      @NonNull DefaultBtnTextView btnContinue) {
    this.rootView = rootView;
    this.blurIcon = blurIcon;
    this.blurText = blurText;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDiscoverMatchBlurBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the throw after the block can name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.blur_icon;
      ImageView blurIcon = ViewBindings.findChildViewById(rootView, id);
      if (blurIcon == null) {
        break missingId;
      }

      id = R.id.blur_text;
      TextView blurText = ViewBindings.findChildViewById(rootView, id);
      if (blurText == null) {
        break missingId;
      }

      id = R.id.btn_back;
      // The found view is cast to DefaultBtnTextView. A view with this id of another class throws
      // ClassCastException instead of taking the missing-id path.
      DefaultBtnTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      DefaultBtnTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed.
      return new FragDiscoverMatchBlurBinding((LinearLayout) rootView, blurIcon, blurText, btnBack,
          btnContinue);
    }
    // Converts the failed id to its package:id/name form for the error message. For example, an
    // absent btn_continue is reported as id/btn_continue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
