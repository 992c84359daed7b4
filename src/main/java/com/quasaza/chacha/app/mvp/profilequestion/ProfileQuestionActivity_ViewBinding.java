/*
 * Binds the question-editing activity's title, list, selection area, labels and edit text, and
 * connects two inputs: text edits go to onQuestionEdit and taps on a switch view go to
 * onSwitchClick. The switch view is looked up only for its click handler and has no activity
 * field, so switchView is the only reference to it. unbind clears the activity's fields and then
 * removes the watcher and the click listener from the saved views. A second call to unbind throws.
 */
package com.quasaza.chacha.app.mvp.profilequestion;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.view.CustomTitleView;

public class ProfileQuestionActivity_ViewBinding implements Unbinder {
  private ProfileQuestionActivity target;

  private View editTextView;

  private TextWatcher editTextWatcher;

  private View switchView;

  @UiThread
  public ProfileQuestionActivity_ViewBinding(final ProfileQuestionActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, 2131362073, "field 'mTitleView'", CustomTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131363095, "field 'mRecyclerView'", RecyclerView.class);
    // No type is requested for this field, so it stays a plain View.
    target.mSelectQuestionContent = Utils.findRequiredView(source, 2131362775, "field 'mSelectQuestionContent'");
    target.mSelectTitle = Utils.findRequiredViewAsType(source, 2131363969, "field 'mSelectTitle'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, 2131363968, "field 'mCount'", TextView.class);
    target.mViolationView = Utils.findRequiredViewAsType(source, 2131363970, "field 'mViolationView'", TextView.class);
    view = Utils.findRequiredView(source, 2131362157, "field 'mEditText' and method 'onQuestionEdit'");
    target.mEditText = Utils.castView(view, 2131362157, "field 'mEditText'", EditText.class);
    editTextView = view;
    // Only afterTextChanged forwards, passing the edited Editable to onQuestionEdit.
    editTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onQuestionEdit(editable);
      }
    };
    ((TextView) view).addTextChangedListener(editTextWatcher);
    // Reusing the local view variable is harmless because the edit text is already saved in
    // editTextView for unbind.
    view = Utils.findRequiredView(source, 2131362480, "method 'onSwitchClick'");
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mSelectQuestionContent = null;
    target.mSelectTitle = null;
    target.mCount = null;
    target.mViolationView = null;
    target.mEditText = null;

    ((TextView) editTextView).removeTextChangedListener(editTextWatcher);
    editTextWatcher = null;
    editTextView = null;
    // Without this, a tap on the switch view would still call onSwitchClick on an activity whose
    // view fields are now null.
    switchView.setOnClickListener(null);
    switchView = null;
  }
}
