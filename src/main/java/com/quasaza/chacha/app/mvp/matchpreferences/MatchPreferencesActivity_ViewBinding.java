/*
 * Binds MatchPreferencesActivity's views from a layout root and connects two handlers: a
 * checked-change listener on the accept switch and a debounced click on the record row. The
 * constructor fills the activity's fields and keeps the two views that carry listeners. unbind
 * clears those fields and detaches both listeners, and it may run only once per binding.
 */
package com.quasaza.chacha.app.mvp.matchpreferences;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.kyleduo.switchbutton.SwitchButton;

public class MatchPreferencesActivity_ViewBinding implements Unbinder {
  private MatchPreferencesActivity target;

  private View acceptSwitchView;

  private View recordContentView;

  @UiThread
  public MatchPreferencesActivity_ViewBinding(final MatchPreferencesActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong class, and the
    // quoted text names the field in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'mTitleView'", CustomTitleView.class);
    view = Utils.findRequiredView(source, R.id.sb_accept, "field 'mAcceptSwitch' and method 'onSwitchAcceptChecked'");
    target.mAcceptSwitch = Utils.castView(view, R.id.sb_accept, "field 'mAcceptSwitch'", SwitchButton.class);
    acceptSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Tracker.d(button, isChecked);
        target.onSwitchAcceptChecked(isChecked);
      }
    });
    target.mAcceptContent = Utils.findRequiredView(source, R.id.acceptContent, "field 'mAcceptContent'");
    target.mRecordSwitch = Utils.findRequiredViewAsType(source, R.id.sb_record, "field 'mRecordSwitch'", SwitchButton.class);
    // The row with id disconnect_item becomes mRecordContent. DebouncingOnClickListener drops
    // clicks that come in quick succession, so onScreenRecordingClick is not run twice for a
    // double tap.
    view = Utils.findRequiredView(source, R.id.disconnect_item, "field 'mRecordContent' and method 'onScreenRecordingClick'");
    target.mRecordContent = view;
    recordContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScreenRecordingClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchPreferencesActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mAcceptSwitch = null;
    target.mAcceptContent = null;
    target.mRecordSwitch = null;
    target.mRecordContent = null;

    ((CompoundButton) acceptSwitchView).setOnCheckedChangeListener(null);
    acceptSwitchView = null;
    recordContentView.setOnClickListener(null);
    recordContentView = null;
  }
}
