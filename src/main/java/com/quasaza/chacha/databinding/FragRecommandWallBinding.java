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

/**
 * View binding of R.layout.frag_recommand_wall: the views its callers read.
 */
public final class FragRecommandWallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View filterButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View emptyLayout;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final View loadingLayout;

  private FragRecommandWallBinding(@NonNull LinearLayout rootView,
      @NonNull View filterButton,
      @NonNull RecyclerView recyclerView,
      @NonNull View emptyLayout,
      @NonNull View contentLayout,
      @NonNull View loadingLayout) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.contentLayout = contentLayout;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRecommandWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRecommandWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_recommand_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRecommandWallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_button;
      View filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      return new FragRecommandWallBinding((LinearLayout) rootView, filterButton, recyclerView, emptyLayout, contentLayout, loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
