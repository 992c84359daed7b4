/*
 * Binds the name-editing activity's views and connects the edit text to two handlers: focus
 * changes go to onFocusChanged and completed text changes go to onNameEdit. Both listeners are
 * attached to the same view, which is saved in editTextView, and unbind detaches both before
 * dropping it. The watcher instance is stored because removing it needs the one that was added.
 * unbind may run only once.
 */
package com.quasaza.chacha.app.mvp.profilename;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.app.view.CustomTitleView;

public class ProfileNameActivity_ViewBinding implements Unbinder {
  private ProfileNameActivity target;

  private View editTextView;

  private TextWatcher editTextWatcher;

  @UiThread
  public ProfileNameActivity_ViewBinding(final ProfileNameActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, 2131362072, "field 'mTitleView'", CustomTitleView.class);
    target.mCount = Utils.findRequiredViewAsType(source, 2131363715, "field 'mCount'", TextView.class);
    target.mNameViolationView = Utils.findRequiredViewAsType(source, 2131363716, "field 'mNameViolationView'", TextView.class);
    // One lookup serves the field and both methods, so the description names all three for the
    // missing-view error.
    view = Utils.findRequiredView(source, 2131362155, "field 'mEditText', method 'onFocusChanged', and method 'onNameEdit'");
    target.mEditText = Utils.castView(view, 2131362155, "field 'mEditText'", EditText.class);
    editTextView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Runs with the view and focus flag before the activity's handler sees the change.
        Tracker.h(v, hasFocus);
        // castParam checks that the callback's view argument is an EditText before passing it on,
        // and names both methods if the cast fails.
        target.onFocusChanged(Utils.castParam(v, "onFocusChange", 0, "onFocusChanged", 0, EditText.class), hasFocus);
      }
    });
    editTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onNameEdit(editable);
      }
    };
    ((TextView) view).addTextChangedListener(editTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mCount = null;
    target.mNameViolationView = null;
    target.mEditText = null;

    // The focus listener is cleared by setting null, while the text watcher can only be removed by
    // passing its saved instance.
    editTextView.setOnFocusChangeListener(null);
    ((TextView) editTextView).removeTextChangedListener(editTextWatcher);
    editTextWatcher = null;
    editTextView = null;
  }
}
