/*
 * Connects a LoginActivity to its layout. Required views are found in source and written into the
 * activity's fields, optional ones may come back null, and five views get debounced click
 * listeners that call the activity's handlers. This object keeps references to those five clicked
 * views because unbind needs them to remove the listeners, which hold the activity. Construction
 * happens once on the UI thread; unbind then clears every bound field and listener and may be
 * called only once.
 */
package com.quasaza.chacha.app.mvp.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.MyVideoView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View facebookLoginView;

  private View accountkitLoginView;

  private View googleLoginView;

  private View blockAppealView;

  /**
   * The help icon has no field on the activity, so this reference is the only handle unbind has
   * for clearing its listener.
   */
  private View helpView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mLoginBtnWrapper = Utils.findRequiredViewAsType(source, R.id.ll_login_btn_wrapper, "field 'mLoginBtnWrapper'", ViewGroup.class);
    View view;
    // One lookup serves both the field and the click handler. castView then throws if the view at
    // ll_fb_login_btn is not a LinearLayout, so changing its type in the layout fails here rather
    // than later.
    view = Utils.findRequiredView(source, R.id.ll_fb_login_btn, "field 'mFacebookLoginBtn' and method 'onFacebookBtnClicked'");
    target.mFacebookLoginBtn = Utils.castView(view, R.id.ll_fb_login_btn, "field 'mFacebookLoginBtn'", LinearLayout.class);
    facebookLoginView = view;
    // The tapped view is passed on to the activity's handler. DebouncingOnClickListener drops taps
    // that arrive before its shared enabled flag is reset on the main thread, so a quick double
    // tap produces one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFacebookBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accountkit_login_btn, "field 'mAccountkitLoginBtn' and method 'onAccountkitBtnClicked'");
    target.mAccountkitLoginBtn = Utils.castView(view, R.id.ll_accountkit_login_btn, "field 'mAccountkitLoginBtn'", LinearLayout.class);
    accountkitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccountkitBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_google_login_btn, "field 'mGoogleLoginBtn' and method 'onGoogleBtnClicked'");
    target.mGoogleLoginBtn = Utils.castView(view, R.id.ll_google_login_btn, "field 'mGoogleLoginBtn'", LinearLayout.class);
    googleLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoogleBtnClicked(v);
      }
    });
    target.mLoginBlockedView = Utils.findRequiredView(source, R.id.ll_login_blocked, "field 'mLoginBlockedView'");
    target.mBlockWarningText = Utils.findRequiredViewAsType(source, R.id.tv_blocked_warning, "field 'mBlockWarningText'", TextView.class);
    target.mBlockRemainText = Utils.findRequiredViewAsType(source, R.id.tv_blocked_time, "field 'mBlockRemainText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_block_appeal, "field 'mBlockAppealBtn' and method 'onBlockAppealClicked'");
    target.mBlockAppealBtn = Utils.castView(view, R.id.tv_block_appeal, "field 'mBlockAppealBtn'", TextView.class);
    blockAppealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBlockAppealClicked(v);
      }
    });
    // The video view and both Lottie views are optional. If the layout lacks these ids, the fields
    // are set to null instead of throwing, so the activity must null-check them.
    target.mPlandVideoView = Utils.findOptionalViewAsType(source, R.id.vv_pland, "field 'mPlandVideoView'", MyVideoView.class);
    target.mPlandFirstLottie = Utils.findOptionalViewAsType(source, R.id.lv_empty_one_animation, "field 'mPlandFirstLottie'", LottieAnimationView.class);
    target.mPlandSecondLottie = Utils.findOptionalViewAsType(source, R.id.lv_empty_two_animation, "field 'mPlandSecondLottie'", LottieAnimationView.class);
    // Like the optional lookups above, findViewById gives null when rl_pland_content_container is
    // absent.
    target.mPlandContentView = source.findViewById(R.id.rl_pland_content_container);
    target.mAnnouncementText = Utils.findRequiredViewAsType(source, R.id.tv_announcement, "field 'mAnnouncementText'", TextView.class);
    target.mFbAnnouncementText = Utils.findRequiredViewAsType(source, R.id.tv_fb_announcement, "field 'mFbAnnouncementText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_login_help, "method 'onClickHelp'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHelp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before any other work, so a second call throws
    // instead of clearing the fields twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginBtnWrapper = null;
    target.mFacebookLoginBtn = null;
    target.mAccountkitLoginBtn = null;
    target.mGoogleLoginBtn = null;
    target.mLoginBlockedView = null;
    target.mBlockWarningText = null;
    target.mBlockRemainText = null;
    target.mBlockAppealBtn = null;
    target.mPlandVideoView = null;
    target.mPlandFirstLottie = null;
    target.mPlandSecondLottie = null;
    target.mPlandContentView = null;
    target.mAnnouncementText = null;
    target.mFbAnnouncementText = null;

    // Listeners are removed after the fields are cleared. Each listener holds the activity, so
    // leaving one set would keep the activity reachable from its view.
    facebookLoginView.setOnClickListener(null);
    facebookLoginView = null;
    accountkitLoginView.setOnClickListener(null);
    accountkitLoginView = null;
    googleLoginView.setOnClickListener(null);
    googleLoginView = null;
    blockAppealView.setOnClickListener(null);
    blockAppealView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
