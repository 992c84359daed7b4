/*
 * Binds act_photo_single_selector_layout to typed fields. inflate builds the tree, and bind looks
 * up five required descendants in a fixed order and passes them, with the LinearLayout root, to
 * the private constructor. The two buttons are the app's DefaultBtnTextView type, so the views
 * found under their ids must be of that class. Any absent id aborts bind with an exception that
 * names it.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.view.DefaultBtnTextView;

public final class ActPhotoSingleSelectorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTitleView titleView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final DefaultBtnTextView firstButton;

  @NonNull
  public final DefaultBtnTextView secondButton;

  @NonNull
  public final ViewPager viewPager;

  private ActPhotoSingleSelectorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTitleView titleView, @NonNull LinearLayout contentLayout,
      @NonNull DefaultBtnTextView firstButton, @NonNull DefaultBtnTextView secondButton,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a root that has no parent and no LayoutParams derived from one.
   */
  @NonNull
  public static ActPhotoSingleSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done here with addView after inflating detached, so the view given to bind is
   * the layout root whether or not a parent is attached. attachToParent set to true needs a
   * non-null parent.
   */
  @NonNull
  public static ActPhotoSingleSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_photo_single_selector_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPhotoSingleSelectorLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first; a null result jumps past the return, so id still names the
    // view that was not found.
    missingId: {
      id = R.id.title_view;
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.first_button;
      // The generic result of findChildViewById is cast on assignment, so a view of another class
      // under this id throws ClassCastException rather than yielding null.
      DefaultBtnTextView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.info_text_view;
      DefaultBtnTextView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActPhotoSingleSelectorLayoutBinding((LinearLayout) rootView, titleView,
          contentLayout, firstButton, secondButton, viewPager);
    }
    // Builds the error from the full resource name, so a missing view_pager is reported with its
    // package and type prefix, not just the bare name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
