/*
 * Connects a NearbyFilterDialog to its inflated layout. The constructor looks up each bound view
 * by id inside source, stores it in the dialog's fields, and routes clicks on root_view to
 * onRootClick. unbind reverses all of this, clearing every field and the click listener, and can
 * succeed only once per binding.
 */
package com.quasaza.chacha.app.mvp.nearby.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.swipecard.filter.RangeSeekBar;

public class NearbyFilterDialog_ViewBinding implements Unbinder {
  private NearbyFilterDialog target;

  private View rootView;

  @UiThread
  public NearbyFilterDialog_ViewBinding(NearbyFilterDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The quoted field name appears in that error.
    target.mTvShowMe = Utils.findRequiredViewAsType(source, R.id.tv_show_me, "field 'mTvShowMe'", TextView.class);
    target.mRgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'mRgGender'", RadioGroup.class);
    target.mRbGuys = Utils.findRequiredViewAsType(source, R.id.rb_guys, "field 'mRbGuys'", RadioButton.class);
    target.mRbGirls = Utils.findRequiredViewAsType(source, R.id.rb_girls, "field 'mRbGirls'", RadioButton.class);
    target.mRbBoth = Utils.findRequiredViewAsType(source, R.id.rb_both, "field 'mRbBoth'", RadioButton.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvAgeRange = Utils.findRequiredViewAsType(source, R.id.tv_age_range, "field 'mTvAgeRange'", TextView.class);
    target.mRsbAge = Utils.findRequiredViewAsType(source, R.id.rsb_age, "field 'mRsbAge'", RangeSeekBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onRootClick'");
    // Kept so that unbind can detach the click listener.
    rootView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has already handled,
    // so a burst of taps calls onRootClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyFilterDialog target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShowMe = null;
    target.mRgGender = null;
    target.mRbGuys = null;
    target.mRbGirls = null;
    target.mRbBoth = null;
    target.mTvAge = null;
    target.mTvAgeRange = null;
    target.mRsbAge = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
