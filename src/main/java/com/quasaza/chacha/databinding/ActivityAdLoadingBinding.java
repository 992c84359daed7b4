/*
 * Binds the activity_ad_loading layout: a ConstraintLayout root plus four required children, held
 * in public final fields as two ImageViews, a TextView and a ProgressBar. inflate builds the view
 * tree unattached and passes it to bind. bind looks up each child by ID and constructs the binding
 * only when all four exist; otherwise it throws a NullPointerException that names the missing ID.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quasaza.chacha.R;

public final class ActivityAdLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityAdLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imageView = imageView;
    this.textView = textView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so parent only supplies layout params. addView attaches next on request and
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_ad_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdLoadingBinding bind(@NonNull View rootView) {
    // A null rootView fails at the first findViewById call with a NullPointerException.
    int id;
    // id always holds the last ID looked up, so the exception names the first missing view. The
    // lookup order is btn_close, imageView, text_view, progress_bar.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The root cast still throws
      // ClassCastException if the view is not a ConstraintLayout.
      return new ActivityAdLoadingBinding((ConstraintLayout) rootView, btnClose, imageView,
          textView, progressBar);
    }
    // Only a break reaches this line, so id holds the ID that failed. getResourceName turns it
    // into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
