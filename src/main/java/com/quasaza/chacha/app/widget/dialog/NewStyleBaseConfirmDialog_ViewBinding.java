/*
 * Binds a NewStyleBaseConfirmDialog's title, description, note text, title icon and its cancel and
 * confirm text views. Debounced clicks on the two buttons are forwarded with the clicked view to
 * onCancelBtnClicked and onConfirmBtnClicked. unbind clears the six fields, removes both listeners
 * and throws IllegalStateException if run again.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class NewStyleBaseConfirmDialog_ViewBinding implements Unbinder {
  private NewStyleBaseConfirmDialog target;

  private View cancelView;

  private View confirmView;

  /**
   * Shares the tv_tittle, tv_description, tv_cancel and tv_confirm ids with
   * LoggedOtherDeviceDialog_ViewBinding but also requires tv_tips and icon_title, so the layout
   * must contain all six or construction throws.
   */
  @UiThread
  public NewStyleBaseConfirmDialog_ViewBinding(final NewStyleBaseConfirmDialog target, View source) {
    this.target = target;

    target.mTittleTextView = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'mTittleTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mDescriptionTextView'", TextView.class);
    target.mNoteTextView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mNoteTextView'", TextView.class);
    // Each button is found once as a View, cast into its TextView field and also kept in
    // cancelView or confirmView so unbind can reach it after the field is cleared.
    View cancelViewLocal = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mCancelTextView' and method 'onCancelBtnClicked'");
    target.mCancelTextView = Utils.castView(cancelViewLocal, R.id.tv_cancel, "field 'mCancelTextView'", TextView.class);
    cancelView = cancelViewLocal;
    cancelViewLocal.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelBtnClicked(v);
      }
    });
    View confirmViewLocal = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mConfirmTextView' and method 'onConfirmBtnClicked'");
    target.mConfirmTextView = Utils.castView(confirmViewLocal, R.id.tv_confirm, "field 'mConfirmTextView'", TextView.class);
    confirmView = confirmViewLocal;
    confirmViewLocal.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmBtnClicked(v);
      }
    });
    target.mTitleIcon = Utils.findRequiredViewAsType(source, R.id.icon_title, "field 'mTitleIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewStyleBaseConfirmDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTittleTextView = null;
    target.mDescriptionTextView = null;
    target.mNoteTextView = null;
    target.mCancelTextView = null;
    target.mConfirmTextView = null;
    target.mTitleIcon = null;

    // Removing the listeners drops each button's reference to the dialog captured by the anonymous
    // listeners.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
