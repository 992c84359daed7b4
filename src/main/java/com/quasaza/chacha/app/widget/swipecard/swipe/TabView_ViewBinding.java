/*
 * Wires a TabView to its inflated layout. The constructor looks up each required child under the
 * source view, casting the buttons, icons and labels to their widget types, and stores it in the
 * matching TabView field. unbind clears all of those fields and drops the target reference. A
 * second unbind then finds no target and throws.
 */
package com.quasaza.chacha.app.widget.swipecard.swipe;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class TabView_ViewBinding implements Unbinder {
  private TabView target;

  @UiThread
  public TabView_ViewBinding(TabView target, View source) {
    this.target = target;

    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mButtonLeft = Utils.findRequiredViewAsType(source, R.id.fl_button_left, "field 'mButtonLeft'", FrameLayout.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mButtonRight = Utils.findRequiredViewAsType(source, R.id.fl_button_right, "field 'mButtonRight'", FrameLayout.class);
    // The dots and the wrapper are bound as plain View, so no type cast is checked for them.
    target.mDotLeft = Utils.findRequiredView(source, R.id.dot_left, "field 'mDotLeft'");
    target.mDotRight = Utils.findRequiredView(source, R.id.dot_right, "field 'mDotRight'");
    target.mTabWrapper = Utils.findRequiredView(source, R.id.ll_tab_wrapper, "field 'mTabWrapper'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TabView target = this.target;
    // target is nulled on the first unbind, so this check rejects any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mTvLeft = null;
    target.mButtonLeft = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mButtonRight = null;
    target.mDotLeft = null;
    target.mDotRight = null;
    target.mTabWrapper = null;
  }
}
