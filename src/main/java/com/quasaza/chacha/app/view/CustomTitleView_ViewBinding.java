/*
 * Binds the three title-bar views of a CustomTitleView into its fields and wires their clicks to
 * the view's handler methods; unbind undoes both. The constructor runs on the UI thread with a
 * source view that must contain all three ids, because findRequiredView throws if any is missing.
 * Each bound view is also kept in a field of its own so unbind can clear its click listener.
 */
package com.quasaza.chacha.app.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quasaza.chacha.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomTitleView_ViewBinding implements Unbinder {
  private CustomTitleView target;

  private View titleTextView;

  private View titleBackView;

  private View titleRightView;

  @UiThread
  public CustomTitleView_ViewBinding(final CustomTitleView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'mTvTitleText' and method 'onTitleBtnClicked'");
    // castView throws if the view under this id is not a TextView.
    target.mTvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'mTvTitleText'", TextView.class);
    titleTextView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap reaches
    // onTitleBtnClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onLeftBtnClicked'");
    target.mIvTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'", TextView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onRightBtnClicked'");
    target.mIvTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomTitleView target = this.target;
    // A second unbind throws instead of doing nothing silently; clearing target right after is
    // what makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleText = null;
    target.mIvTitleBack = null;
    target.mIvTitleRight = null;

    // Removing the listeners stops these views from holding references back to target after
    // unbinding.
    titleTextView.setOnClickListener(null);
    titleTextView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
