/*
 * Gives the activity_greeting screen typed access to its title view, greeting text and greeting
 * list. inflate turns the layout resource into views and calls bind on the root. bind searches the
 * root's descendants by id. It either returns a holder with all three fields set or throws, so
 * callers never see a null field.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public final class ActivityGreetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTitleView titleView;

  @NonNull
  public final TextView greetingText;

  @NonNull
  public final RecyclerView greetingList;

  private ActivityGreetingBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTitleView titleView, @NonNull TextView greetingText,
      @NonNull RecyclerView greetingList) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.greetingText = greetingText;
    this.greetingList = greetingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGreetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGreetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this point. The tree is added to parent below only
    // when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_greeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGreetingBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id for the error message.
    int id;
    missingId: {
      // The field is titleView, but its id is greeting_title_view. The other two ids match their
      // field names.
      id = R.id.greeting_title_view;
      // If the view under this id is not a CustomTitleView, the assignment fails with
      // ClassCastException rather than breaking to missingId.
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.greeting_text;
      TextView greetingText = ViewBindings.findChildViewById(rootView, id);
      if (greetingText == null) {
        break missingId;
      }

      id = R.id.greeting_list;
      RecyclerView greetingList = ViewBindings.findChildViewById(rootView, id);
      if (greetingList == null) {
        break missingId;
      }

      // Every field of the new holder has been null-checked above, which matches the @NonNull
      // markings on the fields.
      return new ActivityGreetingBinding((LinearLayout) rootView, titleView, greetingText,
          greetingList);
    }
    // The message names the first id that was not found, for example
    // "com.quasaza.chacha:id/greeting_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
