/*
 * Connects ReceivedTextMatchDialog to its inflated layout. The constructor looks up each required
 * view by id, checks its type, stores it in the dialog's fields and wires the accept and close
 * buttons to the dialog's click methods. unbind reverses this by clearing the fields and the two
 * listeners, and it may be called only once.
 */
package com.quasaza.chacha.app.mvp.textmatch.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.view.DefaultBtnTextView;

public class ReceivedTextMatchDialog_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which is how a second unbind is detected.
   */
  private ReceivedTextMatchDialog target;

  /**
   * Click targets are kept here so that unbind can remove their listeners. The close view has no
   * field in the dialog.
   */
  private View acceptConfirmView;

  private View closeView;

  @UiThread
  public ReceivedTextMatchDialog_ViewBinding(ReceivedTextMatchDialog target, View source) {
    this.target = target;

    // A lookup throws when the id is missing from the layout. The typed lookups also throw when
    // the view has a different class.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_text_match_avatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_text_match_name, "field 'mName'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.tv_text_match_age, "field 'mAge'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.iv_text_match_gender, "field 'mGender'", ImageView.class);
    target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.tv_received_text_match_country, "field 'mTvCountry'", TextView.class);
    target.mCountryFlag = Utils.findRequiredViewAsType(source, R.id.country_flag_received_text_match, "field 'mCountryFlag'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_text_match_say_hi, "field 'mAcceptConfirm' and method 'onAcceptTextMatchClick'");
    target.mAcceptConfirm = Utils.castView(view, R.id.tv_text_match_say_hi, "field 'mAcceptConfirm'", DefaultBtnTextView.class);
    acceptConfirmView = view;
    // The debouncing listener drops taps that arrive in quick succession, on top of the dialog's
    // own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAcceptTextMatchClick();
      }
    });
    target.mTagRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_text_match_profile_tags, "field 'mTagRecyclerView'", RecyclerView.class);
    target.llGenderAge = Utils.findRequiredViewAsType(source, R.id.ll_text_match_gender_age, "field 'llGenderAge'", LinearLayout.class);
    target.ivAvatarFrame = Utils.findRequiredViewAsType(source, R.id.iv_recycle_text_match_matched_avatar_frame, "field 'ivAvatarFrame'", ImageView.class);
    target.mLottieAnim = Utils.findRequiredViewAsType(source, R.id.lav_text_match_received_bg_line, "field 'mLottieAnim'", LottieAnimationView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.rl_content_view, "field 'mContentView'");
    // The close icon gets only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.iv_close_text_match_tips, "method 'onClosetTextMatchClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClosetTextMatchClick();
      }
    });
  }

  /**
   * Clears the fields first and then the listeners, so the dialog no longer holds these views
   * after unbinding. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReceivedTextMatchDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mAge = null;
    target.mGender = null;
    target.mTvCountry = null;
    target.mCountryFlag = null;
    target.mAcceptConfirm = null;
    target.mTagRecyclerView = null;
    target.llGenderAge = null;
    target.ivAvatarFrame = null;
    target.mLottieAnim = null;
    target.mContentView = null;

    acceptConfirmView.setOnClickListener(null);
    acceptConfirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
