/*
 * Connects ItemFragment to its inflated layout. The constructor finds each required view by id,
 * stores it in the matching fragment field and gives the count label and the message button
 * debouncing click listeners. Those listeners call onLeftCountClicked and onBtnMsgClicked. unbind
 * reverses all of this, and after the first call it cannot be used again.
 */
package com.quasaza.chacha.app.mvp.spotlight.gallery.item;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class ItemFragment_ViewBinding implements Unbinder {
  private ItemFragment target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners after the
   * fragment fields are cleared.
   */
  private View leftCountView;
  private View btnMsgView;

  @UiThread
  public ItemFragment_ViewBinding(final ItemFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.goddess_item_title, "field 'mTitle'", CustomTitleView.class);
    View view;
    // One lookup serves both the field and the click handler, so the same view is cast into the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_left_count, "field 'mSupMsgCountView' and method 'onLeftCountClicked'");
    target.mSupMsgCountView = Utils.castView(view, R.id.tv_left_count, "field 'mSupMsgCountView'", TextView.class);
    leftCountView = view;
    // The debouncing listener drops a click that follows closely on another, in addition to the
    // DoubleClickUtil check inside the handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftCountClicked();
      }
    });
    target.mCardContainer = Utils.findRequiredViewAsType(source, R.id.fl_goddess_item_card_container, "field 'mCardContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_goddess_item_msg, "field 'mBtnMsg' and method 'onBtnMsgClicked'");
    target.mBtnMsg = Utils.castView(view, R.id.tv_goddess_item_msg, "field 'mBtnMsg'", TextView.class);
    btnMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnMsgClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSupMsgCountView = null;
    target.mCardContainer = null;
    target.mBtnMsg = null;

    // Removing the listeners stops the views from calling back into a fragment whose fields are
    // now null.
    leftCountView.setOnClickListener(null);
    leftCountView = null;
    btnMsgView.setOnClickListener(null);
    btnMsgView = null;
  }
}
