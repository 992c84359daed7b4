/*
 * Connects each annotated view field of AgencyVideoAnswerActivity to its view in the inflated
 * layout, and wires the accept layout and cancel button to onAccept and onCancel. Each click
 * passes through a debouncing listener and is wrapped in click instrumentation enter and exit
 * calls. unbind reverses this by clearing the fields and listeners, and it throws if it is called
 * twice.
 */
package com.quasaza.chacha.app.mvp.videoanswer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.mvp.match.MatchView;
import com.quasaza.chacha.app.widget.swipecard.loading.RadarView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AgencyVideoAnswerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private AgencyVideoAnswerActivity target;

  /**
   * Kept so unbind can remove the click listener from the accept layout, which is bound both as a
   * field and as a click target.
   */
  private View acceptView;

  /**
   * Only the listener is bound for the cancel button, so this reference is the only way unbind can
   * reach it.
   */
  private View cancelView;

  @UiThread
  public AgencyVideoAnswerActivity_ViewBinding(AgencyVideoAnswerActivity target, View source) {
    this.target = target;

    target.mMatchAvatar = Utils.findRequiredViewAsType(source, R.id.match_avatar, "field 'mMatchAvatar'", MatchView.class);
    target.feeTextView = Utils.findRequiredViewAsType(source, R.id.text_fee, "field 'feeTextView'", TextView.class);
    target.feeDiscountTextView = Utils.findRequiredViewAsType(source, R.id.text_fee_discount, "field 'feeDiscountTextView'", TextView.class);
    View view;
    // The same view is fetched once and then cast, because it serves both as the FrameLayout field
    // and as the source of clicks for onAccept.
    view = Utils.findRequiredView(source, R.id.pcgirl_accept_animation_layout, "field 'mPcGirlAcceptAnimationLayout' and method 'onAccept'");
    target.mPcGirlAcceptAnimationLayout = Utils.castView(view, R.id.pcgirl_accept_animation_layout, "field 'mPcGirlAcceptAnimationLayout'", FrameLayout.class);
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onAccept();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mPcGirlAcceptAnimationText = Utils.findRequiredViewAsType(source, R.id.pcgirl_accept_animation_text, "field 'mPcGirlAcceptAnimationText'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.mToast = Utils.findRequiredView(source, R.id.agency_video_answer_toast, "field 'mToast'");
    target.mMatchRadar = Utils.findRequiredViewAsType(source, R.id.match_radar, "field 'mMatchRadar'", RadarView.class);
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onCancel();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgencyVideoAnswerActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMatchAvatar = null;
    target.feeTextView = null;
    target.feeDiscountTextView = null;
    target.mPcGirlAcceptAnimationLayout = null;
    target.mPcGirlAcceptAnimationText = null;
    target.status = null;
    target.mToast = null;
    target.mMatchRadar = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    acceptView.setOnClickListener(null);
    acceptView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
