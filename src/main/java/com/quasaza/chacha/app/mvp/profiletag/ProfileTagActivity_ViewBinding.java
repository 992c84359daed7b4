/*
 * Binds the tag activity's title view and list into its fields. No listeners are attached, so
 * unbind only nulls the two fields and marks the binding as cleared. A second call to unbind
 * throws.
 */
package com.quasaza.chacha.app.mvp.profiletag;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.view.CustomTitleView;

public class ProfileTagActivity_ViewBinding implements Unbinder {
  private ProfileTagActivity target;

  /**
   * Here target is not final, unlike in the constructors above that create anonymous listeners,
   * because nothing captures it.
   */
  @UiThread
  public ProfileTagActivity_ViewBinding(ProfileTagActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, 2131362074, "field 'mTitleView'", CustomTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131363096, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileTagActivity target = this.target;
    // Guards against a second unbind; only the two fields need clearing after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
  }
}
