/*
 * Binds SettingTextMatchActivity: a container view and the title view go into fields, and two
 * SwitchButton toggles are stored and given checked-change listeners that forward the new state to
 * the activity. Each listener first passes the button and state to Tracker.d, then calls its
 * handler. unbind nulls the four fields, removes both listeners, and throws if repeated.
 */
package com.quasaza.chacha.app.mvp.setting;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingTextMatchActivity_ViewBinding implements Unbinder {
  private SettingTextMatchActivity target;

  private View autoTranslationView;

  private View textMatchView;

  @UiThread
  public SettingTextMatchActivity_ViewBinding(SettingTextMatchActivity target, View source) {
    this.target = target;

    View view;
    // Stored as a plain View with no type check and no listener.
    target.mLlReceiveTextMatch = Utils.findRequiredView(source, 2131362779, "field 'mLlReceiveTextMatch'");
    view = Utils.findRequiredView(source, 2131363288, "field 'mAutoTranslationSwitch' and method 'onSwitchAutoTranslationChecked'");
    // The SwitchButton cast here and the CompoundButton cast below both apply to the same view, so
    // the listener call relies on SwitchButton extending CompoundButton.
    target.mAutoTranslationSwitch = Utils.castView(view, 2131363288, "field 'mAutoTranslationSwitch'", SwitchButton.class);
    autoTranslationView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        // CompoundButton reports every change of the checked state, including setChecked calls
        // from code. Setting this switch from stored settings therefore also reaches
        // onSwitchAutoTranslationChecked.
        Tracker.d(button, checked);
        target.onSwitchAutoTranslationChecked(checked);
      }
    });
    view = Utils.findRequiredView(source, 2131363289, "field 'mTextMatchSwitch' and method 'onSwitchTextMatchChecked'");
    target.mTextMatchSwitch = Utils.castView(view, 2131363289, "field 'mTextMatchSwitch'", SwitchButton.class);
    textMatchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        Tracker.d(button, checked);
        // Receives the new state only, not the button, so the handler cannot tell which view fired
        // except by which method was called.
        target.onSwitchTextMatchChecked(checked);
      }
    });
    // The title lookup comes after the switches, so a missing title view throws only after both
    // listeners are already attached.
    target.mTitleView = Utils.findRequiredViewAsType(source, 2131362077, "field 'mTitleView'", CustomTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingTextMatchActivity target = this.target;
    // A repeated unbind throws here before the CompoundButton casts below could reach the views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlReceiveTextMatch = null;
    target.mAutoTranslationSwitch = null;
    target.mTextMatchSwitch = null;
    target.mTitleView = null;

    ((CompoundButton) autoTranslationView).setOnCheckedChangeListener(null);
    autoTranslationView = null;
    ((CompoundButton) textMatchView).setOnCheckedChangeListener(null);
    textMatchView = null;
  }
}
