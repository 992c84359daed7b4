/*
 * Binds EditProfileGuideView's swipe card field by finding the required view under the source view
 * and casting it to CardSwipeView, and clears that field on unbind.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.nearby.swipe.CardSwipeView;

public class EditProfileGuideView_ViewBinding implements Unbinder {
  private EditProfileGuideView mTarget;

  public EditProfileGuideView_ViewBinding(EditProfileGuideView mTarget, View sourceView) {
    this.mTarget = mTarget;

    mTarget.mSwipeAbleView = Utils.findRequiredViewAsType(sourceView, R.id.edit_profile_guide_swipe_view, "field 'mSwipeAbleView'", CardSwipeView.class);
  }

  @Override
  public void unbind() {
    EditProfileGuideView mTarget = this.mTarget;
    if (mTarget == null) throw new IllegalStateException("Bindings already cleared.");

    // The target is cleared before its fields, so a repeat unbind hits the check above and throws.
    this.mTarget = null;

    mTarget.mSwipeAbleView = null;
  }
}
