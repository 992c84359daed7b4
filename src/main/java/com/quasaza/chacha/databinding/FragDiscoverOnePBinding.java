/*
 * Binds a RelativeLayout root to three ViewStubs and a ViewPager2, and also exposes the root
 * itself as container. bind casts the root first, then looks up the stubs and the pager in order.
 * It returns only when all four lookups succeed, otherwise throwing a NullPointerException that
 * names the first missing id. Because the stubs must still be present in the hierarchy, bind has
 * to run before any of them is inflated.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quasaza.chacha.R;

public final class FragDiscoverOnePBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ViewStub stubDiscoverOneAvatar;

  @NonNull
  public final ViewStub stubRecommendVideoView;

  @NonNull
  public final ViewStub stubRecommendVideoViewPanel;

  @NonNull
  public final ViewPager2 viewPager;

  private FragDiscoverOnePBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ViewStub stubDiscoverOneAvatar,
      @NonNull ViewStub stubRecommendVideoView, @NonNull ViewStub stubRecommendVideoViewPanel,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.stubDiscoverOneAvatar = stubDiscoverOneAvatar;
    this.stubRecommendVideoView = stubRecommendVideoView;
    this.stubRecommendVideoViewPanel = stubRecommendVideoViewPanel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDiscoverOnePBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong class fails with
      // ClassCastException at once. id is still unassigned at this point, but no break can happen
      // before the next line gives it a value.
      RelativeLayout container = (RelativeLayout) rootView;

      // After this stub is inflated it is removed from the hierarchy, and binding the same root
      // again would stop at this id.
      id = R.id.stub_discover_one_avatar;
      ViewStub stubDiscoverOneAvatar = ViewBindings.findChildViewById(rootView, id);
      if (stubDiscoverOneAvatar == null) {
        break missingId;
      }

      id = R.id.stub_recommend_video_view;
      ViewStub stubRecommendVideoView = ViewBindings.findChildViewById(rootView, id);
      if (stubRecommendVideoView == null) {
        break missingId;
      }

      id = R.id.stub_recommend_video_view_panel;
      ViewStub stubRecommendVideoViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (stubRecommendVideoViewPanel == null) {
        break missingId;
      }

      // The pager is only located here; its adapter and pages are not touched.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragDiscoverOnePBinding((RelativeLayout) rootView, container,
          stubDiscoverOneAvatar, stubRecommendVideoView, stubRecommendVideoViewPanel, viewPager);
    }
    // For example, a missing view_pager yields a message ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
