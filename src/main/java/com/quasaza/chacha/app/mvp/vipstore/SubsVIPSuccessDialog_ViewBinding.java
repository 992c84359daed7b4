/*
 * Binds a SubsVIPSuccessDialog's count, claim and title views and sends debounced clicks on the
 * claim view to onClaimClicked. unbind clears those fields and the listener, and a second call
 * throws.
 */
package com.quasaza.chacha.app.mvp.vipstore;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class SubsVIPSuccessDialog_ViewBinding implements Unbinder {
  private SubsVIPSuccessDialog target;

  private View viewGemsClaim;

  @UiThread
  public SubsVIPSuccessDialog_ViewBinding(final SubsVIPSuccessDialog target, View source) {
    this.target = target;

    View view;
    target.mGemsCount = Utils.findRequiredViewAsType(source, R.id.tv_galaxy_gem_count, "field 'mGemsCount'", TextView.class);
    // The claim view is both a field and a click source, so it is found once, cast to TextView for
    // the field and also kept in viewGemsClaim for unbind.
    view = Utils.findRequiredView(source, R.id.tv_galaxy_gem_claim, "field 'mGemsClaim' and method 'onClaimClicked'");
    target.mGemsClaim = Utils.castView(view, R.id.tv_galaxy_gem_claim, "field 'mGemsClaim'", TextView.class);
    viewGemsClaim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClaimClicked();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubsVIPSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mGemsCount = null;
    target.mGemsClaim = null;
    target.mTitle = null;

    // The listener captured the dialog itself, so it must be removed even though the fields are
    // already cleared.
    viewGemsClaim.setOnClickListener(null);
    viewGemsClaim = null;
  }
}
