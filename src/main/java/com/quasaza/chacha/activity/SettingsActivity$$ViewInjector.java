/*
 * Binds the SettingsActivity layout's views into that activity's public fields and routes clicks
 * on four views to its handler methods. reset clears the four stored view fields again. Each
 * lookup goes through findRequiredView, whose text names the field or method for the error raised
 * when the id is absent from source. The btn_switch view fills a field and gets a listener, while
 * the invite, sign_out and about views only get listeners and are not kept.
 */
package com.quasaza.chacha.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quasaza.chacha.R;

public class SettingsActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.quasaza.chacha.activity.SettingsActivity target, Object source) {
    target.mToolbar = finder.findRequiredView(source, R.id.toolbar_root, "field 'mToolbar'");
    // Reused for each lookup that needs a listener attached, not only a field assigned.
    View view;
    view = finder.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch' and method 'btn_switch'");
    // The cast assumes the element with this id is a Switch; any other widget type fails here with
    // ClassCastException.
    target.btnSwitch = (android.widget.Switch) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          // The clicked view is handed straight to the activity's handler, which ignores it and
          // reads the switch field instead.
          target.btn_switch(clickedView);
        }
      });
    target.blurSwitch = (android.widget.Switch) finder.findRequiredView(source, R.id.blur_btn_switch, "field 'blurSwitch'");
    target.blur_settings_container = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.blur_settings_container, "field 'blur_settings_container'");
    view = finder.findRequiredView(source, R.id.invite, "method 'invite'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.invite(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.sign_out, "method 'sign_out'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.sign_out(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.about, "method 'about'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.about(clickedView);
        }
      });
  }

  /**
   * Only the four fields are nulled; listeners set in inject stay attached to their views.
   */
  public static void reset(com.quasaza.chacha.activity.SettingsActivity target) {
    target.mToolbar = null;
    target.btnSwitch = null;
    target.blurSwitch = null;
    target.blur_settings_container = null;
  }
}
