/*
 * Binds a FrameLayout-rooted layout holding an included empty-state block, a header LinearLayout,
 * a SmartRefreshLayout and a RecyclerView. bind resolves them in that order. The empty-state view
 * is turned into a CommonLayoutEmptyBinding at once, so its icon and text are checked as part of
 * this bind. Any missing view, outer or inner, ends in a NullPointerException naming it, and no
 * partial binding is ever returned.
 */
package com.apkfuns.publicroomlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.apkfuns.publicroomlibrary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LiveFragmentCommonListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding whose root is the included view itself, which CommonLayoutEmptyBinding.bind
   * casts to LinearLayout.
   */
  @NonNull
  public final CommonLayoutEmptyBinding emptyState;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Refresh container from the scwang SmartRefreshLayout library; the list inside it is held
   * separately in recyclerView.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private LiveFragmentCommonListBinding(@NonNull FrameLayout rootView,
      @NonNull CommonLayoutEmptyBinding emptyState, @NonNull LinearLayout headerLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.headerLayout = headerLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFragmentCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFragmentCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so parent only shapes the layout params; the root is attached below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFragmentCommonListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.d;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Bound before the header lookup: a missing icon or text inside the include throws from the
      // nested bind with the inner id, and the header, refresh layout and list are never searched.
      CommonLayoutEmptyBinding binding_emptyState = CommonLayoutEmptyBinding.bind(emptyState);

      LinearLayout headerLayout;
      id = R.id.e;
      headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      SmartRefreshLayout refreshLayout;
      id = R.id.X;
      refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      RecyclerView recyclerView;
      id = R.id.d0;
      recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Root is cast without a check; a root that is not a FrameLayout throws ClassCastException
      // here, after all four lookups succeed.
      return new LiveFragmentCommonListBinding((FrameLayout) rootView, binding_emptyState,
          headerLayout, refreshLayout, recyclerView);
    }
    // Reached only through a break; id still holds the outer id whose lookup failed, and
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
