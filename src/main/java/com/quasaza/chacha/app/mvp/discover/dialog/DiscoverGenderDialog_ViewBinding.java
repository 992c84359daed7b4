/*
 * Binds the gender-choice dialog's views from an inflated layout into the dialog's fields and
 * wires its click targets to the dialog's handlers. The constructor runs once, when the view tree
 * is ready: it looks up every view by id in `source`, stores the result on `target`, and attaches
 * a debounced listener to each view that forwards to a `target` method. `unbind()` is the matching
 * teardown. It clears every field set on `target` and detaches each listener, and a binding
 * instance can be unbound only once.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;

public class DiscoverGenderDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by `unbind()`, so a null value marks the bindings as already
   * cleared.
   */
  private DiscoverGenderDialog target;

  /**
   * This field and the other private view fields keep each clickable view so `unbind()` can remove
   * its listener, including views that have no field on `target`.
   */
  private View viewBothContent;

  private View viewLgbtqContent;

  private View viewBoyContent;

  private View viewGirlContent;

  private View viewRebuyBtn;

  private View viewContainer;

  private View viewVideoRegion;

  private View viewGoToMatch;

  @UiThread
  public DiscoverGenderDialog_ViewBinding(final DiscoverGenderDialog target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` fails with an exception if the id is missing from `source` or the
    // view is not of the given class, and the quoted description is used in that error message.
    target.mBothText = Utils.findRequiredViewAsType(source, 2131363875, "field 'mBothText'", TextView.class);
    target.mGirlText = Utils.findRequiredViewAsType(source, 2131363877, "field 'mGirlText'", TextView.class);
    target.mBoyText = Utils.findRequiredViewAsType(source, 2131363876, "field 'mBoyText'", TextView.class);
    target.mLgbtqText = Utils.findRequiredViewAsType(source, 2131363878, "field 'mLgbtqText'", TextView.class);
    // The local `view` is reused for every view that needs both a field and a listener, so it must
    // be stored in its private field before it is reassigned.
    view = Utils.findRequiredView(source, 2131362593, "field 'mBothContent' and method 'onChooseBoyAndGirlBtnClicked'");
    target.mBothContent = view;
    viewBothContent = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // pending, so quick repeated taps reach the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The "both" and LGBTQ handlers receive the clicked view.
        target.onChooseBoyAndGirlBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362595, "field 'mLgbtqContent' and method 'onChooseLgbtqBtnClicked'");
    target.mLgbtqContent = view;
    viewLgbtqContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseLgbtqBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362592, "field 'mBoyContent' and method 'onChooseBoyBtnClicked'");
    target.mBoyContent = view;
    viewBoyContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The boy and girl handlers take no argument, so the clicked view is not passed on.
        target.onChooseBoyBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131362594, "field 'mGirlContent' and method 'onChooseGirlBtnClicked'");
    target.mGirlContent = view;
    viewGirlContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseGirlBtnClicked();
      }
    });
    // The per-choice fee labels are display-only and get no listener, so they have no private
    // copy.
    target.mTvMaleFee = Utils.findRequiredViewAsType(source, 2131363678, "field 'mTvMaleFee'", TextView.class);
    target.mTvFemaleFee = Utils.findRequiredViewAsType(source, 2131363676, "field 'mTvFemaleFee'", TextView.class);
    target.mTvLgbtqFee = Utils.findRequiredViewAsType(source, 2131363677, "field 'mTvLgbtqFee'", TextView.class);
    target.mTvBothFee = Utils.findRequiredViewAsType(source, 2131363874, "field 'mTvBothFee'", TextView.class);
    target.mTvFemaleFullFee = Utils.findRequiredViewAsType(source, 2131363731, "field 'mTvFemaleFullFee'", TextView.class);
    target.mTvMaleFullFee = Utils.findRequiredViewAsType(source, 2131363871, "field 'mTvMaleFullFee'", TextView.class);
    target.mTvLgbtqFullFee = Utils.findRequiredViewAsType(source, 2131363846, "field 'mTvLgbtqFullFee'", TextView.class);
    // The rebuy button is bound both as a field and as a click target, forwarding to
    // `onRebuyClicked`.
    view = Utils.findRequiredView(source, 2131362373, "field 'mRebuyBtn' and method 'onRebuyClicked'");
    target.mRebuyBtn = view;
    viewRebuyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRebuyClicked(v);
      }
    });
    // These "unlimited" and fee-content views are bound as plain `View`, so no type cast is
    // checked for them.
    target.mBothUnlimited = Utils.findRequiredView(source, 2131362369, "field 'mBothUnlimited'");
    target.mLgbtqUnlimited = Utils.findRequiredView(source, 2131362372, "field 'mLgbtqUnlimited'");
    target.mBoyUnlimited = Utils.findRequiredView(source, 2131362370, "field 'mBoyUnlimited'");
    target.mGirlUnlimited = Utils.findRequiredView(source, 2131362371, "field 'mGirlUnlimited'");
    target.mGirlFeeContent = Utils.findRequiredView(source, 2131362669, "field 'mGirlFeeContent'");
    target.mBoyFeeContent = Utils.findRequiredView(source, 2131362668, "field 'mBoyFeeContent'");
    target.mLgbtqFeeContent = Utils.findRequiredView(source, 2131362670, "field 'mLgbtqFeeContent'");
    // Region flags and image, the banner and the region name and fee labels are bound with a type
    // check and without listeners.
    target.mLlVideoRegionFlags = Utils.findRequiredViewAsType(source, 2131362853, "field 'mLlVideoRegionFlags'", LinearLayout.class);
    target.mIvVideoRegion = Utils.findRequiredViewAsType(source, 2131362557, "field 'mIvVideoRegion'", ImageView.class);
    // The banner is a `RollPagerView` from the imported rollviewpager library, so the bound view
    // in the layout must be of that class.
    target.mGenderBanner = Utils.findRequiredViewAsType(source, 2131364275, "field 'mGenderBanner'", RollPagerView.class);
    target.mTvRegionName = Utils.findRequiredViewAsType(source, 2131364038, "field 'mTvRegionName'", TextView.class);
    target.mTvRegionFee = Utils.findRequiredViewAsType(source, 2131364152, "field 'mTvRegionFee'", TextView.class);
    // Each of the three choices has a top discount row and a lower discount row, and each row has
    // a left and a right text further down.
    target.mLlFemaleTopDiscount = Utils.findRequiredViewAsType(source, 2131362700, "field 'mLlFemaleTopDiscount'", LinearLayout.class);
    target.mLlMaleTopDiscount = Utils.findRequiredViewAsType(source, 2131362739, "field 'mLlMaleTopDiscount'", LinearLayout.class);
    target.mLlLgbtqTopDiscount = Utils.findRequiredViewAsType(source, 2131362730, "field 'mLlLgbtqTopDiscount'", LinearLayout.class);
    target.mLlFemaleDiscount = Utils.findRequiredViewAsType(source, 2131362699, "field 'mLlFemaleDiscount'", LinearLayout.class);
    target.mLlMaleDiscount = Utils.findRequiredViewAsType(source, 2131362738, "field 'mLlMaleDiscount'", LinearLayout.class);
    target.mLlLgbtqDiscount = Utils.findRequiredViewAsType(source, 2131362729, "field 'mLlLgbtqDiscount'", LinearLayout.class);
    target.mTvFemaleTopDiscountLeft = Utils.findRequiredViewAsType(source, 2131363732, "field 'mTvFemaleTopDiscountLeft'", TextView.class);
    target.mTvFemaleTopDiscountRight = Utils.findRequiredViewAsType(source, 2131363733, "field 'mTvFemaleTopDiscountRight'", TextView.class);
    target.mTvMaleTopDiscountLeft = Utils.findRequiredViewAsType(source, 2131363872, "field 'mTvMaleTopDiscountLeft'", TextView.class);
    target.mTvMaleTopDiscountRight = Utils.findRequiredViewAsType(source, 2131363873, "field 'mTvMaleTopDiscountRight'", TextView.class);
    target.mTvLgbtqTopDiscountLeft = Utils.findRequiredViewAsType(source, 2131363847, "field 'mTvLgbtqTopDiscountLeft'", TextView.class);
    target.mTvLgbtqTopDiscountRight = Utils.findRequiredViewAsType(source, 2131363848, "field 'mTvLgbtqTopDiscountRight'", TextView.class);
    target.mTvFemaleDiscountLeft = Utils.findRequiredViewAsType(source, 2131363729, "field 'mTvFemaleDiscountLeft'", TextView.class);
    target.mTvFemaleDiscountRight = Utils.findRequiredViewAsType(source, 2131363730, "field 'mTvFemaleDiscountRight'", TextView.class);
    target.mTvMaleDiscountLeft = Utils.findRequiredViewAsType(source, 2131363869, "field 'mTvMaleDiscountLeft'", TextView.class);
    target.mTvMaleDiscountRight = Utils.findRequiredViewAsType(source, 2131363870, "field 'mTvMaleDiscountRight'", TextView.class);
    target.mTvLgbtqDiscountLeft = Utils.findRequiredViewAsType(source, 2131363844, "field 'mTvLgbtqDiscountLeft'", TextView.class);
    target.mTvLgbtqDiscountRight = Utils.findRequiredViewAsType(source, 2131363845, "field 'mTvLgbtqDiscountRight'", TextView.class);
    // This container, the video-region view and the go-to-match view are only click targets with
    // no field on `target`, so the private fields here are the only references that `unbind()` can
    // use to detach them.
    view = Utils.findRequiredView(source, 2131363166, "method 'onClickContainer'");
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContainer(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363250, "method 'onVideoRegionClick'");
    viewVideoRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoRegionClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131364151, "method 'onGoToMatch'");
    viewGoToMatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoToMatch(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the instance usable for clearing after `this.target` is nulled.
    DiscoverGenderDialog target = this.target;
    // A second `unbind()` call, or one on a binding whose target was already cleared, throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields makes any re-entrant or repeated `unbind()`
    // fail fast at the check above.
    this.target = null;

    // Clearing every bound field stops the dialog from holding views after unbind, and any later
    // use of those fields fails with a null reference.
    target.mBothText = null;
    target.mGirlText = null;
    target.mBoyText = null;
    target.mLgbtqText = null;
    target.mBothContent = null;
    target.mLgbtqContent = null;
    target.mBoyContent = null;
    target.mGirlContent = null;
    target.mTvMaleFee = null;
    target.mTvFemaleFee = null;
    target.mTvLgbtqFee = null;
    target.mTvBothFee = null;
    target.mTvFemaleFullFee = null;
    target.mTvMaleFullFee = null;
    target.mTvLgbtqFullFee = null;
    target.mRebuyBtn = null;
    target.mBothUnlimited = null;
    target.mLgbtqUnlimited = null;
    target.mBoyUnlimited = null;
    target.mGirlUnlimited = null;
    target.mGirlFeeContent = null;
    target.mBoyFeeContent = null;
    target.mLgbtqFeeContent = null;
    target.mLlVideoRegionFlags = null;
    target.mIvVideoRegion = null;
    target.mGenderBanner = null;
    target.mTvRegionName = null;
    target.mTvRegionFee = null;
    target.mLlFemaleTopDiscount = null;
    target.mLlMaleTopDiscount = null;
    target.mLlLgbtqTopDiscount = null;
    target.mLlFemaleDiscount = null;
    target.mLlMaleDiscount = null;
    target.mLlLgbtqDiscount = null;
    target.mTvFemaleTopDiscountLeft = null;
    target.mTvFemaleTopDiscountRight = null;
    target.mTvMaleTopDiscountLeft = null;
    target.mTvMaleTopDiscountRight = null;
    target.mTvLgbtqTopDiscountLeft = null;
    target.mTvLgbtqTopDiscountRight = null;
    target.mTvFemaleDiscountLeft = null;
    target.mTvFemaleDiscountRight = null;
    target.mTvMaleDiscountLeft = null;
    target.mTvMaleDiscountRight = null;
    target.mTvLgbtqDiscountLeft = null;
    target.mTvLgbtqDiscountRight = null;

    // The anonymous listeners capture the final `target`, so detaching them removes the views'
    // path back to the dialog before the private references are dropped.
    viewBothContent.setOnClickListener(null);
    viewBothContent = null;
    viewLgbtqContent.setOnClickListener(null);
    viewLgbtqContent = null;
    viewBoyContent.setOnClickListener(null);
    viewBoyContent = null;
    viewGirlContent.setOnClickListener(null);
    viewGirlContent = null;
    viewRebuyBtn.setOnClickListener(null);
    viewRebuyBtn = null;
    viewContainer.setOnClickListener(null);
    viewContainer = null;
    viewVideoRegion.setOnClickListener(null);
    viewVideoRegion = null;
    viewGoToMatch.setOnClickListener(null);
    viewGoToMatch = null;
  }
}
