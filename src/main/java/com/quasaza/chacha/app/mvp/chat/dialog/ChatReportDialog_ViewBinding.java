/*
 * Butter Knife binding for ChatReportDialog. After the superclass binds the shared report views,
 * it attaches debounced click listeners to the upper and lower option views that call onAboveClick
 * and onBelowClick. unbind removes those listeners before handing over to the superclass.
 */
package com.quasaza.chacha.app.mvp.chat.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.ReportUserDialog_ViewBinding;

public class ChatReportDialog_ViewBinding extends ReportUserDialog_ViewBinding {

  private ChatReportDialog target;

  private View aboveView;

  private View belowView;

  public ChatReportDialog_ViewBinding(ChatReportDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout lacks this id. The description string names the handler so the error
    // message can say what needed it.
    view = Utils.findRequiredView(source, R.id.ll_dialog_report_user_above, "method 'onAboveClick'");
    aboveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dialog_report_user_below, "method 'onBelowClick'");
    belowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBelowClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag, so a second unbind throws instead of detaching listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    aboveView.setOnClickListener(null);
    aboveView = null;
    belowView.setOnClickListener(null);
    belowView = null;

    super.unbind();
  }
}
