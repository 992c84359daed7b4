/*
 * Binds DiscoverGuideFragment's OK label and its two guide-step layouts, and makes each step
 * layout clickable. A tap on the first step calls onGuide1Click and a tap on the second calls
 * onGuide2Click, both through debounced listeners. The step layouts are kept here so unbind can
 * clear their listeners; unbind also nulls the three fragment fields and throws on a second call.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class DiscoverGuideFragment_ViewBinding implements Unbinder {
  private DiscoverGuideFragment target;

  private View guide1View;

  private View guide2View;

  public DiscoverGuideFragment_ViewBinding(final DiscoverGuideFragment target, View source) {
    this.target = target;

    View view;
    target.mTextViewOk = Utils.findRequiredViewAsType(source, R.id.tv_ok_discover_main_guide, "field 'mTextViewOk'", TextView.class);
    // Each step layout is looked up once and used both as a field and as the click host. A missing
    // id fails here and names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.rl_discover_main_guide1, "field 'mRLGuide1' and method 'onGuide1Click'");
    target.mRLGuide1 = Utils.castView(view, R.id.rl_discover_main_guide1, "field 'mRLGuide1'", RelativeLayout.class);
    guide1View = view;
    // This listener shares debounce state with the second step's listener, so a tap on step two
    // made before the re-enable task runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGuide1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_discover_main_guide2, "field 'mRLGuide2' and method 'onGuide2Click'");
    target.mRLGuide2 = Utils.castView(view, R.id.rl_discover_main_guide2, "field 'mRLGuide2'", RelativeLayout.class);
    guide2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGuide2Click();
      }
    });
  }

  @Override
  public void unbind() {
    DiscoverGuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewOk = null;
    target.mRLGuide1 = null;
    target.mRLGuide2 = null;

    // The listeners are cleared so the anonymous handlers, which hold the fragment, can no longer
    // reach it after unbind.
    guide1View.setOnClickListener(null);
    guide1View = null;
    guide2View.setOnClickListener(null);
    guide2View = null;
  }
}
