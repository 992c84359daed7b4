/*
 * Connects a PermissionViewHolder to its layout. The constructor finds the camera and microphone
 * state views, the enable buttons, the pager and the two arrow images. It wires the arrows to the
 * holder's page-back and page-forward methods through debounced click listeners. The arrow views
 * are kept in fields so that unbind can detach their listeners after nulling the holder's fields;
 * unbind throws if the binding was already cleared.
 */
package com.quasaza.chacha.app.mvp.nearby.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.HorizontalViewPager;

public class NearbySwipeAdapter$PermissionViewHolder_ViewBinding implements Unbinder {
  private NearbySwipeAdapter.PermissionViewHolder target;

  /**
   * Arrow views are kept here so unbind can remove their click listeners; by then the holder's own
   * fields are already null.
   */
  private View lastView;

  private View nextView;

  @UiThread
  public NearbySwipeAdapter$PermissionViewHolder_ViewBinding(
      final NearbySwipeAdapter.PermissionViewHolder target, View source) {
    this.target = target;

    target.mIvCameraState = Utils.findRequiredViewAsType(source, R.id.iv_camera_state, "field 'mIvCameraState'", ImageView.class);
    target.mEnableCamera = Utils.findRequiredViewAsType(source, R.id.tv_enable_camera, "field 'mEnableCamera'", TextView.class);
    target.mEnableMicro = Utils.findRequiredViewAsType(source, R.id.tv_enable_micro, "field 'mEnableMicro'", TextView.class);
    target.mIvMicrophoneState = Utils.findRequiredViewAsType(source, R.id.iv_microphone_state, "field 'mIvMicrophoneState'", ImageView.class);
    target.mPermissionViewpager = Utils.findRequiredViewAsType(source, R.id.permission_viewpager, "field 'mPermissionViewpager'", HorizontalViewPager.class);
    // One lookup serves both the field and the click method, so the error text names both for the
    // case where the id is missing.
    View view = Utils.findRequiredView(source, R.id.permission_last, "field 'mPermissionLast' and method 'onSelectLastClick'");
    target.mPermissionLast = Utils.castView(view, R.id.permission_last, "field 'mPermissionLast'", ImageView.class);
    lastView = view;
    // The debounced listener calls onSelectLastClick, which pages back unless the pager has no
    // adapter or is already on its first page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectLastClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_next, "field 'mPermissionNext' and method 'onSelectNextClick'");
    target.mPermissionNext = Utils.castView(view, R.id.permission_next, "field 'mPermissionNext'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbySwipeAdapter.PermissionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCameraState = null;
    target.mEnableCamera = null;
    target.mEnableMicro = null;
    target.mIvMicrophoneState = null;
    target.mPermissionViewpager = null;
    target.mPermissionLast = null;
    target.mPermissionNext = null;

    lastView.setOnClickListener(null);
    lastView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
