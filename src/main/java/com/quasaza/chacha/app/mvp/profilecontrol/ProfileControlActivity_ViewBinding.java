/*
 * Binds the profile-control activity's title view and two switches into its fields, and sends taps
 * on two content rows to the activity's click handlers. The constructor looks up each view in
 * source by id, and Utils throws if a required view is missing. It also keeps the two clickable
 * views so that unbind can detach their listeners. unbind may run only once; after it, the
 * activity's view fields are null and both listeners are gone.
 */
package com.quasaza.chacha.app.mvp.profilecontrol;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.view.CustomTitleView;
import com.kyleduo.switchbutton.SwitchButton;

public class ProfileControlActivity_ViewBinding implements Unbinder {
  private ProfileControlActivity target;

  /**
   * Kept apart from target.mNoAgeView because unbind nulls the activity's field before it clears
   * this view's listener.
   */
  private View noAgeContentView;

  private View noDistanceContentView;

  @UiThread
  public ProfileControlActivity_ViewBinding(final ProfileControlActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, 2131362070, "field 'mTitleView'", CustomTitleView.class);
    // The description string is used only in the error Utils raises when this id is absent from
    // source.
    view = Utils.findRequiredView(source, 2131362692, "field 'mNoAgeView' and method 'onNoAgeContentClick'");
    target.mNoAgeView = view;
    noAgeContentView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // reaches onNoAgeContentClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoAgeContentClick();
      }
    });
    view = Utils.findRequiredView(source, 2131362693, "field 'mNoDistanceView' and method 'onNoDistanceContentClick'");
    target.mNoDistanceView = view;
    noDistanceContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoDistanceContentClick();
      }
    });
    target.mScNoAge = Utils.findRequiredViewAsType(source, 2131363284, "field 'mScNoAge'", SwitchButton.class);
    target.mScNoDistance = Utils.findRequiredViewAsType(source, 2131363285, "field 'mScNoDistance'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileControlActivity target = this.target;
    // A second unbind fails here instead of reaching the null listener views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mNoAgeView = null;
    target.mNoDistanceView = null;
    target.mScNoAge = null;
    target.mScNoDistance = null;

    noAgeContentView.setOnClickListener(null);
    noAgeContentView = null;
    noDistanceContentView.setOnClickListener(null);
    noDistanceContentView = null;
  }
}
