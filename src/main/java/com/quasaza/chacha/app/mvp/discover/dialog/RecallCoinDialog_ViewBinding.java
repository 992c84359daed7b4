/*
 * Binds the recall-coin dialog's title, description and button texts, and sends taps on the button
 * to onBtnClick. The button view is looked up once, cast to TextView for the field, and used as
 * the click source. unbind clears everything and throws on a second call.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RecallCoinDialog_ViewBinding implements Unbinder {
  private RecallCoinDialog target;

  private View buttonView;

  @UiThread
  public RecallCoinDialog_ViewBinding(final RecallCoinDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView, so the dialog can set
    // text on these fields without null checks.
    target.title = Utils.findRequiredViewAsType(source, 2131362111, "field 'title'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, 2131362110, "field 'des'", TextView.class);
    view = Utils.findRequiredView(source, 2131362109, "field 'button' and method 'onBtnClick'");
    target.button = Utils.castView(view, 2131362109, "field 'button'", TextView.class);
    buttonView = view;
    // The debounce here comes before the dialog's own double-click check, so a rapid second tap is
    // dropped twice over.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecallCoinDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on, a repeated unbind call fails on the null check.
    this.target = null;

    target.title = null;
    target.des = null;
    target.button = null;

    // Removing the listener drops the anonymous class's reference to the dialog.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
