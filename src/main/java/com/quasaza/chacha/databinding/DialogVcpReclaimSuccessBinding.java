/*
 * Binds a RelativeLayout root that holds one required DefaultBtnTextView. bind finds it among the
 * root's descendants and either builds the binding or throws NullPointerException with the missing
 * id's resource name.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;

public final class DialogVcpReclaimSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultBtnTextView confirmButton;

  private DialogVcpReclaimSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultBtnTextView confirmButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVcpReclaimSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131365095;
      // The generic result is cast to DefaultBtnTextView, so a view of another class under this id
      // throws ClassCastException instead of taking the missing-id path.
      DefaultBtnTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new DialogVcpReclaimSuccessBinding((RelativeLayout) rootView, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
