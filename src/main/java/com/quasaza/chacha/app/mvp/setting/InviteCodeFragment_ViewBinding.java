/*
 * Binds the invite code fragment's title view and code field, and forwards each finished edit in
 * the field to onInviteCode. unbind nulls both fields and removes the watcher, and it throws if
 * called a second time.
 */
package com.quasaza.chacha.app.mvp.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class InviteCodeFragment_ViewBinding implements Unbinder {
  private InviteCodeFragment mTarget;

  /**
   * Own reference to the code field, so the watcher can still be removed after
   * target.mEtInviteCode is nulled.
   */
  private View mEditView;

  private TextWatcher mTextWatcher;

  public InviteCodeFragment_ViewBinding(final InviteCodeFragment target, View source) {
    this.mTarget = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_setting_title, "field 'mTitleView'", CustomTitleView.class);
    view = Utils.findRequiredView(source, R.id.et_register_invite_code, "field 'mEtInviteCode' and method 'onInviteCode'");
    target.mEtInviteCode = Utils.castView(view, R.id.et_register_invite_code, "field 'mEtInviteCode'", EditText.class);
    mEditView = view;
    // Only afterTextChanged forwards, so onInviteCode sees the complete text once per edit.
    mTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onInviteCode(s);
      }
    };
    ((TextView) view).addTextChangedListener(mTextWatcher);
  }

  @Override
  public void unbind() {
    InviteCodeFragment target = this.mTarget;
    // A second unbind throws instead of touching the already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;

    target.mTitleView = null;
    target.mEtInviteCode = null;

    ((TextView) mEditView).removeTextChangedListener(mTextWatcher);
    // Dropped only after removal, because removal needs the same watcher instance that was added.
    mTextWatcher = null;
    mEditView = null;
  }
}
