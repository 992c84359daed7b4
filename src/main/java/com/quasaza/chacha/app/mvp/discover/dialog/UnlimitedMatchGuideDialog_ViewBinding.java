/*
 * Binds UnlimitedMatchGuideDialog to its layout by looking up the card list, subscription row,
 * price, validity, remaining-time, image and scrolling content views in the source view and
 * assigning them to the dialog's fields. The subscription row and the close icon get debounced
 * listeners that call onUnlimitedSubClick and onCloseClick without passing the view. unbind nulls
 * every assigned field, removes both listeners, and throws on a repeated call.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class UnlimitedMatchGuideDialog_ViewBinding implements Unbinder {
  private UnlimitedMatchGuideDialog target;

  /**
   * Kept apart from mRlUnlimitedSub because unbind clears the dialog field before it removes this
   * view's listener.
   */
  private View unlimitedSubView;

  private View closeView;

  @UiThread
  public UnlimitedMatchGuideDialog_ViewBinding(final UnlimitedMatchGuideDialog target,
      View source) {
    this.target = target;

    View view;
    target.mRvUnlimitedCard = Utils.findRequiredViewAsType(source, R.id.rv_unlimited_card, "field 'mRvUnlimitedCard'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_unlimited_sub, "field 'mRlUnlimitedSub' and method 'onUnlimitedSubClick'");
    target.mRlUnlimitedSub = view;
    unlimitedSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnlimitedSubClick();
      }
    });
    target.mTvToSubPrice = Utils.findRequiredViewAsType(source, R.id.tv_to_sub_price, "field 'mTvToSubPrice'", TextView.class);
    // Fetched as a plain View with no type check, unlike its neighbours, so any view type under
    // this id is accepted.
    target.mLlValidityPeriod = Utils.findRequiredView(source, R.id.ll_validity_period, "field 'mLlValidityPeriod'");
    target.mTvTimeRemaining = Utils.findRequiredViewAsType(source, R.id.tv_time_remaining, "field 'mTvTimeRemaining'", TextView.class);
    target.mMainImage = Utils.findRequiredViewAsType(source, R.id.iv_main_image, "field 'mMainImage'", ImageView.class);
    target.mSvSubContent = Utils.findRequiredViewAsType(source, R.id.sv_sub_content, "field 'mSvSubContent'", ScrollView.class);
    target.mTvSubContent = Utils.findRequiredViewAsType(source, R.id.tv_sub_content, "field 'mTvSubContent'", TextView.class);
    // findRequiredView throws when the id is absent from source, so the layout must contain every
    // id looked up here.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlimitedMatchGuideDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a later unbind throw instead of running twice.
    this.target = null;

    target.mRvUnlimitedCard = null;
    target.mRlUnlimitedSub = null;
    target.mTvToSubPrice = null;
    target.mLlValidityPeriod = null;
    target.mTvTimeRemaining = null;
    target.mMainImage = null;
    target.mSvSubContent = null;
    target.mTvSubContent = null;

    unlimitedSubView.setOnClickListener(null);
    unlimitedSubView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
