/*
 * Connects MatchConnectCardNearbyFragment's view fields to the views of its inflated layout. The
 * constructor looks up each view by id and assigns it to the fragment's field. It also wires the
 * send and keep-swiping views to their handler methods through debouncing click listeners. unbind
 * reverses this by nulling the fragment fields and removing the listeners, and the fragment's null
 * checks rely on that.
 */
package com.quasaza.chacha.app.mvp.match;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.swipecard.loading.RadarView;

public class MatchConnectCardNearbyFragment_ViewBinding implements Unbinder {
  private MatchConnectCardNearbyFragment target;
  /**
   * These two views are kept only so unbind can remove their click listeners.
   */
  private View sendMessageView;
  private View keepSwipingView;

  /**
   * A required view missing from the layout makes the lookup throw; the quoted field and method
   * names appear in that error message.
   */
  @UiThread
  public MatchConnectCardNearbyFragment_ViewBinding(
      final MatchConnectCardNearbyFragment target, View source) {
    this.target = target;

    View view;
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'mTipView'", TextView.class);
    target.mOutDateTip = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mOutDateTip'", TextView.class);
    target.mMatchRadar = Utils.findRequiredViewAsType(source, R.id.radarView, "field 'mMatchRadar'", RadarView.class);
    target.mMatchLottie = Utils.findRequiredViewAsType(source, R.id.matchLottie, "field 'mMatchLottie'", LottieAnimationView.class);
    target.mMatchAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mMatchAvatar'", MatchView.class);
    target.mMatchTip = Utils.findRequiredViewAsType(source, R.id.dots_label, "field 'mMatchTip'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'mRoot'", ViewGroup.class);
    // The view is looked up once, then used both as the field value and as the click target.
    view = Utils.findRequiredView(source, R.id.tvSendMessage, "field 'mTvSendMessage' and method 'onSendMessageClicked'");
    target.mTvSendMessage = Utils.castView(view, R.id.tvSendMessage, "field 'mTvSendMessage'", TextView.class);
    sendMessageView = view;
    // The debouncing listener filters rapid repeated taps, so the handler does not fire twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendMessageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvKeepSwiping, "field 'mTvKeepSwiping' and method 'onKeepSwipingClicked'");
    target.mTvKeepSwiping = Utils.castView(view, R.id.tvKeepSwiping, "field 'mTvKeepSwiping'", TextView.class);
    keepSwipingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKeepSwipingClicked();
      }
    });
    target.mLlNearbyBottom = Utils.findRequiredViewAsType(source, R.id.llNearbyBottom, "field 'mLlNearbyBottom'", LinearLayout.class);
    target.mllRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'mllRoot'", LinearLayout.class);
    target.mllSendMessage = Utils.findRequiredViewAsType(source, R.id.llSendMessage, "field 'mllSendMessage'", LinearLayout.class);
    target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'mEtMessage'", EditText.class);
  }

  /**
   * target is cleared first, so a second unbind throws instead of touching views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    MatchConnectCardNearbyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what lets the fragment's null checks (mMatchTip, mllSendMessage,
    // mMatchAvatar) detect that views are gone.
    target.mTipView = null;
    target.mOutDateTip = null;
    target.mMatchRadar = null;
    target.mMatchLottie = null;
    target.mMatchAvatar = null;
    target.mMatchTip = null;
    target.mRoot = null;
    target.mTvSendMessage = null;
    target.mTvKeepSwiping = null;
    target.mLlNearbyBottom = null;
    target.mllRoot = null;
    target.mllSendMessage = null;
    target.mEtMessage = null;

    // Removing the listeners stops the views from calling back into the fragment after the
    // bindings are cleared.
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    keepSwipingView.setOnClickListener(null);
    keepSwipingView = null;
  }
}
