/*
 * Binds a RelativeLayout root to a LinearLayout button and a TextView. The root is also exposed a
 * second time as leaveView. bind checks btn_leave first and length_text second, throwing with the
 * first id that is not found.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;

public final class FragDiscoverMatchLeaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLeave;

  @NonNull
  public final RelativeLayout leaveView;

  @NonNull
  public final TextView lengthText;

  private FragDiscoverMatchLeaveBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnLeave, @NonNull RelativeLayout leaveView,
      @NonNull TextView lengthText) {
    this.rootView = rootView;
    this.btnLeave = btnLeave;
    this.leaveView = leaveView;
    this.lengthText = lengthText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDiscoverMatchLeaveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_leave;
      LinearLayout btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      // leaveView is the root itself, obtained by a cast rather than a lookup. It therefore leaves
      // id unchanged and can fail only with ClassCastException, never with the missing-id error.
      RelativeLayout leaveView = (RelativeLayout) rootView;

      id = R.id.length_text;
      TextView lengthText = ViewBindings.findChildViewById(rootView, id);
      if (lengthText == null) {
        break missingId;
      }

      // rootView and leaveView refer to the same object, so getRoot and the leaveView field return
      // the same view.
      return new FragDiscoverMatchLeaveBinding((RelativeLayout) rootView, btnLeave, leaveView,
          lengthText);
    }
    // id names either btn_leave or length_text, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
