/*
 * Connects a SetUsernameFragment to the view it inflates. The constructor assigns the fragment's
 * seven view fields and adds a text watcher whose afterTextChanged calls onUserName. It also adds
 * a debounced click listener that calls onSaveUsername. The watcher and both listener-bearing
 * views stay here until unbind, which nulls the fragment fields and then detaches the watcher and
 * listener. A second unbind throws because target is cleared on the first.
 */
package com.quasaza.chacha.app.mvp.setusername;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class SetUsernameFragment_ViewBinding implements Unbinder {
  private SetUsernameFragment target;

  private View editNameView;

  /**
   * The same watcher instance has to reach removeTextChangedListener later, so it is stored rather
   * than created inline.
   */
  private TextWatcher editNameTextWatcher;

  private View saveView;

  public SetUsernameFragment_ViewBinding(final SetUsernameFragment target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_set_username_title, "field 'mTitleView'", CustomTitleView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_set_username_edit, "field 'mEditName' and method 'onUserName'");
    target.mEditName = Utils.castView(view, R.id.et_set_username_edit, "field 'mEditName'", EditText.class);
    this.editNameView = view;
    this.editNameTextWatcher = new TextWatcher() {
      // Left empty, so onUserName sees each change once, after it is applied.
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onUserName(editable);
      }
    };
    ((TextView) view).addTextChangedListener(this.editNameTextWatcher);
    // Marker, info and check views are only assigned, with no stored copy, because no listener is
    // attached to them.
    target.mValidView = Utils.findRequiredView(source, R.id.iv_set_username_valid, "field 'mValidView'");
    target.mInvalidView = Utils.findRequiredView(source, R.id.view_set_username_invalid, "field 'mInvalidView'");
    target.mInvalidInfo = Utils.findRequiredViewAsType(source, R.id.tv_set_name_invalid_info, "field 'mInvalidInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set_username_save, "field 'mSaveView' and method 'onSaveUsername'");
    target.mSaveView = Utils.castView(view, R.id.tv_set_username_save, "field 'mSaveView'", TextView.class);
    this.saveView = view;
    // The debounced listener drops rapid repeat taps, so one burst of clicks calls onSaveUsername
    // once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSaveUsername();
      }
    });
    target.mCheckView = Utils.findRequiredView(source, R.id.rl_set_username_check_view, "field 'mCheckView'");
  }

  @Override
  public void unbind() {
    SetUsernameFragment target = this.target;
    // target is nulled straight after this check, so calling unbind again on the same binding
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mEditName = null;
    target.mValidView = null;
    target.mInvalidView = null;
    target.mInvalidInfo = null;
    target.mSaveView = null;
    target.mCheckView = null;

    ((TextView) this.editNameView).removeTextChangedListener(this.editNameTextWatcher);
    this.editNameTextWatcher = null;
    this.editNameView = null;
    // Without this, a tap after unbind would still call onSaveUsername on the fragment.
    this.saveView.setOnClickListener(null);
    this.saveView = null;
  }
}
