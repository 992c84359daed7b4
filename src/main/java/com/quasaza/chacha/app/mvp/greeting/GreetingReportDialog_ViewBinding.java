/*
 * Adds debounced click handling for the two report rows of a GreetingReportDialog, on top of the
 * base report dialog's bindings. Both rows are found by id in the layout root. They are kept in
 * fields so that unbind can detach their listeners, and each click calls the matching dialog
 * method.
 */
package com.quasaza.chacha.app.mvp.greeting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.ReportUserDialog_ViewBinding;

public class GreetingReportDialog_ViewBinding extends ReportUserDialog_ViewBinding {
  private GreetingReportDialog target;

  private View aboveView;
  private View belowView;

  public GreetingReportDialog_ViewBinding(final GreetingReportDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_dialog_report_user_above, "method 'onAboveClick'");
    aboveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dialog_report_user_below, "method 'onBelowClick'");
    belowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBelowClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    aboveView.setOnClickListener(null);
    aboveView = null;
    belowView.setOnClickListener(null);
    belowView = null;

    // The base bindings are released last, after this class has removed its own listeners and row
    // references.
    super.unbind();
  }
}
