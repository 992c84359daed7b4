/*
 * Butter Knife view binding for BaseSelectFragment: it fills the fragment's album and photo lists,
 * its labels and its permission panel from the source view. Three views get debounced click
 * listeners: the categories label and the permission next and setting buttons, each calling a
 * no-argument handler on the fragment. unbind nulls all nine fields and removes the three
 * listeners, and a second call throws IllegalStateException.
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

public class BaseSelectFragment_ViewBinding implements Unbinder {
  private BaseSelectFragment target;

  /**
   * The binding holds its own references to the three clickable views because unbind nulls the
   * matching fragment fields before it removes the listeners.
   */
  private View photoCategoriesView;

  private View permissionNextView;

  private View permissionSettingView;

  @UiThread
  public BaseSelectFragment_ViewBinding(final BaseSelectFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the quoted field name when the id is
    // absent, so a layout without any of these views fails at bind time.
    target.mRlvAlbum = Utils.findRequiredViewAsType(source, R.id.rlvAlbum, "field 'mRlvAlbum'", RecyclerView.class);
    target.mRlvPhoto = Utils.findRequiredViewAsType(source, R.id.rlvPhoto, "field 'mRlvPhoto'", RecyclerView.class);
    target.mAlbumName = Utils.findRequiredViewAsType(source, R.id.tvAlbumName, "field 'mAlbumName'", TextView.class);
    // Fetched untyped because this view is both a field and a click source; castView then checks
    // that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tvPhotoCategories, "field 'mPhotoCategories' and method 'onCategoriesClicked'");
    target.mPhotoCategories = Utils.castView(view, R.id.tvPhotoCategories, "field 'mPhotoCategories'", TextView.class);
    photoCategoriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onCategoriesClicked takes no argument, so the clicked view is not passed on.
        target.onCategoriesClicked();
      }
    });
    // mTittle and mPermissionContent are bound as plain Views, so no type check is made on them.
    target.mTittle = Utils.findRequiredView(source, R.id.tvPicPickerTittle, "field 'mTittle'");
    target.mPermissionContent = Utils.findRequiredView(source, R.id.clPermission, "field 'mPermissionContent'");
    target.mPermissionDes = Utils.findRequiredViewAsType(source, R.id.tvPermissionDes, "field 'mPermissionDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPermissionNext, "field 'mPermissionNext' and method 'onPermissionNextClicked'");
    target.mPermissionNext = Utils.castView(view, R.id.tvPermissionNext, "field 'mPermissionNext'", TextView.class);
    permissionNextView = view;
    // Debounced, so a second tap on the next button is ignored while the first tap is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    BaseSelectFragment target = this.target;
    // Guards against a double unbind; target is copied to a local first so the fields below can
    // still be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvAlbum = null;
    target.mRlvPhoto = null;
    target.mAlbumName = null;
    target.mPhotoCategories = null;
    target.mTittle = null;
    target.mPermissionContent = null;
    target.mPermissionDes = null;
    target.mPermissionNext = null;
    target.mPermissionSetting = null;

    // Each anonymous listener captures the fragment, so removing them stops the views from keeping
    // the fragment reachable.
    photoCategoriesView.setOnClickListener(null);
    photoCategoriesView = null;
    permissionNextView.setOnClickListener(null);
    permissionNextView = null;
    permissionSettingView.setOnClickListener(null);
    permissionSettingView = null;
  }
}
