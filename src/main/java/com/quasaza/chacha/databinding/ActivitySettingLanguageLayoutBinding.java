/*
 * Holds typed references to a CustomTitleView and a RecyclerView inside a LinearLayout root
 * inflated from activity_setting_language_layout. The inflate overloads build the view tree and
 * then pass it to bind(). bind() finds each child by id and either returns a binding or throws
 * with the name of the first one missing. bind() can also be called on its own for a view that is
 * already inflated.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public final class ActivitySettingLanguageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CustomTitleView titleView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivitySettingLanguageLayoutBinding(@NonNull LinearLayout root,
      @NonNull CustomTitleView titleView, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySettingLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call always inflates with attach false and adds the view by hand below. The parent
    // therefore only supplies layout params, and the View returned is the inflated root rather
    // than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_language_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingLanguageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.titleView;
      CustomTitleView titleView = (CustomTitleView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.language_recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast needs the top view of the layout to be a LinearLayout.
      return new ActivitySettingLanguageLayoutBinding((LinearLayout) rootView, titleView,
          recyclerView);
    }
    // Each lookup sets id before it searches, so after a break id holds the first missing view.
    // For example, if titleView is found but the list is not, id is left at
    // R.id.language_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
