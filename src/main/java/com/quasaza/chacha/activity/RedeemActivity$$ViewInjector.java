/*
 * Binds RedeemActivity's four view fields to views looked up by id in a source object, casting
 * each to the field's type, and nulls them again in reset. Each description string names the
 * field, for use in the error raised when a required view is absent.
 */
package com.quasaza.chacha.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quasaza.chacha.R;

public class RedeemActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, RedeemActivity activity, Object source)
  {
    activity.toolBar = finder.findRequiredView(source, R.id.toolbar_root, "field 'toolBar'");
    activity.redeemList = ((RecyclerView)finder.findRequiredView(source, R.id.redeem_list, "field 'redeemList'"));
    activity.gemCount = ((TextView)finder.findRequiredView(source, R.id.gem_count, "field 'gemCount'"));
    activity.smileCount = ((TextView)finder.findRequiredView(source, R.id.smile_count, "field 'smileCount'"));
  }
  
  /**
   * Clears every field that inject set, so the activity no longer holds those views.
   */
  public static void reset(RedeemActivity activity)
  {
    activity.toolBar = null;
    activity.redeemList = null;
    activity.gemCount = null;
    activity.smileCount = null;
  }
}
