/*
 * Connects TextMatchConvoExpiredView to its layout. The constructor looks up each bound view under
 * source, stores it in the target's fields, and attaches debounced click handlers that call the
 * target's three click methods. It keeps the three clickable views so that unbind can detach their
 * listeners. unbind then clears all fields and listeners, and it may be called only once.
 */
package com.quasaza.chacha.app.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.DefaultCommonButton;

public class TextMatchConvoExpiredView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private TextMatchConvoExpiredView target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the target fields are
   * nulled.
   */
  private View deleteConvoView;

  private View recoverConvoView;

  private View recoverConvoHiPlusView;

  @UiThread
  public TextMatchConvoExpiredView_ViewBinding(final TextMatchConvoExpiredView target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the error thrown when the id is absent from source; the
    // same view serves as both field and click source.
    view = Utils.findRequiredView(source, R.id.tv_delete_convo, "field 'mtvDeleteConvo' and method 'onConvoDeleteClick'");
    target.mtvDeleteConvo = Utils.castView(view, R.id.tv_delete_convo, "field 'mtvDeleteConvo'", TextView.class);
    deleteConvoView = view;
    // Debouncing drops clicks that arrive in quick succession, so a fast double tap normally
    // reaches the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConvoDeleteClick();
      }
    });
    // Non-clickable views are looked up and cast in one step, which throws if a view is absent or
    // of another type.
    target.mTvGetBackGemsTipLeft = Utils.findRequiredViewAsType(source, R.id.tv_get_back_gems_tip_left, "field 'mTvGetBackGemsTipLeft'", TextView.class);
    target.mTvGetBackGemsTipCenter = Utils.findRequiredViewAsType(source, R.id.tv_get_back_gems_tip_center, "field 'mTvGetBackGemsTipCenter'", TextView.class);
    target.mTvGetBackGemsTipRight = Utils.findRequiredViewAsType(source, R.id.tv_get_back_gems_tip_right, "field 'mTvGetBackGemsTipRight'", TextView.class);
    target.mTvGetBackTitle = Utils.findRequiredViewAsType(source, R.id.tv_get_back_title, "field 'mTvGetBackTitle'", TextView.class);
    target.mTvGetBackContent = Utils.findRequiredViewAsType(source, R.id.tv_get_back_content, "field 'mTvGetBackContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_recover_convo, "field 'mBtRecoverConvo' and method 'onRecoverConvoClick'");
    target.mBtRecoverConvo = Utils.castView(view, R.id.bt_recover_convo, "field 'mBtRecoverConvo'", DefaultCommonButton.class);
    recoverConvoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRecoverConvoClick();
      }
    });
    target.mCvExpired = Utils.findRequiredViewAsType(source, R.id.cv_expired, "field 'mCvExpired'", CardView.class);
    target.mTvGetBackTitleHiPlus = Utils.findRequiredViewAsType(source, R.id.tv_get_back_title_hi_plus, "field 'mTvGetBackTitleHiPlus'", TextView.class);
    target.mTvGetBackGemsTipLeftHiPlus = Utils.findRequiredViewAsType(source, R.id.tv_get_back_gems_tip_left_hi_plus, "field 'mTvGetBackGemsTipLeftHiPlus'", TextView.class);
    target.mTvGetBackGemsTipCenterHiPlus = Utils.findRequiredViewAsType(source, R.id.tv_get_back_gems_tip_center_hi_plus, "field 'mTvGetBackGemsTipCenterHiPlus'", TextView.class);
    target.mTvGetBackGemsTipRightHiPlus = Utils.findRequiredViewAsType(source, R.id.tv_get_back_gems_tip_right_hi_plus, "field 'mTvGetBackGemsTipRightHiPlus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_recover_convo_hi_plus, "field 'mBtRecoverConvoHiPlus' and method 'toHiPlusStoreActivity'");
    target.mBtRecoverConvoHiPlus = Utils.castView(view, R.id.bt_recover_convo_hi_plus, "field 'mBtRecoverConvoHiPlus'", DefaultCommonButton.class);
    recoverConvoHiPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Unlike the other handlers, this one passes the clicked view, matching the target
        // method's View parameter.
        target.toHiPlusStoreActivity(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextMatchConvoExpiredView target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    target.mtvDeleteConvo = null;
    target.mTvGetBackGemsTipLeft = null;
    target.mTvGetBackGemsTipCenter = null;
    target.mTvGetBackGemsTipRight = null;
    target.mTvGetBackTitle = null;
    target.mTvGetBackContent = null;
    target.mBtRecoverConvo = null;
    target.mCvExpired = null;
    target.mTvGetBackTitleHiPlus = null;
    target.mTvGetBackGemsTipLeftHiPlus = null;
    target.mTvGetBackGemsTipCenterHiPlus = null;
    target.mTvGetBackGemsTipRightHiPlus = null;
    target.mBtRecoverConvoHiPlus = null;

    // Removing the listeners stops clicks from reaching a target whose fields are now null, and
    // lets the views release it.
    deleteConvoView.setOnClickListener(null);
    deleteConvoView = null;
    recoverConvoView.setOnClickListener(null);
    recoverConvoView = null;
    recoverConvoHiPlusView.setOnClickListener(null);
    recoverConvoHiPlusView = null;
  }
}
