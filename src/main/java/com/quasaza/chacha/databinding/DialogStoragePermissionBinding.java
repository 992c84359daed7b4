/*
 * Binds a RelativeLayout-rooted dialog view with one TextView and one DefaultBtnTextView, both
 * required. bind looks them up by id in that order. It either returns a binding holding them with
 * the root or throws a NullPointerException naming the first id not found.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;

public final class DialogStoragePermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView textView;

  @NonNull
  public final DefaultBtnTextView button;

  private DialogStoragePermissionBinding(@NonNull RelativeLayout root, @NonNull TextView textView,
      @NonNull DefaultBtnTextView button) {
    this.root = root;
    this.textView = textView;
    this.button = button;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogStoragePermissionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id is assigned before each lookup so the code after this block can name the failure. For
    // example, it reports 2131365013 when the text view exists but the button does not.
    missingId: {
      id = 2131365012;
      TextView textView = ViewBindings.findChildViewById(rootView, 2131365012);
      if (textView == null) {
        break missingId;
      }

      id = 2131365013;
      DefaultBtnTextView button = ViewBindings.findChildViewById(rootView, 2131365013);
      if (button == null) {
        break missingId;
      }

      return new DialogStoragePermissionBinding((RelativeLayout) rootView, textView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
