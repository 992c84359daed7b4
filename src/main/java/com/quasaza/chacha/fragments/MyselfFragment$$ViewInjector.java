/*
 * Binds MyselfFragment's view fields and click handlers to a layout. inject looks up each id with
 * the ButterKnife Finder, stores seven views on the target and attaches click listeners that
 * forward to the fragment's handler methods. reset nulls only the stored fields and leaves the
 * listeners on the views.
 */
package com.quasaza.chacha.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quasaza.chacha.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class MyselfFragment$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final MyselfFragment target, Object source) {
    // A single local is reused for each lookup, so a found view can be both assigned to a field
    // and given a listener.
    View view;
    // image_small is both a field and a click target, so the description names both.
    view = finder.findRequiredView(source, R.id.image_small, "field 'imageSmall' and method 'imageSmall'");
    target.imageSmall = (CircleImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.imageSmall(v);
        }
      });
    target.genderIcon = (ImageView) finder.findRequiredView(source, R.id.iv_gender, "field 'genderIcon'");
    target.smileCount = (TextView) finder.findRequiredView(source, R.id.tv_smile_count, "field 'smileCount'");
    target.gemCount = (TextView) finder.findRequiredView(source, R.id.tv_gem_count, "field 'gemCount'");
    // toolbar_root and state_bar are stored as plain View without a cast.
    target.toolBar = finder.findRequiredView(source, R.id.toolbar_root, "field 'toolBar'");
    target.stateBar = finder.findRequiredView(source, R.id.state_bar, "field 'stateBar'");
    target.name = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    // lyt_buy_gems and the ids after it are bound for clicks only. No field keeps them, so reset
    // has nothing to clear, but each must still exist in the layout or findRequiredView fails.
    view = finder.findRequiredView(source, R.id.lyt_buy_gems, "method 'store'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.store(v);
        }
      });
    view = finder.findRequiredView(source, R.id.lyt_free_gems, "method 'redeem'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.redeem(v);
        }
      });
    view = finder.findRequiredView(source, R.id.lyt_setting, "method 'settings'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.settings(v);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_myself, "method 'editMyself'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.editMyself(v);
        }
      });
    view = finder.findRequiredView(source, R.id.lyt_rate, "method 'appStore'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.appStore(v);
        }
      });
  }

  /**
   * Clears exactly the seven fields that inject assigned. After this, the fragment's null checks
   * on imageSmall and name make refreshUserInfo and showLoadingState return early.
   */
  public static void reset(MyselfFragment target) {
    target.imageSmall = null;
    target.genderIcon = null;
    target.smileCount = null;
    target.gemCount = null;
    target.toolBar = null;
    target.stateBar = null;
    target.name = null;
  }
}
