/*
 * Binds twelve view fields of a PermissionSettingsDialog to views in its inflated layout, and
 * clears them again. inject finds each id in the source view with findRequiredView, casts the view
 * to the field's declared type and assigns it. reset nulls the same twelve fields. The ids and
 * field names here must match the @InjectView annotations in PermissionSettingsDialog, whose
 * onCreateDialog calls ButterKnife.inject(this, dialogView).
 */
package com.quasaza.chacha.views;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quasaza.chacha.R;

public class PermissionSettingsDialog$$ViewInjector {
  /**
   * The quoted field name is reported by findRequiredView when the id is missing from source. A
   * cast that does not match the layout's view type throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.quasaza.chacha.views.PermissionSettingsDialog target, Object source) {
    target.icon1 = (ImageView) finder.findRequiredView(source, R.id.permission_alert_choice1_icon, "field 'icon1'");
    target.icon2 = (ImageView) finder.findRequiredView(source, R.id.permission_alert_choice2_icon, "field 'icon2'");
    target.textview1 = (TextView) finder.findRequiredView(source, R.id.permission_alert_choice1_text, "field 'textview1'");
    target.textview2 = (TextView) finder.findRequiredView(source, R.id.permission_alert_choice2_text, "field 'textview2'");
    target.titleTextview = (TextView) finder.findRequiredView(source, R.id.permission_alert_title, "field 'titleTextview'");
    target.next = (TextView) finder.findRequiredView(source, R.id.permission_next, "field 'next'");
    target.cancel = (TextView) finder.findRequiredView(source, R.id.permission_cancel, "field 'cancel'");
    target.settingsDemandTitle = (TextView) finder.findRequiredView(source, R.id.settings_demand_title, "field 'settingsDemandTitle'");
    target.settingsDemandFrame = (RelativeLayout) finder.findRequiredView(source, R.id.settings_demand, "field 'settingsDemandFrame'");
    target.regularDemandFrame = (RelativeLayout) finder.findRequiredView(source, R.id.regular_demand, "field 'regularDemandFrame'");
    target.cancel2 = (TextView) finder.findRequiredView(source, R.id.cancel_button_2, "field 'cancel2'");
    target.goToSettings = (TextView) finder.findRequiredView(source, R.id.go_to_settings, "field 'goToSettings'");
  }

  /**
   * Counterpart to inject: it drops the references to every bound view.
   */
  public static void reset(com.quasaza.chacha.views.PermissionSettingsDialog target) {
    target.icon1 = null;
    target.icon2 = null;
    target.textview1 = null;
    target.textview2 = null;
    target.titleTextview = null;
    target.next = null;
    target.cancel = null;
    target.settingsDemandTitle = null;
    target.settingsDemandFrame = null;
    target.regularDemandFrame = null;
    target.cancel2 = null;
    target.goToSettings = null;
  }
}
