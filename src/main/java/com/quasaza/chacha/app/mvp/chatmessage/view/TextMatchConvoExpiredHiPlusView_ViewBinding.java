/*
 * Performs the view lookups behind the @BindView and @OnClick annotations of
 * TextMatchConvoExpiredHiPlusView. Six views go into its fields, and the delete text and the
 * recover button forward debounced clicks to onConvoDeleteClick and onRecoverConvoClick. The two
 * clickable views are also kept here, so unbind can remove their listeners after nulling all six
 * fields. The binding is built on the UI thread and may be unbound only once.
 */
package com.quasaza.chacha.app.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.DefaultCommonButton;

public class TextMatchConvoExpiredHiPlusView_ViewBinding implements Unbinder {
  private TextMatchConvoExpiredHiPlusView target;

  private View viewDeleteConvo;

  private View viewRecoverConvo;

  @UiThread
  public TextMatchConvoExpiredHiPlusView_ViewBinding(final TextMatchConvoExpiredHiPlusView target,
      View source) {
    this.target = target;

    View view;
    // Throws if tv_delete_conver is absent from source, and the message names both the field and
    // the handler.
    view = Utils.findRequiredView(source, R.id.tv_delete_conver, "field 'mtvDeleteConvo' and method 'onConvoDeleteClick'");
    target.mtvDeleteConvo = Utils.castView(view, R.id.tv_delete_conver, "field 'mtvDeleteConvo'", TextView.class);
    viewDeleteConvo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onConvoDeleteClick();
      }
    });
    // The three tip views and the content view have no click handling, so only their fields are
    // set.
    target.mTvGetBackGemsTipLeft = Utils.findRequiredViewAsType(source, R.id.tv_get_back_gems_tip_left, "field 'mTvGetBackGemsTipLeft'", TextView.class);
    target.mTvGetBackGemsTipCenter = Utils.findRequiredViewAsType(source, R.id.tv_get_back_gems_tip_center, "field 'mTvGetBackGemsTipCenter'", TextView.class);
    target.mTvGetBackGemsTipRight = Utils.findRequiredViewAsType(source, R.id.tv_get_back_gems_tip_right, "field 'mTvGetBackGemsTipRight'", TextView.class);
    target.mTvGetBackContent = Utils.findRequiredViewAsType(source, R.id.tv_get_back_content, "field 'mTvGetBackContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_recover_convo, "field 'mBtRecoverConvo' and method 'onRecoverConvoClick'");
    target.mBtRecoverConvo = Utils.castView(view, R.id.bt_recover_convo, "field 'mBtRecoverConvo'", DefaultCommonButton.class);
    viewRecoverConvo = view;
    // This debounce comes on top of the view's own setClickable(false) and the listener's
    // DoubleClickUtil check, so a recover tap passes through three filters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRecoverConvoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextMatchConvoExpiredHiPlusView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes a repeated unbind throw instead of touching
    // fields that were already cleared.
    this.target = null;

    target.mtvDeleteConvo = null;
    target.mTvGetBackGemsTipLeft = null;
    target.mTvGetBackGemsTipCenter = null;
    target.mTvGetBackGemsTipRight = null;
    target.mTvGetBackContent = null;
    target.mBtRecoverConvo = null;

    // Removing the listeners drops their captured reference to the view object.
    viewDeleteConvo.setOnClickListener(null);
    viewDeleteConvo = null;
    viewRecoverConvo.setOnClickListener(null);
    viewRecoverConvo = null;
  }
}
