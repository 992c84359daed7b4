/*
 * Binds MainActivity's view fields to views looked up in a source view tree and releases them in
 * unbind: the constructor fills eight fields and unbind clears the same eight.
 */
package com.quasaza.chacha.app.mvp.common;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.view.HorizontalNoScrollAnimViewPager;
import com.google.android.material.tabs.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and, for typed lookups, to match the given
    // class; the quoted text names the field in the failure message.
    target.mViewPager = Utils.findRequiredViewAsType(source, 2131362922, "field 'mViewPager'", HorizontalNoScrollAnimViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, 2131363470, "field 'mIndicator'", TabLayout.class);
    // Untyped lookups leave the background and separator fields as plain View.
    target.mTransIndicatorBkg = Utils.findRequiredView(source, 2131364170, "field 'mTransIndicatorBkg'");
    target.mTransIndicator = Utils.findRequiredViewAsType(source, 2131363471, "field 'mTransIndicator'", TabLayout.class);
    target.mBlackIndicator = Utils.findRequiredViewAsType(source, 2131363472, "field 'mBlackIndicator'", TabLayout.class);
    target.mIndicatorWrapper = Utils.findRequiredViewAsType(source, 2131362189, "field 'mIndicatorWrapper'", FrameLayout.class);
    target.mSeperateLine = Utils.findRequiredView(source, 2131362921, "field 'mSeperateLine'");
    target.mBlueIndicator = Utils.findRequiredViewAsType(source, 2131363473, "field 'mBlueIndicator'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicator = null;
    target.mTransIndicatorBkg = null;
    target.mTransIndicator = null;
    target.mBlackIndicator = null;
    target.mIndicatorWrapper = null;
    target.mSeperateLine = null;
    target.mBlueIndicator = null;
  }
}
