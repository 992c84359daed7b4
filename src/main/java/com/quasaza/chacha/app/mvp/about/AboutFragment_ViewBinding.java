/*
 * Connects AboutFragment's two view fields and four click handlers to views in an inflated layout.
 * The constructor looks up each required view by id and assigns the fields. It also attaches
 * debouncing click listeners that call the matching handlers, keeping each clicked view so
 * unbind() can detach its listener. unbind() clears every field and listener once; a second call
 * throws IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class AboutFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value here marks the bindings as cleared.
   */
  private AboutFragment target;

  /**
   * These four views are kept only so unbind() can remove their listeners.
   */
  private View viewPrivacyPolicy;

  private View viewTermsOfService;

  private View viewCommunity;

  private View viewDeleteAccount;

  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is missing from the
    // layout.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'mTvVersion'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_about_title, "field 'mTitleView'", CustomTitleView.class);
    view = Utils.findRequiredView(source, R.id.rl_about_privacy_policy, "method 'onPrivacyPolicyClick'");
    viewPrivacyPolicy = view;
    // The debouncing listener drops rapid repeat clicks. The fragment's own fast-click check adds
    // a second filter for three of the handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivacyPolicyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_terms_of_service, "method 'onAboutServiceClick'");
    viewTermsOfService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutServiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_community, "method 'onCommunityClick'");
    viewCommunity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommunityClick();
      }
    });
    // Delete account goes through this debounce alone, since its handler has no fast-click check.
    view = Utils.findRequiredView(source, R.id.rl_delete_account, "method 'onDeleteAccount'");
    viewDeleteAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteAccount();
      }
    });
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // Nulling the target before the rest of the cleanup makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersion = null;
    target.mTitleView = null;

    // Removing the listeners stops the views from reaching the fragment through the anonymous
    // listeners after unbinding.
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewTermsOfService.setOnClickListener(null);
    viewTermsOfService = null;
    viewCommunity.setOnClickListener(null);
    viewCommunity = null;
    viewDeleteAccount.setOnClickListener(null);
    viewDeleteAccount = null;
  }
}
