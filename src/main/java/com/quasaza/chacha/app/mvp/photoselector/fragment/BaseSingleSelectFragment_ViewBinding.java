/*
 * Butter Knife view binding for BaseSingleSelectFragment: the constructor fills the fragment's
 * album and photo lists and its permission panel views. It wires the permission next and setting
 * buttons to no-argument click handlers through debounced listeners. unbind nulls the six fields
 * and detaches both listeners, and it throws if called again.
 */
package com.quasaza.chacha.app.mvp.photoselector.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class BaseSingleSelectFragment_ViewBinding implements Unbinder {
  private BaseSingleSelectFragment target;

  /**
   * Binding-held references to the two clickable views, needed because unbind clears the
   * fragment's own fields before it removes the listeners.
   */
  private View permissionNextView;

  private View permissionSettingView;

  @UiThread
  public BaseSingleSelectFragment_ViewBinding(final BaseSingleSelectFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw IllegalStateException naming the field, so the layout
    // must supply every view listed here.
    target.mRlvAlbum = Utils.findRequiredViewAsType(source, R.id.rlvAlbum, "field 'mRlvAlbum'", RecyclerView.class);
    target.mRlvPhoto = Utils.findRequiredViewAsType(source, R.id.rlvPhoto, "field 'mRlvPhoto'", RecyclerView.class);
    // mPermissionContent is bound as a plain View with no type check, unlike the TextViews around
    // it.
    target.mPermissionContent = Utils.findRequiredView(source, R.id.clPermission, "field 'mPermissionContent'");
    target.mPermissionDes = Utils.findRequiredViewAsType(source, R.id.tvPermissionDes, "field 'mPermissionDes'", TextView.class);
    // Looked up untyped so the same view can be both cast into the field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tvPermissionNext, "field 'mPermissionNext' and method 'onPermissionNextClicked'");
    target.mPermissionNext = Utils.castView(view, R.id.tvPermissionNext, "field 'mPermissionNext'", TextView.class);
    permissionNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no argument, so the clicked view is not forwarded to the fragment.
        target.onPermissionNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPermissionSetting, "field 'mPermissionSetting' and method 'onPermissionSettingClicked'");
    target.mPermissionSetting = Utils.castView(view, R.id.tvPermissionSetting, "field 'mPermissionSetting'", TextView.class);
    permissionSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPermissionSettingClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSingleSelectFragment target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvAlbum = null;
    target.mRlvPhoto = null;
    target.mPermissionContent = null;
    target.mPermissionDes = null;
    target.mPermissionNext = null;
    target.mPermissionSetting = null;

    // The listeners capture the fragment, so each is cleared before its view reference is dropped.
    permissionNextView.setOnClickListener(null);
    permissionNextView = null;
    permissionSettingView.setOnClickListener(null);
    permissionSettingView = null;
  }
}
