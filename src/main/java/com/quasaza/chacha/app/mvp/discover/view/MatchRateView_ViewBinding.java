/*
 * Wires MatchRateView to its layout: for each of the three rate icons it finds the required view,
 * casts it into the target's ImageView field, keeps the raw view, and attaches a debouncing click
 * listener that calls the matching click method. unbind nulls the three fields, removes the three
 * listeners, and throws if the binding was already cleared.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class MatchRateView_ViewBinding implements Unbinder {
  private MatchRateView mTarget;

  /**
   * The three click views are held here so unbind can remove their listeners after it has nulled
   * the target's fields.
   */
  private View mRatePoutingClickView;

  private View mRateNeutralClickView;

  private View mRateSmilingClickView;

  public MatchRateView_ViewBinding(final MatchRateView mTarget, View sourceView) {
    this.mTarget = mTarget;

    View view;
    view = Utils.findRequiredView(sourceView, R.id.iv_discover_rate_pouting, "field 'mRatePouting' and method 'onRatePoutingClick'");
    // castView fails with the field description if the view found for this id is not an ImageView.
    mTarget.mRatePouting = Utils.castView(view, R.id.iv_discover_rate_pouting, "field 'mRatePouting'", ImageView.class);
    mRatePoutingClickView = view;
    // The debouncing listener filters rapid repeated clicks before it calls the target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        mTarget.onRatePoutingClick();
      }
    });
    view = Utils.findRequiredView(sourceView, R.id.iv_discover_rate_neutral, "field 'mRateNeutral' and method 'onRateNeutralClick'");
    mTarget.mRateNeutral = Utils.castView(view, R.id.iv_discover_rate_neutral, "field 'mRateNeutral'", ImageView.class);
    mRateNeutralClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        mTarget.onRateNeutralClick();
      }
    });
    view = Utils.findRequiredView(sourceView, R.id.iv_discover_rate_smiling, "field 'mRateSmiling' and method 'onRateSmilingClick'");
    mTarget.mRateSmiling = Utils.castView(view, R.id.iv_discover_rate_smiling, "field 'mRateSmiling'", ImageView.class);
    mRateSmilingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        mTarget.onRateSmilingClick();
      }
    });
  }

  @Override
  public void unbind() {
    MatchRateView mTarget = this.mTarget;
    if (mTarget == null) throw new IllegalStateException("Bindings already cleared.");

    this.mTarget = null;

    mTarget.mRatePouting = null;
    mTarget.mRateNeutral = null;
    mTarget.mRateSmiling = null;

    mRatePoutingClickView.setOnClickListener(null);
    mRatePoutingClickView = null;
    mRateNeutralClickView.setOnClickListener(null);
    mRateNeutralClickView = null;
    mRateSmilingClickView.setOnClickListener(null);
    mRateSmilingClickView = null;
  }
}
